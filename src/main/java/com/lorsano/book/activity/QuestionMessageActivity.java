/*
 * Shows an analysis screen built from one request made in onCreate: a list of words in a
 * RecyclerView, the error words as scrollable text, and a line chart with three series over four
 * word-frequency bands. The reply's counts and progress values become the first two series, and a
 * fixed set of values becomes the third. SetLineChartEntity receives all three series along with
 * the x labels. MyValueFormatter labels the left axis with one decimal and shares the df field set
 * up in onCreate. btn_next opens BuyCardsActivity, and the back key is swallowed.
 */
package com.lorsano.book.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.adapter.QuestionAdapter;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.LineChartModel;
import com.lorsano.book.entity.QuestionMessageModel;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.mp_ChartUtils.SetLineChartEntity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能分析
 */

public class QuestionMessageActivity extends BaseActivity {

    @BindView(R.id.tv_error_word)
    TextView tv_error_word;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.rvStrong)
    RecyclerView rvStrong;

    /**
     * The pattern "0.0" always gives one decimal, so 7 becomes "7.0" and 9.5 stays "9.5".
     */
    private DecimalFormat df;
    private QuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_message);
        ButterKnife.bind(this);

        // Lets the error-word text scroll when it is taller than its view.
        tv_error_word.setMovementMethod(ScrollingMovementMethod.getInstance());
        df = new DecimalFormat("0.0");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        questionAdapter = new QuestionAdapter(this);
        rvStrong.setLayoutManager(layoutManager);
        rvStrong.setAdapter(questionAdapter);
        // Called only here, so the data is fetched once per creation and is not refreshed on
        // resume.
        getQuestionMessage();
    }

    @OnClick({R.id.btn_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Opens BuyCardsActivity on top of this screen, which is not finished.
                startActivity(new Intent(this, BuyCardsActivity.class));
                break;
            default:
                break;
        }

    }

    public void getQuestionMessage() {
        QuestionInterface.getQuestionMessage(this, Tag, true, new QuestionInterface.QuestionMessageRequest() {
            @Override
            public void onSuccess(QuestionMessageModel questionMessageModel) {
                // A null reply is skipped and leaves the screen as laid out.
                if (questionMessageModel != null) {
                    Log.e("QuestionMessageModel", questionMessageModel.toString());

                    //强单词
                    questionAdapter.addAll(questionMessageModel.strange_word);

                    //错误单词
                    StringBuffer stringBuffer = new StringBuffer();
                    // Each inner list becomes one line with every word followed by a comma:
                    // [["cat","dog"],["sun"]] builds "cat,dog,\nsun,\n", and cutting the last
                    // character gives "cat,dog,\nsun,".
                    for (List<String> s : questionMessageModel.error_word_list) {
                        for (String ss : s) {
                            stringBuffer.append(ss + ",");
                        }
                        stringBuffer.append("\n");
                    }
                    // 去掉末尾的换行
                    String errorWords = stringBuffer.toString();
                    // The empty check keeps substring(0, -1) from being called when there are no
                    // error words.
                    tv_error_word.setText(errorWords.isEmpty() ? errorWords : errorWords.substring(0, errorWords.length() - 1));

                    //答对数量
                    List<LineChartModel> lineChartModel1 = new ArrayList<>();
                    // Each band's x position comes from the order of adding: 1K to 4K become x = 0
                    // to 3.
                    lineChartModel1.add(new LineChartModel(questionMessageModel.k1_num, "1K词频"));
                    lineChartModel1.add(new LineChartModel(questionMessageModel.k2_num, "2K词频"));
                    lineChartModel1.add(new LineChartModel(questionMessageModel.k3_num, "3K词频"));
                    lineChartModel1.add(new LineChartModel(questionMessageModel.k4_num, "4K词频"));

                    //练习进度
                    List<LineChartModel> lineChartModel2  = new ArrayList<>();
                    lineChartModel2.add(new LineChartModel(questionMessageModel.k1_process, "1K词频"));
                    lineChartModel2.add(new LineChartModel(questionMessageModel.k2_process, "2K词频"));
                    lineChartModel2.add(new LineChartModel(questionMessageModel.k3_process, "3K词频"));
                    lineChartModel2.add(new LineChartModel(questionMessageModel.k4_process, "4K词频"));

                    //模拟数据
                    List<LineChartModel> lineChartModel3 = new ArrayList<>();
                    lineChartModel3.add(new LineChartModel(1f, "1K词频"));
                    lineChartModel3.add(new LineChartModel(4f, "2K词频"));
                    lineChartModel3.add(new LineChartModel(7f, "3K词频"));
                    lineChartModel3.add(new LineChartModel(9.5f, "4K词频"));

                    // Each array holds a single series; the loops below run once per array and
                    // fill it with four entries whose x is the band index and whose y is the
                    // value.
                    ArrayList[] entries1 = new ArrayList[1];
                    ArrayList[] entries2 = new ArrayList[1];
                    ArrayList[] entries3 = new ArrayList[1];

                    List<String> xValue = new ArrayList<>();
                    List<String> legend = new ArrayList<>();
                    legend.add("答对数量");
                    legend.add("答对率");

                    for (int i = 0; i < entries1.length; i++) {
                        ArrayList<Entry> arrayList = new ArrayList<Entry>();
                        for (int j = 0; j < lineChartModel1.size(); j++) {
                            arrayList.add(new Entry(j, lineChartModel1.get(j).countValue));
                            xValue.add(lineChartModel1.get(j).key);
                        }
                        entries1[i] = arrayList;
                    }

                    for (int i = 0; i < entries2.length; i++) {
                        ArrayList<Entry> arrayList = new ArrayList<Entry>();
                        for (int j = 0; j < lineChartModel2.size(); j++) {
                            arrayList.add(new Entry(j, lineChartModel2.get(j).countValue));
                            xValue.add(lineChartModel2.get(j).key);
                        }
                        entries2[i] = arrayList;
                    }

                    for (int i = 0; i < entries3.length; i++) {
                        ArrayList<Entry> arrayList = new ArrayList<Entry>();
                        for (int j = 0; j < lineChartModel3.size(); j++) {
                            arrayList.add(new Entry(j, lineChartModel3.get(j).countValue));
                            xValue.add(lineChartModel2.get(j).key);
                        }
                        entries3[i] = arrayList;
                    }

                    SetLineChartEntity setLineChartEntity = new SetLineChartEntity(mLineChart, entries1, entries2, entries3, xValue, legend);
                    // Two legend labels are passed in, but the chart legend is hidden once the
                    // entity is built.
                    mLineChart.getLegend().setEnabled(false);
                    setLineChartEntity.setAllTextColor(Color.BLACK);
                    // The left-axis labels use df's one-decimal form.
                    mLineChart.getAxisLeft().setValueFormatter(new MyValueFormatter());
                }
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    /**
     * An inner class so that it can read the enclosing activity's df.
     */
    private class MyValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return df.format(value);
        }
    }
}
