/*
 * Picks the first screen after launch from the stored token. With no token it asks the server for
 * a tourist token and stores it; with one it fetches the main-process state. That state either
 * shows the test panel or moves on to the result, StartActivity or card-purchase screen. The
 * network callbacks and the click handler share isEnable and token, so tapping tv_test before any
 * successful response repeats the same request instead of opening QuestionActivity.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.entity.TouristsModel;
import com.lorsano.book.retrofit.Interface.UserInterface;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.DataKeeper;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.pl_learn)
    PercentLinearLayout pl_learn;
    @BindView(R.id.pl_test)
    PercentLinearLayout pl_test;
    @BindView(R.id.tv_no_login)
    TextView tv_no_login;

    /**
     * Set to true only inside a success callback; while false, a tap on tv_test re-sends the
     * request rather than navigating.
     */
    private boolean isEnable;
    /**
     * Empty means no stored token and selects getTourists; after a tourist login it holds the new
     * token, so a retry uses getMainProcess.
     */
    private String token;
    Handler mhandler = new Handler();
    /**
     * Swaps the learn panel for the test panel; it is posted 1500 ms after a successful response
     * and cancelled in onDestroy.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            pl_learn.setVisibility(View.GONE);
            pl_test.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The empty default makes a first launch take the tourist path.
        token = DataKeeper.get(CommonApplication.getInstance(), "Token", "");
        if (TextUtils.isEmpty(token)) {
            getTourists();
        } else getMainProcess();
    }

    @OnClick({R.id.tv_no_login, R.id.tv_test})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_login:
                startActivity(new Intent(this,LoginActivity.class).putExtra("start_to","question_is_test"));
                // Finishing removes the splash from the back stack, so returning from login does
                // not land here.
                finish();
                break;
            case R.id.tv_test:
                // Example: before a response arrives isEnable is false and token is empty, so a
                // tap calls getTourists again; after success the same tap opens QuestionActivity.
                if (isEnable) {
                    startActivity(new Intent(this, QuestionActivity.class));
                    finish();
                } else {
                    if(TextUtils.isEmpty(token))
                    getTourists();
                    else getMainProcess();
                }

                break;
        }
    }

    public void getTourists() {
        // On success it stores the token under both "Token" and "Tourists_Token", so the next
        // launch reads a non-empty Token and calls getMainProcess. onError does nothing and leaves
        // isEnable false, so the next tv_test tap retries.
        UserInterface.getTourists(this, Tag, true, new UserInterface.TouristsRequest() {
            @Override
            public void onSuccess(TouristsModel mainProcessModel) {
                isEnable = true;
                token = mainProcessModel.token;
                DataKeeper.put(SplashActivity.this, "Token", mainProcessModel.token);
                DataKeeper.put(SplashActivity.this, "Tourists_Token", mainProcessModel.token);
                mhandler.postDelayed(mRunnable, 1500);

            }

            @Override
            public void onError(int reason) {

            }
        });


    }
    /**
     * A null model does nothing and leaves isEnable false. If questions are needed, the screen
     * stays and shows the test panel after 1500 ms. Otherwise visitors go to
     * QuestionResultActivity with is_progress false, and registered users go to StartActivity if
     * they bought a card or to BuyCardsActivity if not.
     */
    public void getMainProcess() {
        QuestionInterface.getMainProcess(this, Tag, true, new QuestionInterface.MainProcessRequest() {
            @Override
            public void onSuccess(MainProcessModel mainProcessModel) {
                if(mainProcessModel!=null){
                    DataKeeper.put(SplashActivity.this,"nickname",mainProcessModel.nickname);
                    isEnable = true;
                if(mainProcessModel.need_question) {//是否需要做题
                    // Only non-visitors lose the no-login link; visitors keep it so they can sign
                    // in.
                    if(!mainProcessModel.is_visitor)
                    tv_no_login.setVisibility(View.GONE);
                    mhandler.postDelayed(mRunnable,1500);
                }else{
                   //不需要做题
                    if(mainProcessModel.is_visitor){//是否是游客,跳转成绩页
                        startActivity(new Intent(SplashActivity.this, QuestionResultActivity.class).putExtra("is_progress",false));
                        finish();
                    }else{//是否购买卡片
                        if(mainProcessModel.has_buy_card){
                            startActivity(new Intent(SplashActivity.this,StartActivity.class));
                            finish();
                        }else {
                            startActivity(new Intent(SplashActivity.this,BuyCardsActivity.class));
                            finish();
                        }
                    }
                }
                }

            }

            @Override
            public void onError(int reason) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending panel swap so it cannot touch views after the activity is gone.
        mhandler.removeCallbacks(mRunnable);
    }

}
