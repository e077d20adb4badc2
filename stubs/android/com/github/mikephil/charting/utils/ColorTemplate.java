package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry serves: only the members this app calls.
 */
public class ColorTemplate {

    /** Five soft colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(250, 200, 200), Color.rgb(250, 235, 180), Color.rgb(200, 240, 190),
            Color.rgb(190, 225, 250), Color.rgb(220, 200, 250)
    };
}
