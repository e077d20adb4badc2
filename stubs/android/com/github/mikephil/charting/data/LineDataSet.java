package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * One line: its entries and how LineChart draws them. Colours run over the line's segments and
 * circles in turn; sizes are in dp.
 */
public class LineDataSet implements IDataSet {

    private static final int DEFAULT_COLOR = Color.rgb(64, 128, 220);

    private List<Entry> mValues;
    private final String mLabel;
    private int[] mColors = {DEFAULT_COLOR};
    private int[] mCircleColors = {DEFAULT_COLOR};
    /**
     * Here the line width defaults to 1 dp and the circle radius to 4 dp. The library's
     * LineDataSet starts at 2.5 dp and 8 dp.
     */
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 9f;
    private DashPathEffect mDashPathEffect;
    /** Kept; the plain chart draws no highlight. */
    private DashPathEffect mHighlightDashPathEffect;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    /** The chart's data picks the new entries up with notifyDataChanged. */
    public void setValues(List<Entry> values) { mValues = values; }

    @Override
    public int getEntryCount() { return mValues.size(); }

    @Override
    public Entry getEntryForIndex(int index) { return mValues.get(index); }

    @Override
    public String getLabel() { return mLabel; }

    public void setColor(int color) { mColors = new int[]{color}; }

    public void setColors(int... colors) { mColors = colors; }

    @Override
    public int getColor() { return mColors[0]; }

    public int getColor(int index) { return mColors[index % mColors.length]; }

    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public float getCircleRadius() { return mCircleRadius; }

    public void setCircleColor(int color) { mCircleColors = new int[]{color}; }

    public void setCircleColors(int... colors) { mCircleColors = colors; }

    public int getCircleColor(int index) { return mCircleColors[index % mCircleColors.length]; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    @Override
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    @Override
    public void setValueTextColor(int color) { mValueTextColor = color; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public float getValueTextSize() { return mValueTextSize; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    public Drawable getFillDrawable() { return mFillDrawable; }
}
