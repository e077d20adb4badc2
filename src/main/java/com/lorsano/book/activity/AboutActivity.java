/*
 * Shows the about screen and handles its two taps. Back closes the screen. The agreement link
 * opens ProtocolActivity, which reads the title from the "name" extra and the page address from
 * the "model" extra.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;

/**
 * About page: the app's name and a link to the registration agreement.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // This has to run after setContentView, because the binder looks up the click targets in
        // the layout that has just been set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_protocol})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_protocol:
                // Same page and title as RegisterActivity's agreement link.
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("name", "注册协议");
                intent.putExtra("model", "https://www.app.example/blank-1");
                startActivity(intent);
                break;
        }
    }
}
