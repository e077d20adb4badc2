/*
 * Wraps one Dialog, built on first use, that holds a spinner and a status line. The first
 * showWithStatus builds it, and later calls reuse it, update the text and show it again. Before
 * the first show, isShowing returns false and dismiss does nothing, because dialog is still null.
 */
package com.lorsano.book.widget.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示: 转圈 + 状态文字, 显示期间挡住界面
 */
public class SVProgressHUD {

    private final Context context;
    /**
     * Null until the first showWithStatus and never reset afterwards, so the same Dialog is reused
     * for the life of this object.
     */
    private Dialog dialog;
    private TextView tvStatus;

    public enum SVProgressHUDMaskType {
        Black//黑色半透明遮罩, 不可点击取消
    }

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        if (dialog == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setBackgroundColor(Color.parseColor("#cc000000"));
            box.addView(new ProgressBar(context));
            tvStatus = new TextView(context);
            tvStatus.setTextColor(Color.WHITE);
            tvStatus.setPadding(0, pad / 2, 0, 0);
            box.addView(tvStatus);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            // Because the dialog is not cancelable, neither the back key nor a touch outside
            // closes it; only dismiss() does.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dim flag is added but never cleared, so once Black has been used the dialog stays
        // dimmed even if a later call passes null.
        if (maskType == SVProgressHUDMaskType.Black) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 0.5 dims the content behind the dialog to half brightness.
            dialog.getWindow().setDimAmount(0.5f);
        }
        tvStatus.setText(status);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
