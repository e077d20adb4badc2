/*
 * Holds the base URL that PoliceApi passes to RetrofitFactory for the V1 service.
 */
package com.lorsano.book.retrofit.retrofit;

public class PoliceBaseUrl {

    public static final String V1_TEXT = "https://203.0.113.1:8081/";

}
