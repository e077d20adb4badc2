/*
 * Carries a single token string, which toString prints in full.
 */
package com.lorsano.book.entity;

public class RegisterModel {
    public String token;

    @Override
    public String toString() {
        return "RegisterModel{" +
                "token='" + token + '\'' +
                '}';
    }
}
