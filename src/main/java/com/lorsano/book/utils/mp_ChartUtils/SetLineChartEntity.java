/*
 * Builds and updates a line chart whose data holds three line data sets per group, one from each
 * of the three entry arrays. Construction styles the chart through the base class. It then either
 * puts new values into the existing sets or creates all of them with per-line styling. The other
 * public methods work on one data set by its flat index or on all of them, change dashing, fill,
 * circle holes or text colors, and redraw.
 */
package com.lorsano.book.utils.mp_ChartUtils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.lorsano.book.CommonApplication;
import com.lorsano.book.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class SetLineChartEntity extends BaseChartAttribute {

    public SetLineChartEntity(BarLineChartBase chart,
                              List<Entry>[] entries1,
                              List<Entry>[] entries2,
                              List<Entry>[] entries3) {
        // Without names, every x-axis label and every legend label is an empty string.
        this(chart,entries1,entries2,entries3,null,null);
    }

    /**
     * 初始化基本属性
     *
     * @param chart      图表
     * @param entries1   数据1集合
     * @param entries2   数据2集合
     * @param entries3   数据3集合
     * @param xName      x轴数据名称集合
     * @param legendName label名称
     */
    public SetLineChartEntity(BarLineChartBase chart, List<Entry>[] entries1, List<Entry>[] entries2, List<Entry>[] entries3, List<String> xName, List<String> legendName) {
        super(chart, entries1, entries2, entries3, xName, legendName);
    }

    @Override
    protected void setChartData() {

        // mEntries长度是数据集的数量
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // Reuse path: the existing data must already hold three LineDataSets per group, at
            // indices 3i, 3i + 1 and 3i + 2, as the create path below lays them out.
            for (int i = 0; i < mEntries1.length; i++) {
                ((LineDataSet) mChart.getData().getDataSetByIndex(i * 3)).setValues(mEntries1[i]);  // 折线
                ((LineDataSet) mChart.getData().getDataSetByIndex(i * 3 + 1)).setValues(mEntries2[i]);  // 折线
                ((LineDataSet) mChart.getData().getDataSetByIndex(i * 3 + 2)).setValues(mEntries3[i]);
            }
            // Both calls are needed after values are replaced: the data recomputes its value
            // ranges, and the chart then recomputes its axes and layout.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // 创建数据集合数量
            LineDataSet[] sets = new LineDataSet[mEntries1.length * 3];
            // mEntries2 and mEntries3 must have at least as many groups as mEntries1, or indexing
            // them throws. For example, two groups produce six sets, at indexes 0 to 2 and 3 to 5.
            for (int i = 0; i < mEntries1.length; i++) {
                /*
                 * 用y轴的集合来设置参数
                 */
                // 创建一个数据集
                LineDataSet set1 = new LineDataSet(mEntries1[i], getLabel(i));
                // With several groups, each line gets a random palette color, so two lines may end
                // up sharing one; a single group gets the fixed color.
                if (mEntries1.length > 1) {
                    set1.setColor(ColorUtils.randomColor());
                } else {
                    set1.setColors(new int[]{Color.parseColor("#5972fe")});
                }
                set1.setLineWidth(2.0f);    // 设置线的宽度
                set1.setCircleRadius(3.0f);  // 设置小圆半径
                // The circle color stays fixed even when the line color is random.
                set1.setCircleColor(Color.parseColor("#5972fe"));    // 设置小圆圈颜色
                set1.setDrawCircleHole(false);  // 是否显示小圆小孔
                set1.setValueTextColor(Color.BLACK);  // 设置显示的值颜色
                set1.setValueTextSize(9f);       // 设置值显示的大小
                // END 用y轴的集合来设置参数

                /*
                 * 用y轴的集合来设置参数
                 */
                // 创建一个数据集
                LineDataSet set2 = new LineDataSet(mEntries2[i], getLabel(i));
                // Tests mEntries2's own length, so the second line's coloring follows that array's
                // group count.
                if (mEntries2.length > 1) {
                    set2.setColor(ColorUtils.randomColor());
                } else {
                    set2.setColors(new int[]{Color.parseColor("#ffb354")});
                }
                set2.setLineWidth(2.0f);    // 设置线的宽度
                set2.setCircleRadius(3.0f);  // 设置小圆半径
                set2.setCircleColor(Color.parseColor("#ffb354"));    // 设置小圆圈颜色
                set2.setDrawCircleHole(false);  // 是否显示小圆小孔
                set2.setValueTextColor(Color.BLACK);  // 设置显示的值颜色
                set2.setValueTextSize(9f);       // 设置值显示的大小
                // END 用y轴的集合来设置参数

                /*
                 * 用y轴的集合来设置参数
                 */
                // 创建一个数据集
                LineDataSet set3 = new LineDataSet(mEntries3[i], getLabel(i));
                if (mEntries3.length > 1) {
                    set3.setColor(ColorUtils.randomColor());
                } else {
                    set3.setColors(new int[]{Color.parseColor("#00ffffff")});
                }
                set3.setLineWidth(2.0f);    // 设置线的宽度
                set3.setCircleRadius(3.0f);  // 设置小圆半径
                set3.setCircleColor(Color.parseColor("#00ffffff"));    // 设置小圆圈颜色
                set3.setDrawCircleHole(false);  // 是否显示小圆小孔
                // The third set's value text is transparent with size zero, so its values never
                // show as labels.
                set3.setValueTextColor(Color.TRANSPARENT);  // 设置显示的值颜色
                set3.setValueTextSize(0f);       // 设置值显示的大小
                // END 用y轴的集合来设置参数

                // add the dataset sets
                sets[i * 3] = set1;
                sets[i * 3 + 1] = set2;
                sets[i * 3 + 2] = set3;
            }
            // set data
            mChart.setData(new LineData(sets));
        }
    }

    /**
     * 设置折线虚线样式
     */
    public void setFormLineDashEffect(int pos) {
        // pos is the flat index, so the second set of group 1 is at 1 * 3 + 1 = 4; the set must be
        // a LineDataSet, as every set built here is.
        LineDataSet setLine = (LineDataSet) mChart.getData().getDataSetByIndex(pos);
        // Dashes of 10 with gaps of 5, applied to both the line and its highlight line.
        setLine.enableDashedLine(10f, 5f, 0f);
        setLine.enableDashedHighlightLine(10f, 5f, 0f);
        mChart.invalidate();
    }

    public void setEnableDashedLine(int pos) {
        LineDataSet setLine = (LineDataSet) mChart.getData().getDataSetByIndex(pos);
        setLine.enableDashedLine(10f, 10f, 0f);
        // Replaces the set's fixed or random color with the library's VORDIPLOM palette, which the
        // line and circles cycle through.
        setLine.setColors(ColorTemplate.VORDIPLOM_COLORS);
        setLine.setCircleColors(ColorTemplate.VORDIPLOM_COLORS);
        mChart.invalidate();
    }

    public void setDrawFilled(int pos) {
        // Passing 0 as the resource selects the default fade_red drawable.
        setDrawFilled(true, pos,0);
    }

    /**
     * 设置折线区域颜色
     */
    public void setDrawFilled(boolean filled, int pos, int res) {
        LineDataSet setLine = (LineDataSet) mChart.getData().getDataSetByIndex(pos);
        setLine.setDrawFilled(filled);
        // Any nonzero res is treated as a drawable resource id and loaded through the application
        // instance.
        setLine.setFillDrawable(res == 0 ? ContextCompat.getDrawable(CommonApplication.getInstance(),
                R.drawable.fade_red)
                : ContextCompat.getDrawable(CommonApplication.getInstance(),res));
        mChart.invalidate();
    }

    /**
     * 设置是否显示圆圈
     */
    public void setDrawCircleHole(Boolean draw) {
        // Casts every data set to LineDataSet, which holds while the data comes from setChartData.
        for (Object dataSet : mChart.getData().getDataSets()) {
            ((LineDataSet) dataSet).setDrawCircleHole(draw);
        }
        mChart.invalidate();
    }

    public void setChartValueColor(int color) {
        LineData data = (LineData) mChart.getData();
        // Overrides the value text color of every set, including each third set's transparent
        // color, though those sets still have a text size of zero.
        data.setValueTextColor(color);
        mChart.invalidate();
    }

    @Override
    public void setChartLabelColor(int color) {

        // The right axis is not recolored; initAttribute left it disabled.
        mChart.getXAxis().setTextColor(color);
        mChart.getAxisLeft().setTextColor(color);
        mChart.getLegend().setTextColor(color);

        LineData mLineData = (LineData) mChart.getData();
        // Recolors value labels in every set, as setChartValueColor does, and needs chart data to
        // exist.
        mLineData.setValueTextColor(color);

        mChart.invalidate();
    }

}
