/*
 * Runs a quiz screen that shows one four-option question at a time, times the answer, reports it
 * and moves on. onResume asks for a question through getQuestion, and its reply fills the screen
 * through setQuestion and records the current and next ids. A tap on an option goes through
 * OnClick to setSelectBg, which highlights it, locks further taps with isTesting and calls
 * updateQuestion to send the choice and the elapsed time. That reply toasts right or wrong and
 * vibrates on a wrong answer when the saved shock setting is on. It then either opens
 * QuestionResultActivity and finishes, or loads next_question; the shock icon flips that setting
 * and keeps it in DataKeeper.
 */
package com.lorsano.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.QuestionModel;
import com.lorsano.book.retrofit.Interface.QuestionInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.Network;
import com.lorsano.book.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_a)
    TextView tv_a;
    @BindView(R.id.tv_b)
    TextView tv_b;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_d)
    TextView tv_d;
    @BindView(R.id.tv_low_1)
    TextView tv_low_1;
    @BindView(R.id.tv_low_2)
    TextView tv_low_2;
    @BindView(R.id.iv_shock)
    ImageView iv_shock;

    private long startCurrentTime;//开始作答时间
    private long endCurrentTime;//结束作答时间
    private int question, next_question;//q题目id next_question下一题id
    private String selectAnswer;//所选答案选项
    private Vibrator vibrator;
    /**
     * Mirrors the saved "shock" flag, which defaults to true; it decides whether a wrong answer
     * vibrates.
     */
    private boolean isShock;
    /**
     * True from the moment an option is picked until the answer reply arrives, and while no
     * question could be loaded, so option taps in between are ignored.
     */
    private boolean isTesting;

    /**
     * The four option views in order A to D, so index 0 to 3 here matches the index setSelectBg
     * receives from OnClick.
     */
    private List<TextView> textList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        // Reads the saved flag so the icon opens in the state kept from an earlier visit.
        isShock = DataKeeper.get(this, "shock", true);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//获取系统震动服务
        if (isShock){
            iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock));
        }else{
            iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock_un));
        }

        // The order of these adds is what ties each option to its index; setSelectBg loops over
        // exactly four entries.
        textList.add(tv_a);
        textList.add(tv_b);
        textList.add(tv_c);
        textList.add(tv_d);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at start, so returning to this screen, or coming back
        // after a failed load, fetches a question again; 0 asks without naming one.
        getQuestion(0);
    }

    @OnClick({R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d, R.id.iv_shock})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_a:
                // Each option follows the same pattern: it is ignored while isTesting is set,
                // otherwise it stamps the end time, records the letter sent to the server and
                // highlights index 0 to 3.
                if (!isTesting) {
                    endCurrentTime = System.currentTimeMillis();
                    selectAnswer = "a";
                    setSelectBg(0);
                }
                break;
            case R.id.tv_b:
                if (!isTesting) {
                    endCurrentTime = System.currentTimeMillis();
                    selectAnswer = "b";
                    setSelectBg(1);
                }
                break;
            case R.id.tv_c:
                if (!isTesting) {
                    endCurrentTime = System.currentTimeMillis();
                    selectAnswer = "c";
                    setSelectBg(2);
                }
                break;
            case R.id.tv_d:
                if (!isTesting) {
                    endCurrentTime = System.currentTimeMillis();
                    selectAnswer = "d";
                    setSelectBg(3);
                }
                break;
            case R.id.iv_shock:
                // The saved value, not the field, decides the current state, and then both are
                // flipped together; turning vibration on vibrates for 500 ms as a sample.
                isShock = DataKeeper.get(this, "shock",true);
                if (isShock){//判断状态
                    isShock = false;
                    iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock_un));
                    ToastUtil._short(this, "关闭震动");
                    DataKeeper.put(this, "shock",false);
                }else {
                    isShock = true;
                    vibrator.vibrate(500);
                    iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock));
                    ToastUtil._short(this, "打开震动");
                    DataKeeper.put(this, "shock",true);
                }
                break;
            default:
                break;
        }
    }

    public void setQuestion(QuestionModel questionModel) {
        // The answer clock starts when the question is drawn, so the reported time leaves out the
        // network wait for the question.
        startCurrentTime = System.currentTimeMillis();

        // progress counts from zero, so a progress of 0 is shown as question 1 of total.
        tv_low_1.setText(String.valueOf(questionModel.progress + 1));
        tv_low_2.setText(String.valueOf(questionModel.total));
        tv_question.setText(questionModel.content);
        tv_a.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1), "A", (questionModel.a))));
        tv_b.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1), "B", (questionModel.b))));
        tv_c.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1), "C", (questionModel.c))));
        tv_d.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1), "D", (questionModel.d))));

        // Clears the highlight left on the previous question's chosen option.
        for (TextView t : textList) {
            t.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_stroke));
        }
    }

    public void setSelectBg(int index) {
        // Set first so that a second tap during the request that follows is ignored.
        isTesting = true;
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_rectangle_blue));
                textList.get(i).setTextColor(getResources().getColor(R.color.color_black));
                // Rebuilds the text from what is on screen: the first character is taken as the
                // letter and everything from the third character on as the option body, so the
                // shown text must start with the letter and one separator. For shown text "B.cat"
                // this gives "B" and "cat", which are formatted with the highlighted template.
                textList.get(i).setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_2),
                        (textList.get(i).getText().toString()).substring(0, 1),
                        (textList.get(i).getText().toString()).substring(2))));
            } else {
                // Unselected options are rebuilt the same way with the plain template, which
                // undoes any earlier highlight.
                textList.get(i).setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),
                        (textList.get(i).getText().toString()).substring(0, 1),
                        (textList.get(i).getText().toString()).substring(2))));
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_stroke));
                textList.get(i).setTextColor(getResources().getColor(R.color.color_000000));
            }
        }
        updateQuestion();
    }

    /**
     * Sends a JSON body; when question is 0 the key is left out and the body is an empty object,
     * so 0 means no id is given.
     */
    public void getQuestion(int question) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        if (question != 0) {
            map.put("question", String.valueOf(question));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map));
        QuestionInterface.getQuestion(this, Tag, true, body, new QuestionInterface.QuestionRequest() {
            @Override
            public void onSuccess(QuestionModel questionModel) {
                // Both ids are kept: question is the one that updateQuestion answers, and
                // next_question is the one loaded after it.
                QuestionActivity.this.question = questionModel.question;
                QuestionActivity.this.next_question = questionModel.next_question;
                setQuestion(questionModel);
                // Taps are accepted only once the new question is on screen.
                isTesting = false;
            }

            @Override
            public void onError(int code) {
                // No answer goes out for a question that is not shown; onResume loads again.
                isTesting = true;
            }
        });
    }

    public void updateQuestion() {
        Map<String, String> map = new HashMap<>();
        map.clear();
        // time is in milliseconds: a question drawn at 10000 and answered at 13500 sends "3500".
        map.put("question", String.valueOf(question));
        map.put("choose", selectAnswer);
        map.put("time", String.valueOf(endCurrentTime - startCurrentTime));
        map.put("ip", Network.getIPAddress(this));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(map));
        QuestionInterface.updateQuestion(this, Tag, true, body, new QuestionInterface.UpdateQuestionRequest() {
            @Override
            public void onSuccess(QuestionModel questionModel) {
                if (questionModel.is_true) {
                    ToastUtil._short(QuestionActivity.this, "答题正确");
                } else {
                    if (isShock){
                        vibrator.vibrate(500);
                    }
                    ToastUtil._short(QuestionActivity.this, "答题错误");
                }

                // On the last answer the result screen replaces this one; otherwise the lock is
                // lifted and the next id is requested.
                if (questionModel.is_finish) {
                    ToastUtil._short(QuestionActivity.this, "答题结束");
                    startActivity(new Intent(QuestionActivity.this, QuestionResultActivity.class));
                    QuestionActivity.this.finish();
                } else {
                    isTesting = false;
                    getQuestion(next_question);
                }
            }

            @Override
            public void onError(int code) {
                // The answer can be given again.
                isTesting = false;
            }
        });
    }
}
