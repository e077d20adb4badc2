/*
 * Lets the user change a nickname. The confirm button trims the typed text, rejects an empty value
 * with a message, and sends the value as a JSON body to UserInterface.updateAccount. On success, a
 * second request fetches the main process data. The nickname in that reply is stored through
 * DataKeeper before the screen closes, so the stored value comes from the server reply rather than
 * from the typed text.
 */
package com.lorsano.book.activity;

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
import com.lorsano.book.retrofit.Interface.UserInterface;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.edt_nick_name)
    EditText edt_nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);

    }

    /**
     * Handles both bound views. For example, "  abc  " becomes "abc", while input made only of
     * spaces trims to empty and stops here with a prompt.
     */
    @OnClick({R.id.iv_back,R.id.btn_confirm})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                String sName = edt_nick_name.getText().toString().trim();
                if (TextUtils.isEmpty(sName)){
                    ToastUtil._short(this, "请输入昵称");
                    return;
                }
                updateAccount(sName);
                break;
        }
    }

    /**
     * Builds the one-key map {"nickname": name}, serialises it with GsonUtils and wraps it as a
     * UTF-8 JSON request body. Tag and the true flag are passed through to the shared request
     * helper.
     */
    public void updateAccount(String name) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("nickname", name);
        UserInterface.updateAccount(this, Tag, true, RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map)), new UserInterface.UpdateAccountRequest() {
            @Override
            public void onSuccess(EmptyModel model) {
                // The follow-up fetch runs only after the update succeeds. The onError body is
                // empty, so on error the screen stays open with no message.
                getMainProcess();
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    public void getMainProcess(){
        QuestionInterface.getMainProcess(this, Tag, true, new QuestionInterface.MainProcessRequest() {
            @Override
            public void onSuccess(MainProcessModel model) {
                // A null reply leaves the screen open and nothing is stored. Otherwise the value
                // is saved under the same "nickname" key that the request used.
                if (model!=null){
                    DataKeeper.put(ModifyNameActivity.this,"nickname",model.nickname);
                    ToastUtil._short(ModifyNameActivity.this,"修改成功");
                    finish();
                }
            }

            @Override
            public void onError(int code) {

            }
        });

    }
}
