/*
 * Shows a launch picture with a skip countdown before MainActivity. getStartPicture fetches the
 * picture as a base64 string; on success the second comma-separated part is decoded into a Bitmap
 * for iv_cover. The countdown runnable re-posts itself every second, lowering displayTime and
 * updating tv_time, and opens MainActivity once it reaches zero. Tapping tv_time skips straight
 * there.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.StartModel;
import com.lorsano.book.retrofit.Interface.UserInterface;

public class StartActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Worked count: posted 1 s after the response, the ticks show 4, 3, 2, 1, 0 at 1 to 5 s, and
     * the tick at 6 s finds 0 and opens MainActivity.
     */
    private int displayTime = 5;
    Handler mhandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (displayTime > 0) {
                --displayTime;

                tv_time.setText("跳过" + displayTime);
                mhandler.postDelayed(mRunnable, 1000);
            } else {
                mhandler.removeCallbacks(mRunnable);
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        getStartPicture();
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the queued tick keeps it from starting MainActivity a second time
                // before onDestroy runs.
                mhandler.removeCallbacks(mRunnable);
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    public void getStartPicture() {
        UserInterface.getStartPicture(this, Tag, true, new UserInterface.StartPictureRequest() {
            @Override
            public void onSuccess(StartModel mainProcessModel) {
                Log.e("url", mainProcessModel.picture_base64);
                // The countdown starts on success and on error alike.
                mhandler.postDelayed(mRunnable, 1000);

                // Index 1 is the text after the first comma; the countdown is already posted
                // before decoding starts.
                String base64 = mainProcessModel.picture_base64.split(",")[1];
                byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                // BitmapFactory returns null for bytes it cannot decode, which leaves iv_cover
                // without an image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                iv_cover .setImageBitmap(bitmap);
            }

            @Override
            public void onError(int reason) {
                // Without the picture the countdown still opens MainActivity.
                mhandler.postDelayed(mRunnable, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the countdown opens nothing.
        mhandler.removeCallbacks(mRunnable);
    }

}
