/*
 * Holds classno and unitno from its intent and passes them to UnitTestActivity when start_unit is
 * tapped; tv_jump_test just closes the screen.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;

public class UnitFinishActivity extends BaseActivity {
    private int classno;
    private int unitno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_finish);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // An absent extra becomes 0, and that 0 is passed on unchanged to UnitTestActivity.
        classno = intent.getIntExtra("classno",0);
        unitno = intent.getIntExtra("unitno",0);

    }

    @OnClick({R.id.start_unit, R.id.tv_jump_test})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump_test:
                finish();
                break;
            case R.id.start_unit:
                Intent intent = new Intent(this,UnitTestActivity.class);
                intent.putExtra("classno",classno);
                intent.putExtra("unitno",unitno);
                startActivity(intent);
                // Finishing first means that going back from the unit test skips this screen.
                finish();
                break;
        }
    }
}
