/*
 * Labels a chart axis by treating each axis value as an index into a list of names.
 */
package com.lorsano.book.utils.mp_ChartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 轴线标签显示格式
 */
public class AxisValueFormatter implements IAxisValueFormatter {

    private List<String> nameList;

    public AxisValueFormatter(List<String> nameList) {
        this.nameList = nameList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        //"value” 小于0，大于等于名称数量时返回空
        int itemIndex = (int) value;
        // The cast truncates toward zero, so 2.7 selects index 2, and -0.5 selects index 0 instead
        // of being rejected.
        if (nameList == null || nameList.size() <= 0 || itemIndex < 0 || itemIndex >= nameList.size()) {
            return "";
        }
        return nameList.get(itemIndex);
    }

}
