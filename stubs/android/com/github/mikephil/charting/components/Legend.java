package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * One row of entries (a square of the data set's colour and its label) from the left, under the
 * chart, or inside its bottom edge with drawInside. Sizes and spaces are in dp.
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE }

    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 3f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private boolean mDrawInside;
    /** Kept; the plain drawing puts all entries in one row. */
    private boolean mWordWrapEnabled;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { mVerticalAlignment = alignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { mHorizontalAlignment = alignment; }

    public void setOrientation(LegendOrientation orientation) { mOrientation = orientation; }

    public void setForm(LegendForm form) { mForm = form; }

    public void setFormSize(float size) { mFormSize = size; }

    public float getFormSize() { return mFormSize; }

    public void setFormToTextSpace(float space) { mFormToTextSpace = space; }

    public float getFormToTextSpace() { return mFormToTextSpace; }

    public void setXEntrySpace(float space) { mXEntrySpace = space; }

    public float getXEntrySpace() { return mXEntrySpace; }

    public void setYEntrySpace(float space) { mYEntrySpace = space; }

    public void setDrawInside(boolean drawInside) { mDrawInside = drawInside; }

    public boolean isDrawInsideEnabled() { return mDrawInside; }

    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }
}
