/*
 * Runs one unit's multiple-choice quiz screen: it loads a question from the server, shows it with
 * four options, sends the tapped answer with the time taken, then loads the next question or opens
 * the result screen. getTest is the entry point, and its reply does one of four things: it shows
 * the question, fetches a saved question through getLastTest, asks whether to resume or restart,
 * or hands the counts to TestResultActivity when the score is not -1. Restart goes through
 * resetUnit and back to getTest. An option tap goes through setSelectBg to updateTest, whose reply
 * calls getTest again with next_testno. questionNumber, next_testno and the two timestamps carry
 * state between these calls, while isTesting and isFirst gate taps and the resume prompt.
 */
package com.lorsano.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsano.book.R;
import com.lorsano.book.base.BaseActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.TestModel;
import com.lorsano.book.retrofit.Interface.TestInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.GsonUtils;
import com.lorsano.book.utils.Network;
import com.lorsano.book.utils.ToastUtil;
import com.lorsano.book.widget.DoubleConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Whether a wrong answer vibrates follows the stored "shock" preference, and iv_shock's icon shows
 * its current value.
 */
public class UnitTestActivity extends BaseActivity {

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

    /**
     * Unit identifiers from the launching intent; 0, the default when an extra is missing, means
     * the key is left out of getTest and getLastTest requests.
     */
    private int classno;
    private int unitno;
    /**
     * testno of the question on screen, set whenever a question is shown and sent back as the
     * answered question in updateTest.
     */
    private int questionNumber;
    /**
     * next_testno from the reply that loaded the current question; updateTest passes it to getTest
     * once the answer is accepted and the unit is not finished.
     */
    private int next_testno;
    /**
     * True from the moment an option is tapped until the answer reply says the unit is not
     * finished, or the answer fails. While it is true, option taps are ignored, so each question is
     * answered only once.
     */
    private boolean isTesting;
    /**
     * Set when a question is shown and when an option is tapped; their difference in milliseconds
     * is sent as the answer time, e.g. shown at 10000 and tapped at 13500 gives "3500".
     */
    private long startCurrentTime;
    private long endCurrentTime;
    /**
     * Letter a to d of the tapped option, sent as choose.
     */
    private String selectAnswer;
    /**
     * Options in A to D order, so index 0 to 3 matches the type passed to setSelectBg.
     */
    private List<TextView> textList = new ArrayList<>();
    private Vibrator vibrator;
    /**
     * Set on the first reply with score -1; once true, later getTest replies show the question
     * directly instead of asking to resume, so the prompt appears at most once per screen.
     */
    private boolean isFirst;
    /**
     * Mirrors the stored shock preference (default true) and decides whether a wrong answer
     * vibrates.
     */
    private boolean isShock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_test);
        ButterKnife.bind(this);
        // 获取系统振动服务
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The icon reflects the stored preference from the start.
        isShock = DataKeeper.get(this,"shock",true);
        if(isShock){
            iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock));
        }else{
            iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock_un));
        }
        Intent intent = getIntent();
        classno = intent.getIntExtra("classno",0);
        unitno = intent.getIntExtra("unitno",0);
        // The order must stay A, B, C, D to match the indices used by setSelectBg.
        textList.add(tv_a);
        textList.add(tv_b);
        textList.add(tv_c);
        textList.add(tv_d);
        // testno 0 is left out of the request, so the first request carries only the class and
        // unit.
        getTest(classno,unitno,0);
    }


    /**
     * Taps on option views are ignored while isTesting is true; each accepted tap records the tap
     * time and letter and passes the option index to setSelectBg.
     */
    @OnClick({R.id.iv_back,R.id.iv_shock,R.id.tv_a,R.id.tv_b,R.id.tv_c,R.id.tv_d})
    public void OnClick(View v) { switch (v.getId()) {
        case R.id.iv_shock:
            // Reads the stored preference rather than the field, flips it, updates the icon and
            // field, and saves it; turning vibration on also vibrates for 500 ms as feedback.
            isShock = DataKeeper.get(this,"shock",true);
            if(isShock){
                isShock = false;
                iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock_un));
                ToastUtil._short(this,"关闭震动");
                DataKeeper.put(this,"shock",false);
            }else{
                isShock = true;
                vibrator.vibrate(500);
                iv_shock.setImageDrawable(getResources().getDrawable(R.drawable.shock));
                ToastUtil._short(this,"打开震动");
                DataKeeper.put(this,"shock",true);
            }
            break;
        case R.id.iv_back:
            finish();
            break;
        case R.id.tv_a:
            if(!isTesting){
                endCurrentTime = System.currentTimeMillis();
                selectAnswer = "a";
                setSelectBg(0);
            }
            break;
        case R.id.tv_b:
            if(!isTesting){
                endCurrentTime = System.currentTimeMillis();
                selectAnswer = "b";
                setSelectBg(1);
            }
            break;
        case R.id.tv_c:
            if(!isTesting){
                endCurrentTime = System.currentTimeMillis();
                selectAnswer = "c";
                setSelectBg(2);
            }
            break;
        case R.id.tv_d:
            if(!isTesting){
                endCurrentTime = System.currentTimeMillis();
                selectAnswer = "d";
                setSelectBg(3);
            }
            break;
        }
    }

    /**
     * Shows a question from a reply and starts its answer timer. progress is zero-based, so
     * progress 2 of total 10 shows 3 and 10. All four options get the unselected outline
     * background again.
     */
    public void setQuestion(TestModel model){
        startCurrentTime = System.currentTimeMillis();
        tv_low_1.setText(String.valueOf(model.progress + 1));
        tv_low_2.setText(String.valueOf(model.total));
        tv_question.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),String.valueOf(model.progress + 1),model.content)));
        tv_a.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),"A",model.a)));
        tv_b.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),"B",model.b)));
        tv_c.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),"C",model.c)));
        tv_d.setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),"D",model.d)));
        for (TextView textView : textList) {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_stroke));
        }
    }

    /**
     * Marks option type (0 to 3) as chosen, locks further taps and sends the answer. Each option's
     * text is rebuilt from what is shown: the first character is taken as the letter and
     * everything from index 2 as the option body. The displayed text must therefore start with the
     * letter and one separator character, and be at least two characters long. The chosen option
     * uses test_question_2 on the blue background; the rest go back to test_question_1 on the
     * white outline.
     */
    public void setSelectBg(int type){
        isTesting = true;
        for (int i = 0; i < 4; i++) {
            if (i == type){
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_rectangle_blue));
                textList.get(i).setTextColor(getResources().getColor(R.color.color_black));
                textList.get(i).setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_2),textList.get(i).getText().toString().substring(0,1),textList.get(i).getText().toString().substring(2))));
            }else{
                textList.get(i).setText(Html.fromHtml(String.format(getResources().getString(R.string.test_question_1),textList.get(i).getText().toString().substring(0,1),textList.get(i).getText().toString().substring(2))));
                textList.get(i).setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_stroke));
                textList.get(i).setTextColor(getResources().getColor(R.color.color_000000));
            }
        }
        updateTest();
    }

    //做题
    public void getTest(int classno, int unitno, int testno){
        Map<String, Object> params = new HashMap<>();
        params.clear();
        if (classno != 0) {
            params.put("classno", classno);
        }
        if (unitno != 0) {
            params.put("unitno", unitno);
        }
        if (testno != 0) {
            params.put("testno", testno);
        }
        TestInterface.getTest(this, Tag, true,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params)),
                new TestInterface.TestRequest() {
                    @Override
                    public void onSuccess(TestModel model) {
                        if (model.score == -1){
                            // The resume prompt appears only when the first reply has non-zero
                            // progress; progress 0, or any later reply, goes straight on.
                            if(model.progress == 0 || isFirst){
                                isFirst = true;
                                // When choose is empty or null the returned question is shown;
                                // otherwise the question at next_testno is fetched through
                                // getLastTest.
                                if(TextUtils.isEmpty(model.choose)){
                                    questionNumber = model.testno;
                                    next_testno = model.next_testno;
                                    setQuestion(model);
                                }else{
                                    getLastTest(classno,unitno,model.next_testno);
                                }
                            }else{
                                // Set before the dialog so the getTest calls that follow either
                                // button skip this prompt.
                                isFirst = true;
                                DoubleConfirmDialog.builder(UnitTestActivity.this)
                                        .setContent("上次你答题到" + model.content + ",是否继续?")
                                        .setLeftButName("重新开始").setRightButName("继续")
                                        .setListener(new DoubleConfirmDialog.OnPermissionsDialogListener() {
                                            @Override
                                            public void cancleOnClick(DoubleConfirmDialog dialog) {
                                                dialog.dismiss();
                                                // Restart: resets the unit with type 2, and
                                                // resetUnit's reply loads it again from the start.
                                                resetUnit(model.classno,model.unitno,2);
                                            }

                                            @Override
                                            public void determineOnClick(DoubleConfirmDialog dialog) {
                                                dialog.dismiss();
                                                // Continue: the same choice as the direct path
                                                // above.
                                                if(TextUtils.isEmpty(model.choose)){
                                                    questionNumber = model.testno;
                                                    next_testno = model.next_testno;
                                                    setQuestion(model);
                                                }else{
                                                    getLastTest(classno,unitno,model.next_testno);
                                                }
                                            }

                                            @Override
                                            public void onDismiss() {

                                            }
                                        }).show();
                            }
                        }else{
                            // A reply that already carries a score skips the quiz; next_unitno is
                            // passed on as unitno.
                            Intent titleintent = new Intent(UnitTestActivity.this, TestResultActivity.class);
                            titleintent.putExtra("true", model.true_num);
                            titleintent.putExtra("total", model.total_num);
                            titleintent.putExtra("classno", model.classno);
                            titleintent.putExtra("unitno", model.next_unitno);
                            startActivity(titleintent);
                            finish();
                        }
                    }

                    // Errors are not reported, and the screen stays as it is.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    //上次答题
    public void getLastTest(final int classno, final int unitno, int testno){
        Map<String, Object> params = new HashMap<>();
        params.clear();
        if (classno != 0) {
            params.put("classno", classno);
        }
        if (unitno != 0) {
            params.put("unitno", unitno);
        }
        if (testno != 0) {
            params.put("testno", testno);
        }
        TestInterface.getLastTest(this, Tag, true,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params)),
                new TestInterface.LastTestRequest() {
                    @Override
                    public void onSuccess(TestModel model) {
                        questionNumber = model.testno;
                        next_testno = model.next_testno;
                        setQuestion(model);
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    /**
     * Sends the tapped answer for questionNumber with choose, the elapsed milliseconds and the
     * device IP, with testno and time as strings. It must run after setSelectBg has set
     * selectAnswer and endCurrentTime.
     */
    public void updateTest(){
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("testno",String.valueOf(questionNumber));
        params.put("choose",selectAnswer);
        params.put("time",String.valueOf(endCurrentTime - startCurrentTime));
        params.put("ip",Network.getIPAddress(this));
        TestInterface.updateTest(this, Tag, true,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params)),
                new TestInterface.UpdateTestRequest() {
                    @Override
                    public void onSuccess(final TestModel model) {
                        if(model.is_true){
                            ToastUtil._short(UnitTestActivity.this,"答题正确");
                        }else{
                            // A wrong answer vibrates for 500 ms only when isShock is on.
                            if(isShock){
                                vibrator.vibrate(500);
                            }
                            ToastUtil._short(UnitTestActivity.this,"答题错误");
                        }

                        // On the last answer the result screen opens 1500 ms later, after the
                        // right or wrong toast; isTesting stays true meanwhile, so no more taps
                        // are taken.
                        if(model.is_finish){
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable(){
                                public void run() {
                                    ToastUtil._short(UnitTestActivity.this,"答题结束");
                                    Intent titleintent = new Intent(UnitTestActivity.this, TestResultActivity.class);
                                    titleintent.putExtra("true", model.true_num);
                                    titleintent.putExtra("total", model.total_num);
                                    titleintent.putExtra("classno", model.classno);
                                    titleintent.putExtra("unitno", model.next_unitno);
                                    startActivity(titleintent);
                                    finish();
                                }
                            }, 1500);
                        }else{
                            // Options are unlocked before the next request. next_testno comes from
                            // the reply for the question just answered.
                            isTesting = false;
                            getTest(classno,unitno,next_testno);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The answer can be given again.
                        isTesting = false;
                    }
                });
    }

    /**
     * Resets the unit with the given type, sending all three values even when zero. On success the
     * unit is loaded again with testno 0, and because isFirst is already true the resume prompt is
     * not shown again.
     */
    public void resetUnit(final int classno,final int unitno,int type){
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("classno",classno);
        params.put("unitno",unitno);
        params.put("type",type);
        TestInterface.resetUnit(this, Tag, true,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.objectToJson(params)),
                new TestInterface.ResetUnitRequest() {
                    @Override
                    public void onSuccess(EmptyModel model) {
                        getTest(classno,unitno,0);
                    }

                    // A failed reset leaves the screen without a newly loaded question.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }
}
