/*
 * Registers a user by phone number, SMS code and password, then routes them onward from the
 * account's main-process state. The register button validates the form, RSA-encrypts the password
 * with a key read from assets, Base64-encodes it and posts it. On success the token is saved and
 * getMainProcess is chained, which may call updateAccount before nextStep. A separate path
 * requests an SMS code and runs a 60-second countdown that blocks repeat requests through
 * isGetSecurityCode. The "start_to" extra read in onCreate decides where a user who still needs
 * the questionnaire goes.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.entity.RegisterModel;
import com.lorsano.book.retrofit.Interface.UserInterface;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.Base64Utils;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.RSAUtils;
import com.lorsano.book.utils.ToastUtil;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_confirm_password)
    EditText edt_confirm_password;
    @BindView(R.id.ck_protocol)
    CheckBox ck_protocol;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private String phone;
    private CountDownTimer timer;
    /**
     * Compared only with "question_result" in getMainProcess, and null when the extra is absent.
     */
    private String source; //来源
    /**
     * True from a successful code request until the countdown finishes; while it is true, tapping
     * tv_code only shows the wait message.
     */
    private boolean isGetSecurityCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        source = getIntent().getStringExtra("start_to");
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.btn_register, R.id.tv_code,R.id.tv_protocol})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Every field is trimmed, so whitespace-only input counts as empty and "abc "
                // matches "abc" in the confirm check.
                phone = edt_phone.getText().toString().trim();
                String code = edt_code.getText().toString().trim();
                String password = edt_password.getText().toString().trim();
                String confirm_password = edt_confirm_password.getText().toString().trim();
                boolean isChecked = ck_protocol.isChecked();
                // Checks run in order, and the first failure shows its toast and returns before
                // anything is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil._short(this, "手机号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil._short(this, "验证码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil._short(this, "密码不能为空!");
                    return;
                }
                if (!TextUtils.equals(password, confirm_password)) {
                    ToastUtil._short(this, "俩次密码输入不一致!");
                    return;
                }
                if (!isChecked) {
                    ToastUtil._short(this, "未勾选用户协议!");
                    return;
                }
                try {
                    // The key is read from assets on each tap. Any failure in loading, encrypting
                    // or encoding is printed, and no request is made.
                    PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("public.key"));
                    byte[] encrypt_bytes = RSAUtils.encryptData(password.getBytes(),publicKey);
                    String encrypt_string = Base64Utils.encode(encrypt_bytes);
                    registerByMobile(phone,encrypt_string,code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("name", "注册协议");
                intent.putExtra("model", "https://www.app.example/blank-1");
                startActivity(intent);
                break;
            case R.id.tv_code:
                // Read untrimmed here, so any spaces typed are sent with the code request.
                phone = edt_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil._short(this, "手机号不能为空!");
                    return;
                }
                // Only one code request per countdown; the flag is set by getCode's onSuccess, not
                // by this tap.
                if (!isGetSecurityCode) {
                    getCode(phone);
                }else {
                    ToastUtil._short(this,getResources().getString(R.string.after_60s));
                }
                break;
            // Both the login link and the back arrow just close this screen.
            case R.id.tv_login:
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Posts mobile, encrypted password and code as a JSON body. The returned token is stored under
     * "Token" before getMainProcess is called, and on error nothing happens and the form stays
     * open.
     */
    public void registerByMobile(String mobile,String encrypt_string,String code) {
        Map map = new HashMap();
        map.clear();
        map.put("mobile",mobile);
        map.put("password",encrypt_string);
        map.put("code",code);
        UserInterface.registerByMobile(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map))
                , new UserInterface.RegisterModelRequest() {
                    @Override
                    public void onSuccess(RegisterModel registerModel) {
                        DataKeeper.put(RegisterActivity.this, "Token", registerModel.token);
                        getMainProcess();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    public void getMainProcess(){
        QuestionInterface.getMainProcess(this, Tag,true, new QuestionInterface.MainProcessRequest() {
            @Override
            public void onSuccess(MainProcessModel model) {
                if (model != null){
                    DataKeeper.put(RegisterActivity.this,"nickname",model.nickname);
                    // Routing: if the questionnaire is needed and source is "question_result", go
                    // to updateAccount or nextStep; if it is needed otherwise, go to
                    // QuestionActivity. If it is not needed, a visitor goes to
                    // QuestionResultActivity with no animation, a user with a bought card goes to
                    // MainActivity, and anyone else goes to BuyCardsActivity.
                    if (model.need_question){ //true，需要答题
                        if (TextUtils.equals("question_result", source)) {
                            // A stored visitor token is first sent to updateAccount; a missing or
                            // empty one skips straight to nextStep.
                            String tourists_token = DataKeeper.get(RegisterActivity.this, "Tourists_Token", "");
                            if (TextUtils.isEmpty(tourists_token)) { //游客token为空，直接下一步
                                nextStep();
                            } else {
                                updateAccount(tourists_token);
                            }
                        } else {
                            startActivity(new Intent(RegisterActivity.this, QuestionActivity.class));
                            finish();
                        }
                    }else { //false,不需要答题
                        //true,游客.false,不是游客
                        if (model.is_visitor){
                            startActivity(new Intent(RegisterActivity.this,QuestionResultActivity.class).putExtra("is_progress",false));
                            finish();
                        }else {
                            if (model.has_buy_card){ //true,已经购买卡片
                                startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                                finish();
                            }else {//false,未购买卡片
                                startActivity(new Intent(RegisterActivity.this,BuyCardsActivity.class));
                                finish();
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(int code) {

            }
        });
    }

    /**
     * Sends the visitor token as {"token": ...}; nextStep runs only on success, so on error the
     * user stays here.
     */
    public void updateAccount(String tourists_token) {
        Map map = new HashMap();
        map.clear();
        map.put("token",tourists_token);
        UserInterface.updateAccount(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map))
                , new UserInterface.UpdateAccountRequest() {
                    @Override
                    public void onSuccess(EmptyModel emptyModel) {
                        // Cleared before moving on, so a later getMainProcess reply on this device
                        // goes straight to nextStep.
                        DataKeeper.put(RegisterActivity.this,"Tourists_Token","");
                        nextStep();
                    }
                    @Override
                    public void onError(int code) {

                    }
                });
    }

    public void nextStep(){
        Intent intent = new Intent();
        intent.putExtra("is_progress",false);
        // CLEAR_TASK with NEW_TASK removes the activities already in the task, so
        // QuestionResultActivity starts as the new root with all steps lit at once.
        intent.setClass(RegisterActivity.this,QuestionResultActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void startCountDownTime(long time) {
        // time is in seconds. For 60, the timer runs 60000 ms and ticks every second.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division floors the remaining milliseconds, so the first tick, with just
                // under 60000 ms left, reads about "59s重新获取".
                tv_code.setText(l / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                // Reopens code requests and restores the send label.
                isGetSecurityCode = false;
                tv_code.setText(getResources().getString(R.string.send_code));
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to tv_code after the activity is gone.
        if (timer != null)
            timer.cancel();
    }

    private void getCode(String phone) {
        Map map = new HashMap();
        map.clear();
        // The JSON body is just {"mobile": phone}.
        map.put("mobile", phone);
        UserInterface.getCode(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map))
                , new UserInterface.GetCodeModelRequest() {
                    @Override
                    public void onSuccess(EmptyModel Model) {
                        // The countdown and the flag start only on success, so a failed request
                        // leaves tv_code ready to be tapped again.
                        startCountDownTime(60);
                        isGetSecurityCode = true;
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }
}
