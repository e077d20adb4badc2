package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 * A text drawn in the chart's bottom right corner.
 */
public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) { mText = text; }

    public String getText() { return mText; }
}
