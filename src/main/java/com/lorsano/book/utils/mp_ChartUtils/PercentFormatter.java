/*
 * Formats numbers with one DecimalFormat for both data point labels and axis labels, so the two
 * read alike. The default pattern groups thousands and shows no decimals. A caller may pass its
 * own format instead.
 */
package com.lorsano.book.utils.mp_ChartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * 格式化数据的格式
 */

public class PercentFormatter implements IValueFormatter,
        IAxisValueFormatter {

    protected DecimalFormat mFormat;

    public PercentFormatter() {
        // Rounds to a whole number, so 1234.6 becomes 1,235 in a locale that groups digits with
        // commas.
        mFormat = new DecimalFormat("###,###,##0"); // 不保留小数
    }

    /**
     * 自定义格式
     * @param format 响应格式
     */
    public PercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    // IValueFormatter
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return mFormat.format(value );
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value );
    }

    public int getDecimalDigits()  { return 1; }
}
