/*
 * Changes the account password. Three fields take the old password, the new one and its repeat,
 * and each field has a checkbox that switches its input type. On confirm, the inputs are trimmed
 * and checked in turn. The new password is then encrypted via RSAUtils with a key loaded from the
 * app asset public.key, Base64-encoded, and sent with the old password in plain form to
 * UserInterface.updateAccount. A successful reply shows a message and closes the screen.
 */
package com.lorsano.book.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.retrofit.Interface.UserInterface;
import com.lorsano.book.utils.Base64Utils;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.RSAUtils;
import com.lorsano.book.utils.ToastUtil;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPdActivity extends BaseActivity {

    @BindView(R.id.edt_old_password)
    EditText edt_old_password;

    @BindView(R.id.edt_new_password)
    EditText edt_new_password;

    @BindView(R.id.edt_confirm_new_password)
    EditText edt_confirm_new_password;

    @BindView(R.id.ck_old)
    CheckBox ck_old;

    @BindView(R.id.ck_new)
    CheckBox ck_new;

    @BindView(R.id.ck_new_confirm)
    CheckBox ck_new_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pd);
        ButterKnife.bind(this);
        // Listeners are attached only after binding, since they use the bound checkboxes and
        // fields.
        setListener();

    }

    /**
     * Each checkbox drives only its own field. Checked sets TYPE_TEXT_VARIATION_PASSWORD alone,
     * with no text class; unchecked combines it with TYPE_CLASS_TEXT.
     */
    private void setListener() {
        ck_old.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    edt_old_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    edt_old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
            }
        });

        ck_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    edt_new_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    edt_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        ck_new_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    edt_confirm_new_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    edt_confirm_new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.btn_confirm})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Passwords are trimmed as well, so leading or trailing spaces typed by the user
                // are dropped before validation and sending.
                String oldPd = edt_old_password.getText().toString().trim();
                String newPd =  edt_new_password.getText().toString().trim();
                String confPd = edt_confirm_new_password.getText().toString().trim();

                // The checks run in the order old, new, match. The first failure returns with its
                // own message. An empty confirmation paired with a non-empty new password fails at
                // the match check.
                if (TextUtils.isEmpty(oldPd)){
                    ToastUtil._short(this,"旧密码不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(newPd)){
                    ToastUtil._short(this,"新密码不能为空！");
                    return;
                }

                // TextUtils.equals compares contents. For example, "abc" and "abc " are equal
                // after trimming, but "abc" and "abd" stop here.
                if (!TextUtils.equals(newPd,confPd)){
                    ToastUtil._short(this,"俩次输入密码不一致！");
                    return;
                }

                // The key asset is opened again on every confirm. Any exception while loading,
                // encrypting or encoding is printed, and the update request is not sent.
                try {
                    PublicKey publicKey = RSAUtils.loadPublicKey(getResources().getAssets().open("public.key"));
                    // getBytes() uses the platform default charset. Only the new password is
                    // encrypted; the old one goes out as typed, apart from trimming.
                    byte[] encryptByte = RSAUtils.encryptData(newPd.getBytes(), publicKey);
                    String encrypt_string = Base64Utils.encode(encryptByte);
                    updateAccount(encrypt_string,oldPd);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * pd receives the Base64 ciphertext and oldpd the trimmed plain old password. Both go into one
     * JSON object sent through the same updateAccount call that the nickname screen uses.
     */
    public void updateAccount(String pd,String oldpd) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("password", pd);
        map.put("old_password", oldpd);

        UserInterface.updateAccount(this, Tag, true, RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new UserInterface.UpdateAccountRequest() {
            @Override
            public void onSuccess(EmptyModel model) {
                ToastUtil._short(ModifyPdActivity.this,"密码修改成功!");
                finish();
            }

            // The error callback is empty, so a failed update leaves the screen open with no
            // message from this class.
            @Override
            public void onError(int code) {

            }
        });
    }

}
