/*
 * Returns one color picked at random from a fixed eight-entry palette, which SetLineChartEntity
 * uses when it has several groups of lines.
 */
package com.lorsano.book.utils.mp_ChartUtils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ColorUtils {

    public static int randomColor() {
        Random random = new Random();
        List<Integer> list = new ArrayList<>();
        list.add(Color.parseColor("#f39933"));
        list.add(Color.parseColor("#ffb35e"));
        list.add(Color.parseColor("#f3db54"));
        list.add(Color.parseColor("#f0f255"));
        list.add(Color.parseColor("#a9f255"));
        list.add(Color.parseColor("#44dd59"));
        list.add(Color.parseColor("#58deb6"));
        list.add(Color.parseColor("#62a7ff"));

        // nextInt(8) yields 0 to 7, matching the eight entries, so adding a color also requires
        // raising this bound.
        return list.get(random.nextInt(8));
    }
}
