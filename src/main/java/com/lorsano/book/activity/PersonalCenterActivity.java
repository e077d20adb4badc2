/*
 * Personal center screen. It shows the stored nickname and sends each tapped row to its own
 * screen. Logout asks for confirmation first, then clears all stored user data and restarts
 * LoginActivity in a new task.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.widget.DoubleConfirmDialog;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so a nickname changed in ModifyNameActivity
        // appears on return; the default is an empty string when none is stored.
        String nickname = DataKeeper.get(PersonalCenterActivity.this, "nickname", "");
        tv_name.setText("用户名"+": " + nickname);

    }
    @OnClick({R.id.iv_back,R.id.tv_name,R.id.tv_order_inquire,R.id.tv_buy_card,R.id.tv_modify_password,R.id.tv_about,R.id.btn_login_out})
    public void OnClick(View view) {
        // One Intent is created per click and configured by whichever case matches; the logout
        // listener captures this same Intent and uses it later.
        Intent intent=new Intent();
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_name:                  //修改昵称
                intent.setClass(PersonalCenterActivity.this,ModifyNameActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order_inquire:         //订单查询
                intent.setClass(PersonalCenterActivity.this,OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_buy_card:              //购买卡
                intent.setClass(PersonalCenterActivity.this,BuyCardsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_modify_password:       //修改密码
                intent.setClass(PersonalCenterActivity.this,ModifyPdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_about:                 //关于
                startActivity(intent.setClass(PersonalCenterActivity.this,AboutActivity.class));
                break;
            case R.id.btn_login_out:
                // Cancel only dismisses the dialog, and onDismiss does nothing, so only
                // determineOnClick logs out.
                DoubleConfirmDialog
                        .builder(PersonalCenterActivity.this)
                        .setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
                            @Override
                            public void onDismiss() {

                            }
                            @Override
                            public void cancleOnClick(DoubleConfirmDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void determineOnClick(DoubleConfirmDialog dialog) {
                                dialog.dismiss();
                                // DataKeeper.removeAll clears every stored value, including the
                                // nickname read in onResume.
                                DataKeeper.removeAll(PersonalCenterActivity.this);
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // task, so Back from the login screen cannot reach screens that
                                // belong to the signed-in user.
                                intent.setClass(PersonalCenterActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
                break;
        }
    }
}
