/*
 * Draws a grey full ring, a red arc on top of it sized by percent, and centred text.
 * setPercentData animates percent from its current value over one second. Each animation frame
 * stores the new value and calls invalidate, and onDraw then repaints from percent and text.
 */
package com.lorsano.book.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: 按百分比填充的圆环, 中间显示文字
 */
public class CirclePercentBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stroke width in pixels, 8dp; for example 24px at density 3.
     */
    private final float ringWidth;
    /**
     * The fill drawn right now, from 0 to 100. Only the animator's update listener changes it.
     */
    private float percent;
    private String text = "";

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Animates the ring from its current fill to data percent (0-100); text is shown at once.
     */
    public void setPercentData(float data, String text, TimeInterpolator interpolator) {
        this.text = text;
        // The animation starts from the value currently drawn, so a second call mid-animation
        // begins where the ring is.
        ValueAnimator animator = ValueAnimator.ofFloat(percent, data);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                // invalidate schedules onDraw, which reads the new percent.
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the view. Example: a
        // 200x300 view with ringWidth 24 gives size 200, left 12 and top 62, so the oval spans 12
        // to 188 across and 62 to 238 down.
        float left = (getWidth() - size) / 2 + ringWidth / 2;
        float top = (getHeight() - size) / 2 + ringWidth / 2;
        oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
        ringPaint.setColor(Color.parseColor("#e6e6e6"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#fa2b2b"));
        // The arc starts at -90, the 12 o'clock position, and sweeps clockwise; percent 25 gives a
        // 90-degree sweep.
        canvas.drawArc(oval, -90, 360 * percent / 100, false, ringPaint);
        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically. For example, with height 200, ascent -15 and descent 4, the baseline is 100
        // + 5.5 = 105.5.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }
}
