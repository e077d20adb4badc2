/*
 * Logs a user in with a phone number and an RSA-encrypted password, then asks the server for the
 * user's progress and opens the next screen from that reply. The chain is OnClick, then
 * loginByMobile, which saves the token, then getMainProcess. When questions are still needed and
 * start_to is "question_result", the chain may pass through updateAccount and then nextStep. Each
 * network step moves on only inside its success callback, and every onError body is empty, so a
 * failure leaves the user on this screen.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

/**
 * Login by phone and password. The "start_to" extra decides where getMainProcess sends the user
 * after login, with the same rules as RegisterActivity, and is passed on to RegisterActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_password)
    EditText edt_password;
    /**
     * Compared with "question_result" in getMainProcess. It is null when the extra is absent.
     */
    private String source; //来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Stored once here. It is passed unchanged to RegisterActivity and decides the routing
        // after login.
        source = getIntent().getStringExtra("start_to");
    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_register})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so whitespace-only input counts as empty and spaces
                // around the password are never sent.
                String phone = edt_phone.getText().toString().trim();
                String password = edt_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil._short(this, "手机号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil._short(this, "密码不能为空!");
                    return;
                }
                // Encrypted exactly as RegisterActivity does: RSA with the "public.key" asset,
                // then Base64.
                try {
                    PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("public.key"));
                    byte[] encrypt_bytes = RSAUtils.encryptData(password.getBytes(), publicKey);
                    String encrypt_string = Base64Utils.encode(encrypt_bytes);
                    loginByMobile(phone, encrypt_string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register:
                // RegisterActivity's own login link and back only finish, which returns here.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("start_to", source));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts JSON with "mobile" and "password" (the Base64 ciphertext).
     */
    public void loginByMobile(String mobile, String encrypt_string) {
        Map map = new HashMap();
        map.clear();
        map.put("mobile", mobile);
        map.put("password", encrypt_string);
        UserInterface.loginByMobile(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map))
                , new UserInterface.UserLoginModelRequest() {
                    @Override
                    public void onSuccess(RegisterModel registerModel) {
                        // The token is saved under "Token" before getMainProcess starts.
                        DataKeeper.put(LoginActivity.this, "Token", registerModel.token);
                        getMainProcess();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    /**
     * Same routing as RegisterActivity.getMainProcess.
     */
    public void getMainProcess(){
        QuestionInterface.getMainProcess(this, Tag,true, new QuestionInterface.MainProcessRequest() {
            @Override
            public void onSuccess(MainProcessModel model) {
                // A null model does nothing. Every branch below ends by finishing this screen. For
                // example, need_question false, is_visitor false and has_buy_card false open
                // BuyCardsActivity.
                if (model != null){
                    // The nickname is stored whichever branch follows.
                    DataKeeper.put(LoginActivity.this,"nickname",model.nickname);
                    if (model.need_question){ //true，需要答题
                        // Only a start_to of "question_result" can lead to a merge of the visitor
                        // account. Any other value, including null, opens QuestionActivity.
                        if (TextUtils.equals("question_result", source)) {
                            // The empty default means a missing visitor token goes straight to
                            // nextStep.
                            String tourists_token = DataKeeper.get(LoginActivity.this, "Tourists_Token", "");
                            if (TextUtils.isEmpty(tourists_token)) { //游客token为空，直接下一步
                                nextStep();
                            } else {
                                updateAccount(tourists_token);
                            }
                        } else {
                            startActivity(new Intent(LoginActivity.this, QuestionActivity.class));
                            finish();
                        }
                    }else { //false,不需要答题
                        //true,游客.false,不是游客
                        if (model.is_visitor){
                            startActivity(new Intent(LoginActivity.this,QuestionResultActivity.class).putExtra("is_progress",false));
                            finish();
                        }else {
                            if (model.has_buy_card){ //true,已经购买卡片
                                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                                finish();
                            }else {//false,未购买卡片
                                startActivity(new Intent(LoginActivity.this,BuyCardsActivity.class));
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
     * Merges the visitor account into the logged-in one; on success the visitor token is cleared.
     */
    public void updateAccount(String tourists_token) {
        Map map = new HashMap();
        map.clear();
        // Only the visitor token goes in the body, under "token"; the login token was stored by
        // loginByMobile.
        map.put("token",tourists_token);
        UserInterface.updateAccount(this, Tag, true, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map))
                , new UserInterface.UpdateAccountRequest() {
                    @Override
                    public void onSuccess(EmptyModel emptyModel) {
                        // The token is set to empty rather than removed, and the isEmpty check in
                        // getMainProcess treats both the same way.
                        DataKeeper.put(LoginActivity.this,"Tourists_Token","");
                        nextStep();
                    }
                    @Override
                    public void onError(int code) {

                    }
                });
    }

    /**
     * The result screen becomes the only activity in the task.
     */
    public void nextStep(){
        Intent intent = new Intent();
        // This is the same is_progress value the is_visitor branch sends, but that branch keeps
        // the earlier screens on the back stack.
        intent.putExtra("is_progress",false);
        intent.setClass(LoginActivity.this,QuestionResultActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
