package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * Keeps the data and draws it plainly: left y labels and grid, x labels under the content area, the
 * data (drawData of the subclass), legend and description. The right axis and touch zoom are kept
 * as settings only.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * Every drawn value goes through LargeValueFormatter here, so 1500 shows as "1.5k". The
     * library's default is a DefaultValueFormatter, which picks its decimals from the data range.
     */
    protected final IValueFormatter mValueFormatter = new LargeValueFormatter();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    /** Values are drawn only while the data has fewer entries than this. */
    protected int mMaxVisibleCount = 100;
    /** Share of each value's height drawn, animated by animateY. */
    protected float mPhaseY = 1f;
    /** Axis ranges, set by notifyDataSetChanged. */
    protected float mXMin, mXMax, mYMin, mYMax;

    private String mNoDataText = "No chart data available.";
    /**
     * The default Description here has empty text, so no description is drawn until setText is
     * called. The library's default Description draws the text "Description Label".
     */
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mExtraRightOffset;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    /** Recomputes the axis ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.getEntryCount() == 0) {
            invalidate();
            return;
        }
        mXMin = mData.getXMin();
        mXMax = mData.getXMax() > mXMin ? mData.getXMax() : mXMin + 1;
        // The lowest value sits on the bottom edge here. The library's YAxis also leaves space
        // below it unless a minimum is set: 10 percent of the range by default.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float range = mData.getYMax() > mYMin ? mData.getYMax() - mYMin : 1;
        mYMax = mYMin + range * (1 + mAxisLeft.getSpaceTop() / 100f);
        invalidate();
    }

    public void setNoDataText(String text) { mNoDataText = text; }

    public void setDescription(Description description) { mDescription = description; }

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    /** Extra room right of the content area, in dp. */
    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }

    public Legend getLegend() { return mLegend; }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    /** Grows the values from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Draws the data sets inside the content area. */
    protected abstract void drawData(Canvas canvas);

    protected float toPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    protected float toPixelY(float y, float phase) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height() * phase;
    }

    /** Sets mPaint up for text or lines. */
    protected Paint paint(int color, float textSizeDp, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(color);
        mPaint.setTextSize(textSizeDp * mDensity);
        mPaint.setTextAlign(align);
        return mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8 * mDensity;
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint(Color.GRAY, 12, Paint.Align.CENTER));
            return;
        }
        // y labels, evenly from mYMin to mYMax
        int yCount = Math.max(2, mAxisLeft.getLabelCount());
        String[] yLabels = new String[yCount];
        float left = pad;
        paint(mAxisLeft.getTextColor(), mAxisLeft.getTextSize(), Paint.Align.RIGHT);
        for (int i = 0; i < yCount; i++) {
            yLabels[i] = mAxisLeft.getValueFormatter().getFormattedValue(yValue(i, yCount), mAxisLeft);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                left = Math.max(left, mPaint.measureText(yLabels[i]) + 2 * pad);
            }
        }
        float legendRow = Math.max(mLegend.getFormSize(), mLegend.getTextSize()) * mDensity;
        float legendHeight = mLegend.isEnabled() ? legendRow + mLegend.getYOffset() * mDensity : 0;
        float bottom = pad + (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? (mXAxis.getTextSize() + 4) * mDensity : 0)
                + (mLegend.isDrawInsideEnabled() ? 0 : legendHeight);
        RectF c = mViewPortHandler.getContentRect();
        c.set(left, pad, getWidth() - pad - mExtraRightOffset * mDensity, getHeight() - bottom);

        if (mDrawGridBackground) {
            canvas.drawRect(c, paint(Color.rgb(240, 240, 240), 0, Paint.Align.LEFT));
        }
        if (mAxisLeft.isEnabled()) {
            for (int i = 0; i < yCount; i++) {
                float y = toPixelY(yValue(i, yCount), 1);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    paint(Color.LTGRAY, 0, Paint.Align.LEFT).setPathEffect(mAxisLeft.getGridDashPathEffect());
                    canvas.drawLine(c.left, y, c.right, y, mPaint);
                }
                if (mAxisLeft.isDrawLabelsEnabled()) {
                    paint(mAxisLeft.getTextColor(), mAxisLeft.getTextSize(), Paint.Align.RIGHT);
                    canvas.drawText(yLabels[i], c.left - pad, y + mPaint.getTextSize() / 3, mPaint);
                }
            }
            if (mAxisLeft.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) {
                canvas.drawLine(c.left, toPixelY(0, 1), c.right, toPixelY(0, 1), paint(Color.GRAY, 0, Paint.Align.LEFT));
            }
        }
        if (mXAxis.isEnabled()) {
            // x labels at least 1 apart with granularity
            float step = (mXMax - mXMin) / (Math.max(2, mXAxis.getLabelCount()) - 1);
            if (mXAxis.isGranularityEnabled()) {
                step = Math.max(1f, (float) Math.ceil(step));
            }
            for (int i = 0; mXMin + i * step <= mXMax + step / 1000; i++) {
                float v = mXMin + i * step;
                float x = toPixelX(v);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, c.top, x, c.bottom, paint(Color.LTGRAY, 0, Paint.Align.LEFT));
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    paint(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x, c.bottom + mPaint.getTextSize() + 4 * mDensity, mPaint);
                }
            }
        }
        if (mDrawBorders) {
            paint(Color.BLACK, 0, Paint.Align.LEFT).setStyle(Paint.Style.STROKE);
            canvas.drawRect(c, mPaint);
        }

        drawData(canvas);

        if (mLegend.isEnabled()) {
            float x = mLegend.isDrawInsideEnabled() ? c.left : pad;
            float centerY = (mLegend.isDrawInsideEnabled() ? c.bottom : getHeight()) - mLegend.getYOffset() * mDensity - legendRow / 2;
            float form = mLegend.getFormSize() * mDensity;
            for (IDataSet set : mData.getDataSets()) {
                canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, paint(set.getColor(), 0, Paint.Align.LEFT));
                x += form + mLegend.getFormToTextSpace() * mDensity;
                paint(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), x, centerY + mPaint.getTextSize() / 3, mPaint);
                x += mPaint.measureText(set.getLabel()) + mLegend.getXEntrySpace() * mDensity;
            }
        }
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            paint(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - pad, getHeight() - pad, mPaint);
        }
    }

    private float yValue(int index, int count) {
        return mYMin + index * (mYMax - mYMin) / (count - 1);
    }
}
