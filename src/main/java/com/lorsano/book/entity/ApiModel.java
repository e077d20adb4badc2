/*
 * Generic envelope for a server reply: status code, description and version wrap a payload of type
 * T, and toString prints all four, using data's own toString.
 */
package com.lorsano.book.entity;

import java.io.Serializable;

public class ApiModel<T> implements Serializable {
    public int status_code;
    public String description;
    public int version;
    public T data;

    @Override
    public String toString() {
        return "ApiModel{" +
                "status_code=" + status_code +
                ", description='" + description + '\'' +
                ", version=" + version +
                ", data=" + data +
                '}';
    }
}
