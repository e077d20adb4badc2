/*
 * Network interceptor that adds the stored login token to every request and rewrites the
 * response's cache headers according to connectivity. It reads the request's own Cache-Control
 * first, so endpoints declared with a no-cache header keep that value on the response, while the
 * others get a default.
 */
package com.lorsano.book.retrofit.retrofit;

import android.util.Log;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.Network;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request         request    = chain.request();
        String          cache_head = request.cacheControl().toString();
        // True only when the request had no Cache-Control. For example, getTest yields true here,
        // while getClassBuyList yields "no-cache" and false.
        boolean cache_head_bol = cache_head.equals("");
        boolean         isNetAvailable  = Network.isConnected(CommonApplication.getInstance().getApplicationContext());

        String token = DataKeeper.get(CommonApplication.getInstance(), "Token", "");
        // Connected requests are forced to the network and offline ones to the cache. Both carry
        // "Authorization: Token " followed by the stored value.
        Request newRequest = request.newBuilder()
                .cacheControl(isNetAvailable?CacheControl.FORCE_NETWORK:CacheControl.FORCE_CACHE)
                .addHeader("Authorization","Token "+token)
                .build();
        if (isNetAvailable)
        {
            Log.e("----", newRequest.url().toString());
            Response response = chain.proceed(newRequest);
            //第一种：如果联网，设置缓存时间为一分钟
            return response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                    .header("Cache-Control", cache_head_bol ? "public, max-age=60" : cache_head).build();
        }
        else
        {
            // Offline, a request with no header of its own gets max-stale of 60 * 60 * 24 * 7 =
            // 604800 seconds.
            Response response = chain.proceed(newRequest);
            //第二种：离线时缓存保存1周
            return response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                    .header("Cache-Control", cache_head_bol ? "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7 : cache_head).build();

        }

    }
}
