/*
 * Shows a four-step progress track for a questionnaire result, lights the steps one by one or all
 * at once, and then unlocks the score and the next screen. The launching intent's "is_progress"
 * extra picks the mode. In animated mode a Timer posts to the UI thread every 1.5 s to bump index,
 * and the Handler lights the step matching index. Every onResume re-requests the main process, and
 * its reply sets isVisitor and score and restyles the next button and the login link. The score
 * text is written by whichever comes second, the step-4 tick or the reply, though the reply writes
 * it only for non-visitors.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.MainProcessModel;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class QuestionResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_circle1)
    TextView tv_circle1;
    @BindView(R.id.tv_circle2)
    TextView tv_circle2;
    @BindView(R.id.tv_circle3)
    TextView tv_circle3;
    @BindView(R.id.tv_circle4)
    TextView tv_circle4;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.tv_line4)
    TextView tv_line4;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Count of timer ticks. It starts at -1, so the first tick, which fires at once, makes it 0
     * and lights nothing; steps 1 to 4 then light at 1.5, 3, 4.5 and 6 s.
     */
    private int index = -1;
    /**
     * Both this and mTask are non-null only while the animation timer exists; startTimer checks
     * both before creating a new pair.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private boolean isEnabled; //是否可点击按钮
    /**
     * Set only by getMainProcess's onSuccess. -1 means no score has been received yet, and the
     * score text is then left unset.
     */
    private float score = -1;
    /**
     * Taken as true until getMainProcess says otherwise, so the next screen stays closed when that
     * request fails.
     */
    private boolean isVisitor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        ButterKnife.bind(this);
        // Defaults to true, so an intent without the extra plays the animation.
        boolean is_progress = getIntent().getBooleanExtra("is_progress",true);
        if (is_progress){ //为true，显示动画
            startTimer();
        }else {
            //直接显示
            tv_line1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_circle1.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            tv_line2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_circle2.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            tv_line3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_circle3.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            tv_line4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_circle4.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            // Reaches the same state the handler reaches at index 4, without waiting for the
            // timer.
            tv_title.setText(getResources().getString(R.string.question_result_2));
            isEnabled = true;
            // onCreate runs before the onResume request, so score is still -1 here. The score is
            // then shown by onSuccess, which writes it because isEnabled is already true.
            if (score != -1) {
                tv_score.setText(String.valueOf(score));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from LoginActivity, so the visitor state and
        // button styles are refreshed each time the screen comes back.
        getMainProcess();
    }

    @OnClick({R.id.btn_next, R.id.tv_login})
    public void OnClick(View v) {
        // The login link works only once step 4 is lit, and it tags LoginActivity with start_to
        // "question_result".
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_login:
                if (isEnabled) {
                    intent.setClass(QuestionResultActivity.this, LoginActivity.class);
                    intent.putExtra("start_to","question_result");
                    startActivity(intent);
                }
                break;
            case R.id.btn_next:
                // A logged-in user who taps before step 4 is lit gets nothing.
                if (isEnabled && !isVisitor) {
                    startActivity(new Intent(this, QuestionMessageActivity.class));
                    finish();
                }else if (isVisitor) {
                    ToastUtil._short(this,"请登录后查看!");
                }
                break;
        }
    }



    /**
     * Built on the main thread with the no-argument constructor, so messages run on the main
     * looper. Messages carry no data; the current index picks the step, and an index of 0 or above
     * 4 changes nothing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(index == 1){
                tv_line1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_circle1.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            }else if(index == 2){
                tv_line2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_circle2.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            }else if(index == 3){
                tv_line3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_circle3.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
            }else if(index == 4) {
                tv_line4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                tv_circle4.setBackground(getResources().getDrawable(R.drawable.shape_circle_blue_solid));
                tv_title.setText(getResources().getString(R.string.question_result_2));
                isEnabled = true;
                if (score != -1) {
                    tv_score.setText(String.valueOf(score));
                }
            }
        }
    };

    public void startTimer(){
        if(mTimer == null && mTask == null){
            mTimer = new Timer();
            mTask = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Incremented on the UI thread just before the message is sent, so
                            // handleMessage reads this tick's value.
                            index++;
                            Message msg=new Message();
                            handler.sendMessage(msg);
                        }
                    });
                }
            };
            // With delay 0 and period 1500 ms, ticks at 0, 1.5, 3, 4.5 and 6 s give index 0 to 4,
            // and ticking goes on after that until stopTimer.
            mTimer.schedule(mTask, 0, 1500);
        }
    }

    /**
     * Cancels and clears both objects, so a repeat call does nothing and startTimer's null check
     * would pass again.
     */
    private void stopTimer(){
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTask != null){
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from posting UI work once the activity is destroyed.
        stopTimer();
    }

    public void getMainProcess() {
        QuestionInterface.getMainProcess(this, Tag, false,new QuestionInterface.MainProcessRequest() {
                    @Override
                    public void onSuccess(MainProcessModel model) {
                        // A null model, like onError, leaves isVisitor, score and the button
                        // styles as they were.
                        if (model != null){
                            DataKeeper.put(QuestionResultActivity.this,"nickname",model.nickname);
                            QuestionResultActivity.this.isVisitor = model.is_visitor;
                            // Printed with String.valueOf, so a score of 85 shows as "85.0".
                            QuestionResultActivity.this.score = model.question_score;
                            if (model.is_visitor){
                                btn_next.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                                tv_login.setVisibility(View.VISIBLE);
                            }else {
                                if (isEnabled){
                                    tv_score.setText(String.valueOf(score));
                                }
                                btn_next.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_blue));
                                tv_login.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onError(int code) {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so this screen cannot be left with the back key; other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
