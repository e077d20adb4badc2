/*
 * Holds the setup shared by bar- and line-style charts. The constructor stores the chart, three
 * arrays of entry groups, and the x-axis and legend names. It then styles the chart, axes and
 * legend before asking the subclass to build its data. After construction, the public methods
 * change value visibility, legend placement, axis formatters and text color on the populated
 * chart, and most of them redraw it. Subclasses supply the data layout in setChartData and the
 * recoloring in setChartLabelColor.
 */
package com.lorsano.book.utils.mp_ChartUtils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BaseChartAttribute<T extends Entry> {

    protected List<String> xName;
    /**
     * Each array element is one group of entries; SetLineChartEntity reads all three arrays at the
     * same group index i.
     */
    protected List<T>[] mEntries1;
    protected List<T>[] mEntries2;
    protected List<T>[] mEntries3;
    /**
     * Legend labels indexed by group number, read through getLabel.
     */
    protected List<String> legendName;
    protected BarLineChartBase mChart;


    /**
     * Read by initAttribute during construction, so axes and legend start white; later changes go
     * through setAllTextColor.
     */
    protected int allTextColor = Color.WHITE;    // 其它所有文字颜色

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
    public BaseChartAttribute(BarLineChartBase chart,
                              List<T>[] entries1,
                              List<T>[] entries2,
                              List<T>[] entries3,
                              List<String> xName,
                              List<String> legendName) {
        this.mChart = chart;
        this.xName = xName;
        this.mEntries1 = entries1;
        this.mEntries2 = entries2;
        this.mEntries3 = entries3;
        this.legendName = legendName;
        // Styling runs first so the x formatter bound to xName is in place before data arrives.
        // Because setChartData runs inside this constructor, a subclass's own field initializers
        // have not run yet when it is called.
        initAttribute();
        setChartData();
    }

    /**
     * 设置所有的文字颜色
     */
    public void setAllTextColor(int allTextColor) {
        this.allTextColor = allTextColor;
        // Setting the field alone changes nothing on screen, since initAttribute has already run;
        // the subclass hook recolors the live chart.
        setChartLabelColor(allTextColor);
    }

    /**
     * 设置Label颜色
     */
    protected abstract void setChartLabelColor(int color);

    /**
     * 初始化图表基本属性
     */
    protected void initAttribute() {
        mChart.setNoDataText("暂无数据");
        Description description = new Description();
        description.setText("");     // 描述说明
        description.setTextSize(14);
        description.setTextColor(Color.RED);
        description.setEnabled(false);
        mChart.setDescription(description);
        mChart.setMaxVisibleValueCount(60);    // 设置在图上显示数字的最大个数
        mChart.setPinchZoom(true);           // 是否可分别在x轴和y轴进行缩放
        mChart.setScaleEnabled(true);         // 缩放功能  X Y 默认全开
        mChart.setDrawGridBackground(false);  // 如果没有设置背景阴影 为true才有效
        mChart.setExtraRightOffset(25f);      // 设置右边空隙
        mChart.setDrawBorders(false);       // 在chart周围显示边框
        mChart.getLegend().setEnabled(true);
        mChart.getAxisRight().setEnabled(false);
        mChart.animateY(2000);               // 立即执行的动画,Y轴
        // xName may be null, in which case the formatter gives every position an empty label.
        AxisValueFormatter xAxisFormat = new AxisValueFormatter(xName);

        //x轴坐标设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);     //把x轴的位置设置到底部
        xAxis.setDrawLabels(true);            // 设置要显示的标注
        xAxis.setDrawGridLines(false);         // 是否绘制X轴的所有分格线
        // With the axis's default granularity, labels fall on whole-number steps, and the
        // formatter maps those steps to list indexes.
        xAxis.setGranularityEnabled(true);     // 启用最小间隔
        xAxis.setLabelCount(8);                   // 设置显示标签个数
        xAxis.setTextColor(allTextColor);
        xAxis.setValueFormatter(xAxisFormat);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setLabelCount(10);
        leftAxis.setSpaceTop(10f);            // 顶端留白的百分比
        leftAxis.enableGridDashedLine(10f, 10f, 0f);     // 设置表格线
        leftAxis.setTextColor(allTextColor);
        // Pinning the minimum at zero makes bars and lines rise from the bottom edge; negative
        // values fall outside the visible range.
        leftAxis.setAxisMinimum(0f);          // 虚拟最小值
        // Abbreviates large values with magnitude suffixes, so 5000 is shown as 5k.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawZeroLine(false);      // 是否绘制0所在的网格线
        //右侧Y轴设置
        YAxis rightYAxis = mChart.getAxisRight();
        // The right axis was disabled above, so these settings take effect only if a caller
        // enables it again.
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setLabelCount(10, false);
        rightYAxis.setValueFormatter(new LargeValueFormatter());
        rightYAxis.setSpaceTop(10f);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawZeroLine(false);

        Legend mLegend = mChart.getLegend();  // 设置比例图标示,就是那个一组y的value的
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); // 图例在图形下方
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT); // 图例在图形左对齐
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);  // 图例排列为水平放置
        mLegend.setForm(Legend.LegendForm.SQUARE);  // 正方形，可以设置为none, square 方块, circle 圆形 ,line 线条
        mLegend.setFormSize(9f);
        mLegend.setFormToTextSpace(5f);   // 文字到图形的间隔
        mLegend.setDrawInside(false);
        mLegend.setWordWrapEnabled(true);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);
        mLegend.setYEntrySpace(0f);
        mLegend.setYOffset(5f);
        mLegend.setTextSize(11f);
        mLegend.setTextColor(allTextColor); // 设置颜色

    }

    /**
     * 设置chart数据
     */
    protected abstract void setChartData();

    /**
     * 设置label
     *
     * @param pos 数据集合索引
     * @return label名称
     */
    protected String getLabel(int pos) {
        // When legendName is non-empty, pos must be below its size or List.get throws; a null or
        // empty list gives every group an empty label.
        if (legendName != null && legendName.size() > 0) {
            return legendName.get(pos);
        }
        return "";
    }

    /**
     * 设置是否显示数据设置
     *
     * @param draw 是否显示
     */
    public void toggleChartValue(Boolean draw) {
        // Needs chart data to exist, which the constructor's setChartData call provides; every
        // data set is changed, not just one group.
        List<IDataSet> sets = mChart.getData().getDataSets();
        for (IDataSet iSet : sets) {
            iSet.setDrawValues(draw);
        }
        mChart.invalidate();
    }

    /**
     * 修改legend显示位置
     */
    public void updateLegendOrientation(Legend.LegendVerticalAlignment verticalAlignment, Legend.LegendHorizontalAlignment horizontalAlignment, Legend.LegendOrientation orientation) {
        Legend mLegend = mChart.getLegend();  // 设置比例图标示,就是那个一组y的value的
        mLegend.setVerticalAlignment(verticalAlignment);
        mLegend.setHorizontalAlignment(horizontalAlignment);
        mLegend.setOrientation(orientation);
        // Keeps the legend outside the plot area, as initAttribute set it, whatever placement is
        // passed in.
        mLegend.setDrawInside(false);
    }

    /**
     * 修改坐标轴显示数据^
     *
     * @param xFormat x轴器
     * @param leFormat 左侧y轴器
     */
    public void setAxisFormatter(IAxisValueFormatter xFormat, IAxisValueFormatter leFormat) {
        // Replaces the AxisValueFormatter and LargeValueFormatter installed by initAttribute; the
        // right axis keeps its formatter.
        mChart.getXAxis().setValueFormatter(xFormat);
        mChart.getAxisLeft().setValueFormatter(leFormat);
        mChart.invalidate();
    }


}
