/*
 * Asks the server to make the word cards and shows a progress percentage while it waits. The
 * server call and the timer start together in onCreate. The timer raises the percentage by 10 each
 * second, up to 90. On success the screen shows 100% and opens MainActivity in a new, cleared
 * task. On failure it shows a toast and closes. The back key is swallowed while the screen is
 * open.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CreateCardActivity extends BaseActivity {
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    private Timer mTimer;
    private TimerTask mTask;
    private int progress;
    /**
     * Created as a field on the main thread, so handleMessage, and the text change it makes, runs
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_progress.setText(progress + "%");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card);
        ButterKnife.bind(this);
        makeCard();
        startTimer();
    }

    public void startTimer() {
        // The guard stops a second call from starting another timer; stopTimer resets both fields
        // to allow a restart.
        if (mTimer == null && mTask == null) {
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first run comes at once: 10%, then 20% and so on up to 90% after
                            // nine ticks, after which it stays at 90 until the server replies.
                            if (progress < 90)
                                progress += 10;
                            Message message = new Message();
                            handler.sendMessage(message);
                        }
                    });
                }
            };
            // No delay before the first run, then one run every 1000 ms.
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    public void makeCard() {
        CardInterface.makeCard(CreateCardActivity.this, Tag, false, new CardInterface.MakeCardRequest() {
            @Override
            public void onSuccess(EmptyModel result) {
                tv_progress.setText("100%");
                Intent intent = new Intent();
                // NEW_TASK with CLEAR_TASK removes this screen and the ones before it from the
                // back stack.
                intent.setClass(CreateCardActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code) {
                // Leaves the screen; the home screen makes the cards again on its first resume.
                ToastUtil._short(CreateCardActivity.this, "词卡生成失败");
                finish();
            }
        });
    }

    /**
     * Cancels both the timer and its task and clears the fields so startTimer can start again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so none run after the activity is gone.
        stopTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for back, consuming it so the key cannot leave the screen during card
        // making; other keys return false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK ;
    }
}
