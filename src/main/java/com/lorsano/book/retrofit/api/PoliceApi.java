/*
 * Lazily creates the V1 Retrofit service on the first getV1ApiService call, using RetrofitFactory
 * and PoliceBaseUrl.V1_TEXT, and returns that same instance on later calls.
 */
package com.lorsano.book.retrofit.api;

import com.lorsano.book.retrofit.retrofit.PoliceBaseUrl;
import com.lorsano.book.retrofit.retrofit.RetrofitFactory;

public class PoliceApi {
    private static V1ApiService mV1ApiService;
    private static V1ApiService mV2ApiService;

    public static V1ApiService getV1ApiService() {
        if (mV1ApiService == null) {
            mV1ApiService = RetrofitFactory.GetApiService(RetrofitFactory.V1.class,
                    V1ApiService.class, RetrofitFactory.V1.V1,
                    PoliceBaseUrl.V1_TEXT);
        }
        return mV1ApiService;
    }
}
