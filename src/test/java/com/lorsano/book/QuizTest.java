/*
 * Drives the placement quiz end to end under Robolectric against the local backend that
 * TestSupport starts. Users are made through direct server calls, and their token is stored with
 * DataKeeper so each screen acts as that user. Each test then starts activities, taps views and
 * checks the started Intent, toasts, dialogs and server state. registered makes tokens with chosen
 * answers, and next asserts and returns the Intent a screen started, which start then opens as the
 * following screen. KEY ties the answers given to the expected vibration, scores and analysis
 * numbers.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.lorsano.book.activity.BuyCardsActivity;
import com.lorsano.book.activity.LoginActivity;
import com.lorsano.book.activity.QuestionActivity;
import com.lorsano.book.activity.QuestionMessageActivity;
import com.lorsano.book.activity.QuestionResultActivity;
import com.lorsano.book.activity.SplashActivity;
import com.lorsano.book.activity.StartActivity;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.utils.mp_ChartUtils.SetLineChartEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Routing with a stored token, the placement quiz, its result and the analysis. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The right letters of the ten quiz questions in stubs/server/data.json. */
    private static final String KEY = "abcdabcdab";

    /** A mobile user registered as RegisterActivity does it (not a visitor); answers the quiz with `answers` if given. */
    private static String registered(String answers) throws Exception {
        // register goes through the mobile code and registration calls, so the token is a member's
        // rather than a visitor's, and the splash screen routes it differently.
        String token = register(mobile());
        // Questions are numbered from 1, and the loop ends at once when answers is null, leaving
        // the quiz unanswered; question q takes letter q-1, so "abcd" answers questions 1 to 4
        // with a, b, c and d.
        for (int q = 1; answers != null && q <= answers.length(); q++) {
            call("main/update_question/", token, "{\"question\":" + q + ",\"choose\":\"" + answers.charAt(q - 1) + "\"}");
        }
        return token;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // different start; if nothing was started, getComponent throws a NullPointerException
        // instead of failing the assertion.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void memberTakesPlacementQuizToTheEnd() throws Exception {
        String token = registered(null);
        DataKeeper.put(app(), "Token", token);
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pl_test).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_no_login).getVisibility());   // members need no login link
        tap(splash.findViewById(R.id.tv_test));
        QuestionActivity quiz = start(QuestionActivity.class, next(splash, QuestionActivity.class));
        assertEquals("abandon", text(quiz, R.id.tv_question));
        assertEquals("10", text(quiz, R.id.tv_low_2));
        Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 1; i <= 10; i++) {
            assertEquals(String.valueOf(i), text(quiz, R.id.tv_low_1));
            // Asserting the stored shock flag and the vibrator right after each toggle shows that
            // turning vibration on vibrates once and turning it off does not.
            if (i == 3 || i == 6) {   // vibration off before question 3, on again before 6
                tap(quiz.findViewById(R.id.iv_shock));
                assertEquals(i == 3 ? "关闭震动" : "打开震动", ShadowToast.getTextOfLatestToast());
                assertEquals(i == 6, DataKeeper.get(app(), "shock", true));
                assertEquals(i == 6, shadowOf(vibrator).isVibrating());
                // Runs the toggle's queued posts before the answer tap, so its vibration is not
                // mistaken for the answer's.
                TestSupport.idle();
            }
            quiz.findViewById(R.id.tv_a).performClick();
            if (i == 1) {   // a second tap while the answer is on its way is ignored
                // runOneTask runs only the next queued task, which re-enables clicks, and not the
                // answer's follow-up; the tap on tv_b therefore lands while the first answer is
                // pending, and the question 1 checks below hold only if that tap is dropped.
                shadowOf(Looper.getMainLooper()).runOneTask();   // the click debounce opens again
                quiz.findViewById(R.id.tv_b).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Every answer is 'a', so a question is wrong when its KEY letter differs: question 2
            // (key 'b') is wrong, and question 5 (key 'a') is right. Because vibration is off for
            // questions 3 to 5, only wrong answers outside that range vibrate.
            boolean wrong = KEY.charAt(i - 1) != 'a';
            assertEquals(wrong && (i < 3 || i >= 6), shadowOf(vibrator).isVibrating());
            TestSupport.idle();
        }
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        // The quiz ends by opening the result without is_progress and shows no error dialog.
        assertFalse(next(quiz, QuestionResultActivity.class).hasExtra("is_progress"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        JsonObject process = TestSupport.call("main/process/", token, null);
        assertFalse(process.get("need_question").getAsBoolean());
        // Ten 'a' answers match KEY at questions 1, 5 and 9, and these three right answers of ten
        // give a score of 30.
        assertEquals(30f, process.get("question_score").getAsFloat(), 0.01f);
    }

    @Test
    public void memberResultLightsStepsThenShowsScoreAndOpensAnalysis() throws Exception {
        DataKeeper.put(app(), "Token", registered("aaaaaaaaaa"));
        QuestionResultActivity result = start(QuestionResultActivity.class, new Intent(app(), QuestionResultActivity.class));
        // A tap before the steps finish must neither toast nor start an activity.
        tap(result.findViewById(R.id.btn_next));   // steps not done yet: nothing happens
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
        String done = result.getString(R.string.question_result_2);
        // Looper idling cannot advance a real timer, so the loop polls up to 100 times with 100 ms
        // sleeps, about ten seconds in all, and stops as soon as the title shows the finished
        // text.
        for (int i = 0; i < 100 && !done.equals(text(result, R.id.tv_title)); i++) {   // steps come 1.5 s apart (real timer)
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, text(result, R.id.tv_title));
        assertEquals("30.0", text(result, R.id.tv_score));
        // A member needs no login link on the result.
        assertEquals(View.GONE, result.findViewById(R.id.tv_login).getVisibility());
        tap(result.findViewById(R.id.btn_next));
        next(result, QuestionMessageActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void visitorWhoFinishedLandsOnResultAndMustLogIn() {
        // A visitor who has answered every question is routed by the splash straight to the
        // result.
        DataKeeper.put(app(), "Token", TestSupport.quizDone());
        SplashActivity splash = start(SplashActivity.class, null);
        Intent intent = next(splash, QuestionResultActivity.class);
        // The default is true, so this passes only when is_progress is present and set to false.
        assertFalse(intent.getBooleanExtra("is_progress", true));
        QuestionResultActivity result = start(QuestionResultActivity.class, intent);
        assertEquals(result.getString(R.string.question_result_2), text(result, R.id.tv_title));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_login).getVisibility());
        tap(result.findViewById(R.id.btn_next));
        assertEquals("请登录后查看!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
        tap(result.findViewById(R.id.tv_login));
        // start_to tells the login screen where to go back to afterwards.
        assertEquals("question_result", next(result, LoginActivity.class).getStringExtra("start_to"));
    }

    @Test
    public void splashSendsMembersToStartOrBuyCards() throws Exception {
        // Both users answer the whole quiz correctly, so they differ only by the purchase below.
        String bought = registered(KEY), notBought = registered(KEY);
        TestSupport.call("main/buy_class/", bought, "{\"classno\":1}");   // ten points pay for class 1
        DataKeeper.put(app(), "Token", bought);
        SplashActivity splash = start(SplashActivity.class, null);
        next(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
        DataKeeper.put(app(), "Token", notBought);
        // A fresh splash instance has its own started-intent queue, so the second route is checked
        // on its own.
        splash = start(SplashActivity.class, null);
        next(splash, BuyCardsActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")   // a phone-sized screen, so list rows are laid out
    public void analysisShowsStrangeWordsErrorWordsAndChart() throws Exception {
        DataKeeper.put(app(), "Token", registered("aaaaaaaaaa"));   // right: questions 1, 5, 9
        QuestionMessageActivity analysis = start(QuestionMessageActivity.class, new Intent(app(), QuestionMessageActivity.class));
        RecyclerView list = analysis.findViewById(R.id.rvStrong);
        // Seven rows, matching the seven questions answered wrong.
        assertEquals(7, list.getAdapter().getItemCount());
        // getChildAt(0) returns a row only because the phone-sized qualifier lets the RecyclerView
        // lay out its children.
        assertEquals("purchase", ((TextView) list.getChildAt(0).findViewById(R.id.tv_strange_word)).getText().toString());
        String[] lines = text(analysis, R.id.tv_error_word).split("\n");
        assertEquals(7, lines.length);
        assertEquals("购买,purchase,", lines[0]);
        LineChart chart = analysis.findViewById(R.id.mLineChart);
        // Dataset 0 holds right answers per group and dataset 1 the rate in percent. The numbers
        // fit groups of 3, 3, 2 and 2 questions: 1 of 3 gives 33, 0 gives 0, and 1 of 2 gives 50.
        float[] right = {1, 1, 0, 1}, rate = {33, 33, 0, 50};
        for (int j = 0; j < 4; j++) {
            assertEquals(right[j], ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntryForIndex(j).getY(), 0f);
            assertEquals(rate[j], ((LineDataSet) chart.getData().getDataSetByIndex(1)).getEntryForIndex(j).getY(), 0f);
        }
        tap(analysis.findViewById(R.id.btn_next));
        next(analysis, BuyCardsActivity.class);
    }

    /** An answer lost to the network can be given again; with no question shown, a tap sends nothing. */
    @Test
    public void failedAnswerCanBeGivenAgainAndNoQuestionTakesNoAnswer() throws Exception {
        DataKeeper.put(app(), "Token", TestSupport.visitor());
        QuestionActivity quiz = start(QuestionActivity.class, null);
        // The real URL is saved so that the finally block restores it even if the tap throws,
        // which keeps later tests pointed at the backend.
        String url = System.getProperty("book.api.url");
        // nowhere returns a loopback port with no listener, so the answer fails with a connection
        // error.
        apiUrl(nowhere());
        try {
            tap(quiz.findViewById(R.id.tv_a));
            TestSupport.idle();
        } finally {
            apiUrl(url);
        }
        assertEquals(quiz.getString(R.string.network_excption), dialogText());
        // With the URL restored, the same answer reaches the server and the counter moves to 2.
        // The failed attempt therefore neither advanced the quiz nor blocked it.
        tap(quiz.findViewById(R.id.tv_a));
        TestSupport.idle();
        assertEquals("2", text(quiz, R.id.tv_low_1));

        DataKeeper.put(app(), "Token", TestSupport.quizDone());
        QuestionActivity done = start(QuestionActivity.class, null);   // the server has no question left
        tap(done.findViewById(R.id.tv_a));
        TestSupport.idle();
        // With no question loaded, the option has no text and the tap leaves it unchanged.
        assertEquals("", text(done, R.id.tv_a));
    }

    /** The chart keeps the three series of every group, and filling the same chart again updates all of them. */
    @Test
    public void chartKeepsEveryGroupAndRefillsEverySeries() {
        LineChart chart = new LineChart(app(), null);
        // Each argument holds two groups, so three series times two groups make six datasets.
        new SetLineChartEntity(chart, series(1, 2), series(3, 4), series(5, 6));
        assertEquals(6, chart.getData().getDataSetCount());
        new SetLineChartEntity(chart, series(7, 8), series(9, 10), series(11, 12));
        // The expected order lists group 0's three series (7, 9, 11) and then group 1's (8, 10,
        // 12), so the datasets run group by group.
        float[] want = {7, 9, 11, 8, 10, 12};
        for (int i = 0; i < 6; i++) {
            assertEquals(want[i], ((LineDataSet) chart.getData().getDataSetByIndex(i)).getEntryForIndex(0).getY(), 0f);
        }
    }

    /** One group per value, each a single entry at x 0. */
    @SuppressWarnings("unchecked")
    private static List<Entry>[] series(float... ys) {
        // Java forbids creating a generic array, hence the raw List array and the unchecked
        // suppression.
        List<Entry>[] groups = new List[ys.length];
        for (int i = 0; i < ys.length; i++) groups[i] = Collections.singletonList(new Entry(0, ys[i]));
        return groups;
    }
}
