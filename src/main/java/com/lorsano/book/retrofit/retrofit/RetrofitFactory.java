/*
 * Builds and caches Retrofit instances, one for each type name plus key. Each instance uses the
 * client from OkHttpClientModel, a Gson converter and an RxJava2 call adapter, and each call
 * returns a service created from the cached instance.
 */
package com.lorsano.book.retrofit.retrofit;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * API 版本
     */
    public interface V1 {
        String V1 = "v1";
    }

    /**
     * One Retrofit per API type and key.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * The system property "book.api.url", when set, replaces baseUrl (it must end with "/").
     */
    public static synchronized <T> T GetApiService(Class<?> type, Class<T> service, String key, String baseUrl) {
        // Example: a type com.x.Api with key "v1" gives "com.x.Api#v1". baseUrl is read only the
        // first time a name is seen, and later calls with that name reuse the first Retrofit.
        String name = type.getName() + "#" + key;
        Retrofit retrofit = retrofits.get(name);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("book.api.url", baseUrl))
                    .client(OkHttpClientModel.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(name, retrofit);
        }
        // Only the Retrofit is cached; create returns a new service proxy on each call.
        return retrofit.create(service);
    }
}
