package com.lorsano.book;

import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 应用入口: 保存全局实例和微信支付回调结果
 */
public class CommonApplication extends Application {

    public static CommonApplication instance;
    /**
     * Last WeChat response, set by the payment entry activity and cleared by the screen that reads it.
     */
    private static BaseResp resp;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    public static BaseResp getResp() {
        return resp;
    }

    public static void setResp(BaseResp baseResp) {
        resp = baseResp;
    }
}
