/*
 * Builds a new OkHttpClient on each call, with a 10 MiB disk cache under the app cache directory,
 * CacheInterceptor at network level, body logging only in debuggable builds, and 30-second read
 * and connect timeouts.
 */
package com.lorsano.book.retrofit.retrofit;

import android.content.pm.ApplicationInfo;

import com.lorsano.book.CommonApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientModel {
    private static final int       DEFAULT_TIMEOUT = 30;
    private static final int       CONNECT_TIMEOUT = 30;

    public static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Bodies hold passwords and phone numbers, so they are logged only in a debuggable build.
        boolean debuggable = (CommonApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //设置缓存路径
        int cacheSize   = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(new File(CommonApplication.getInstance().getCacheDir(), "wefaceapp"), cacheSize);
        // The logger is an application interceptor, so it sees each request before
        // CacheInterceptor, a network interceptor, adds the Authorization header and the
        // cache-control override.
        return  new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(interceptor)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }


}
