/*
 * Shows a score as correct/total from the int extras "true" and "total"; the back button only
 * closes the screen.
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

public class TestResultActivity extends BaseActivity {

    private int true_num;
    private int total_num;
    @BindView(R.id.tv_score)
    TextView tv_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra defaults to -1, so a bare launch shows "-1/-1"; true=7 and total=10 show
        // "7/10".
        true_num = intent.getIntExtra("true", -1);
        total_num = intent.getIntExtra("total", -1);
        tv_score.setText(true_num+"/"+total_num);
    }

    @OnClick(R.id.btn_back)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
