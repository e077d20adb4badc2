/*
 * Carries a single string field, picture_base64, which toString prints whole, however long.
 */
package com.lorsano.book.entity;

public class StartModel {
    public String picture_base64;

    @Override
    public String toString() {
        return "StartModel{" +
                "picture_base64='" + picture_base64 + '\'' +
                '}';
    }
}
