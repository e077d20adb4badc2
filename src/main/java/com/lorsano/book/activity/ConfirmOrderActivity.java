/*
 * Shows one class offering and pays for it through WeChat. The offering comes as a Serializable
 * extra "model". The pay button asks the server to make an order with the class number and the
 * device IP, and then sends the returned signed fields to WeChat as a PayReq. The payment result
 * is read from CommonApplication in onResume. On success finishOrder reports the order to the
 * server, opens CreateCardActivity and closes this screen. The fields out_trade_no and out_classno
 * carry the order from payment start to onResume.
 */
package com.lorsano.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.BuyCardModel;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.WechatPayModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.Network;
import com.lorsano.book.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    private BuyCardModel.Classes classes;
    private String out_trade_no;
    /**
     * Filled from the order response just before the payment request is sent and read later by
     * onResume for finishOrder.
     */
    private int out_classno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        classes = (BuyCardModel.Classes) getIntent().getSerializableExtra("model");
        if (classes != null) {
            tv_title.setText(classes.getClassname());
            tv_subtitle.setText(classes.getSubtitle());
            // Prefixes the price with the fullwidth yuan sign ￥.
            tv_price.setText("\uffe5" + classes.getNow_price());
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // With no offering in the intent the pay button does nothing.
                if (classes != null)
                    getStartMakeOrder(classes.getClassno());
                break;

        }
    }

    public void getStartMakeOrder(int classno) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("classno", String.valueOf(classno));
        map.put("ip", Network.getIPAddress(this));
        CardInterface.getStartMakeOrder(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new CardInterface.StartMakeOrderRequest() {
            @Override
            public void onSuccess(WechatPayModel result) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(ConfirmOrderActivity.this, null);
                if (isWXAppInstalledAndSupported(ConfirmOrderActivity.this, msgApi)) {
                    // Stored before sendReq so onResume can finish this order once WeChat returns.
                    out_trade_no = result.out_trade_no;
                    out_classno = result.classno;
                    msgApi.registerApp(result.appid);
                    PayReq req = new PayReq();
                    req.appId = result.appid;
                    req.partnerId = result.mch_id;
                    req.prepayId = result.prepay_id;
                    req.nonceStr = result.noncestr;
                    req.timeStamp = String.valueOf(result.timestamp);
                    // WeChat app pay requires the fixed package value "Sign=WXPay".
                    req.packageValue = "Sign=WXPay";
                    req.sign = result.sign;
                    msgApi.sendReq(req);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Requires WeChat to be installed with a pay API level of at least PAY_SUPPORTED_SDK_INT; if
     * not, it shows the install_wechat toast and returns false, and no payment starts.
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI msgApi) {
        boolean result = msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!result) {
            ToastUtil._short(context, context.getResources().getString(R.string.install_wechat));
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first start; with no response held nothing happens.
        BaseResp response = CommonApplication.getResp();
        if (response != null) {
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    ToastUtil._short(this, getResources().getString(R.string.pay_success));
                    // Only ERR_OK finishes the order; the other codes only show a toast.
                    finishOrder(out_classno, out_trade_no);
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    ToastUtil._short(this, getResources().getString(R.string.pay_cancel));
                }
                break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                    ToastUtil._short(this, getResources().getString(R.string.pay_fail));
                }
                break;
                default: {
                    ToastUtil._short(this, getResources().getString(R.string.pay_back));
                }
                break;
            }
            // Clearing the response stops a later resume from handling the same result again.
            CommonApplication.setResp(null);
        }
    }

    /**
     * Sends classno and out_trade_no as JSON; on a failed request the screen stays open.
     */
    public void finishOrder(int classno, String out_trade_no) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("classno", String.valueOf(classno));
        map.put("out_trade_no", out_trade_no);
        CardInterface.finishOrder(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new CardInterface.FinishOrderRequest() {
            @Override
            public void onSuccess(EmptyModel result) {
                Intent intent = new Intent();
                intent.setClass(ConfirmOrderActivity.this, CreateCardActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code) {

            }
        });
    }
}
