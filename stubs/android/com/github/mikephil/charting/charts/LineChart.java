package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * Draws each data set as a polyline in its colours, with its fill, circles and values: a plain
 * stand-in for the library's line renderer.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        boolean valuesVisible = mData.getEntryCount() < mMaxVisibleCount;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = toPixelX(e.getX());
                ys[i] = toPixelY(e.getY(), mPhaseY);
            }
            Drawable fill = set.getFillDrawable();
            // With no drawable set, this stub fills nothing. The library fills the area under the
            // line with the set's fill colour instead.
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path();
                area.moveTo(xs[0], c.bottom);
                for (int i = 0; i < n; i++) {
                    area.lineTo(xs[i], ys[i]);
                }
                area.lineTo(xs[n - 1], c.bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                fill.draw(canvas);
                canvas.restore();
            }
            for (int i = 1; i < n; i++) {
                paint(set.getColor(i - 1), 0, Paint.Align.LEFT).setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
                mPaint.setPathEffect(set.getDashPathEffect());
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], mPaint);
            }
            float radius = set.getCircleRadius() * mDensity;
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(xs[i], ys[i], radius, paint(set.getCircleColor(i), 0, Paint.Align.LEFT));
                if (set.isDrawCircleHoleEnabled()) {
                    canvas.drawCircle(xs[i], ys[i], radius / 2, paint(Color.WHITE, 0, Paint.Align.LEFT));
                }
            }
            if (set.isDrawValuesEnabled() && valuesVisible) {
                paint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawText(mValueFormatter.getFormattedValue(e.getY(), e, s, mViewPortHandler),
                            xs[i], ys[i] - radius - 2 * mDensity, mPaint);
                }
            }
        }
    }
}
