package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * Labels are spread evenly over the axis range; with granularity on they sit at least 1 apart.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    /**
     * Axis labels are shortened by LargeValueFormatter here. The library's axes default to a
     * DefaultAxisValueFormatter with decimals derived from the label interval.
     */
    private IAxisValueFormatter mValueFormatter = new LargeValueFormatter();
    private DashPathEffect mGridDashPathEffect;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void setLabelCount(int count) { mLabelCount = count; }

    /** Labels are always spread evenly here, so force changes nothing. */
    public void setLabelCount(int count, boolean force) { setLabelCount(count); }

    public int getLabelCount() { return mLabelCount; }

    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return mValueFormatter; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public float getAxisMinimum() { return mAxisMinimum; }
}
