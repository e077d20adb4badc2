/*
 * Builds a two-button dialog entirely in code: a message above a row of two equal-width buttons,
 * with all three texts replaceable through chained setters. Clicks and dismissal go to one
 * listener field that is read when each event happens, so setListener can be called after show. A
 * click does not close the dialog by itself; the listener receives the dialog and must dismiss it.
 */
package com.lorsano.book.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 双按钮确认框: 左按钮 -> cancleOnClick, 右按钮 -> determineOnClick.
 * Without setContent/setLeftButName/setRightButName it asks to confirm logging out.
 */
public class DoubleConfirmDialog extends Dialog {

    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    private OnPermissionsDialogListener listener;

    /**
     * The constructor is private, so builder is the only way to get an instance.
     */
    private DoubleConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A minimum width of 280dp, for example 840px at density 3.
        root.setMinimumWidth((int) (280 * density));

        tvContent = new TextView(context);
        tvContent.setText("确定退出登录吗?");
        tvContent.setTextSize(16);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(tvContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        tvLeft = button(context, "取消", Color.GRAY, pad);
        tvRight = button(context, "确定", Color.parseColor("#fa2b2b"), pad);
        // Width 0 with weight 1 on each button splits the row evenly between them.
        buttons.addView(tvLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // A transparent window background leaves only the white root visible, without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the dialog still shows, and clicks do nothing.
                if (listener != null)
                    listener.cancleOnClick(DoubleConfirmDialog.this);
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.determineOnClick(DoubleConfirmDialog.this);
            }
        });
        // Fires on any dismissal: dismiss() called from a listener, the back key, or a touch
        // outside the dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }

    /**
     * Shared button styling: 16sp centred text with equal padding on all sides.
     */
    private static TextView button(Context context, String name, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(name);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public static DoubleConfirmDialog builder(Context context) {
        return new DoubleConfirmDialog(context);
    }

    public DoubleConfirmDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public DoubleConfirmDialog setLeftButName(String name) {
        tvLeft.setText(name);
        return this;
    }

    public DoubleConfirmDialog setRightButName(String name) {
        tvRight.setText(name);
        return this;
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    public DoubleConfirmDialog setListener(OnPermissionsDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPermissionsDialogListener {
        /**
         * Also runs after a button handler dismisses the dialog, so it follows that click
         * callback.
         */
        void onDismiss();

        void cancleOnClick(DoubleConfirmDialog dialog);

        void determineOnClick(DoubleConfirmDialog dialog);
    }
}
