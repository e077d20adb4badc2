/*
 * Shows one order's details and, when it is unpaid, takes it through WeChat app payment before
 * confirming it with the server. onCreate takes the trade number and class number from the Intent,
 * and onResume calls getOrder to fill the views and show or hide the pay button. The pay button
 * calls getStartMakeOrder, which fetches signed payment parameters and hands a PayReq to WeChat.
 * When the user comes back, onResume reads the WeChat result left in CommonApplication. On ERR_OK
 * it calls finishOrder with the trade and class numbers saved from the payment response, and that
 * call then opens CreateCardActivity.
 */
package com.lorsano.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.OrderModel;
import com.lorsano.book.entity.WechatPayModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.retrofit.Interface.OrderInterface;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.Network;
import com.lorsano.book.utils.TimeUtils;
import com.lorsano.book.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_user_date)
    TextView tv_user_date;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Starts as the "model" Intent extra, and a successful getStartMakeOrder replaces it, so later
     * getOrder calls ask for the new trade number.
     */
    private String out_trade_no;
    private int classno;
    /**
     * Set only from the payment response, so it stays 0 until getStartMakeOrder succeeds in this
     * instance.
     */
    private int out_classno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        out_trade_no=getIntent().getStringExtra("model");
        // A missing extra gives 0, which is then sent to the server as "0" when the user pays.
        classno=getIntent().getIntExtra("classno",0);

    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:                          //返回
                finish();
                break;
            case R.id.btn_pay:                          //立即支付
                 getStartMakeOrder(classno);
                break;
        }
    }

    public void getOrder(String numOrder) {
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("out_trade_no", numOrder);
        // The parameter map is sent as a JSON body, for example {"out_trade_no":"..."}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params));
        OrderInterface.getOrder(OrderDetailActivity.this, Tag, true, requestBody, new OrderInterface.OrderRequest() {
            @Override
            public void onSuccess(OrderModel model) {
                tv_name.setText(model.name);
                tv_order_number.setText(model.out_trade_no);
                tv_price.setText(Float.toString(model.buy_price));
                // Parses time_end into a Unix value using format_YMDHMS, then formats that value
                // again with formatYMDHMS; the next line does the same for time_start.
                tv_user_date.setText(TimeUtils.getDate(TimeUtils.formatYMDHMS,String.valueOf(TimeUtils.getDateUnix(TimeUtils.format_YMDHMS,model.time_end))));
                tv_pay_date.setText(TimeUtils.getDate(TimeUtils.formatYMDHMS,String.valueOf(TimeUtils.getDateUnix(TimeUtils.format_YMDHMS,model.time_start))));
                // Only the exact string "支付成功" counts as paid. Any other value, including null
                // (TextUtils.equals handles null), shows the pending state and the pay button.
                if (TextUtils.equals(model.order_type, "支付成功")) {
                    tv_state.setText("支付成功");
                    btn_pay.setVisibility(View.GONE);
                } else {
                    tv_state.setText("待支付");
                    btn_pay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    public void getStartMakeOrder(int id) {
        Map<String, Object> params = new HashMap<>();
        params.clear();
        // classno is sent as a string, so an id of 12 becomes "12" in the JSON.
        params.put("classno", String.valueOf(id));
        params.put("ip", Network.getIPAddress(OrderDetailActivity.this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params));
        CardInterface.getStartMakeOrder(OrderDetailActivity.this, Tag, true, requestBody, new CardInterface.StartMakeOrderRequest() {
            @Override
            public void onSuccess(WechatPayModel model) {
                // The API object is created without an app id; the id is registered just below,
                // once the server has supplied it.
                IWXAPI api = WXAPIFactory.createWXAPI(OrderDetailActivity.this, null);
                if (isWXAppInstalledAndSupported(OrderDetailActivity.this, api)) {
                    // These values are saved before the request is sent, because WeChat's result
                    // only arrives later through onResume, and finishOrder needs them then.
                    out_trade_no=model.out_trade_no;
                    out_classno=model.classno;
                    api.registerApp(model.appid);
                    PayReq request = new PayReq();
                    request.appId = model.appid;
                    request.partnerId = model.mch_id;
                    request.prepayId = model.prepay_id;
                    request.nonceStr = model.noncestr;
                    request.timeStamp = String.valueOf(model.timestamp);
                    // WeChat app payment expects this fixed package value; the other fields must
                    // match what the server signed in model.sign.
                    request.packageValue = "Sign=WXPay";
                    request.sign = model.sign;
                    api.sendReq(request);
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Shows the install_wechat toast whenever the check fails, so callers only need to act on
     * true.
     */
    private static boolean isWXAppInstalledAndSupported(Context context, IWXAPI wxapi) {
        boolean sIsWXAppInstalledAndSupported = wxapi.isWXAppInstalled()
                && wxapi.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            ToastUtil._short(context, context.getResources().getString(R.string.install_wechat));
        }
        return sIsWXAppInstalledAndSupported;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the first display after onCreate and the return from WeChat
        // both reload the order state.
        getOrder(out_trade_no);
        BaseResp resp = CommonApplication.getResp();
        // resp is set only after a WeChat callback.
        if(resp !=null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil._short(this, getResources().getString(R.string.pay_success));

                    // Uses out_classno and out_trade_no saved by getStartMakeOrder, not the values
                    // from the Intent.
                    finishOrder(out_classno,out_trade_no);
                    break;
                // ERR_COMM and every unlisted code show the same pay_back message.
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil._short(this, getResources().getString(R.string.pay_back));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //取消支付
                    ToastUtil._short(this, getResources().getString(R.string.pay_cancel));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: //返回支付失败
                    ToastUtil._short(this, getResources().getString(R.string.pay_fail));
                    break;
                default:                            // 支付错误
                    ToastUtil._short(this, getResources().getString(R.string.pay_back));
                    break;
            }
            // Clearing the stored result stops a later resume from repeating the toast or calling
            // finishOrder again.
            CommonApplication.setResp(null);
        }
    }
    public void finishOrder(int id,String out_trade_no) {
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("classno", String.valueOf(id));
        params.put("out_trade_no", out_trade_no);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params));
        CardInterface.finishOrder(OrderDetailActivity.this, Tag, true, requestBody, new CardInterface.FinishOrderRequest() {
            @Override
            public void onSuccess(EmptyModel model) {
                // After the server confirms the order, this opens CreateCardActivity and finishes
                // this screen, so Back does not return to the paid order.
                Intent intent=new Intent();
                intent.setClass(OrderDetailActivity.this,CreateCardActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code) {

            }
        });
    }
}
