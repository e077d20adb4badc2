/*
 * Tests the unit test screen for class 1, unit 2, against the local backend, as a member whose
 * cards are made. A test may first answer questions through the server; test() then stores the
 * token and opens UnitTestActivity. The tests check the progress counters, the resume dialog and
 * the result Intent, using title() to read a question's text from the server for comparison.
 * Questions 13 to 16 form this unit, so screen position k shows testno 12+k.
 */
package com.lorsano.book;

import static com.lorsano.book.LearningTest.click;
import static com.lorsano.book.LearningTest.dialog;
import static com.lorsano.book.LearningTest.find;
import static com.lorsano.book.LearningTest.next;
import static com.lorsano.book.LearningTest.start;
import static com.lorsano.book.LearningTest.unit;
import static com.lorsano.book.LearningTest.unitIntent;
import static com.lorsano.book.TestSupport.call;
import static com.lorsano.book.TestSupport.press;
import static com.lorsano.book.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorsano.book.activity.TestResultActivity;
import com.lorsano.book.activity.UnitTestActivity;
import com.lorsano.book.utils.DataKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The unit test (as UnitFinishActivity starts it) and its result. */
@RunWith(RobolectricTestRunner.class)
public class UnitTestScreenTest {

    /**
     * JUnit makes a new instance for each test, so token starts null; a test sets it before test()
     * to reuse a user who has already answered on the server.
     */
    private String token;

    private UnitTestActivity test() {
        // An existing token is kept, so a second test() call in the same method reopens the screen
        // for the same user and progress.
        token = token == null ? TestSupport.member(true) : token;
        DataKeeper.put(RuntimeEnvironment.getApplication(), "Token", token);
        return start(UnitTestActivity.class, unitIntent(UnitTestActivity.class, 2)).get();
    }

    private void answer(int testno) {
        // Always chooses 'a', as a second client would, so the server records progress behind the
        // screen's back.
        call("main/update_test/", token, "{\"testno\":" + testno + ",\"choose\":\"a\",\"time\":1,\"ip\":\"1\"}");
    }

    private String title(int testno) {
        // Returns the server's text for one testno, which the tests look for in the question view.
        return call("main/get_test/", token, "{\"classno\":1,\"unitno\":2,\"testno\":" + testno + "}").get("content").getAsString();
    }

    /** A fresh unit runs question by question to the finish, then TestResultActivity. */
    @Test
    public void unitTestRunsToFinishAndOpensResult() {
        UnitTestActivity t = test();
        assertNull(dialog());
        assertEquals("4", text(t, R.id.tv_low_2));
        for (int k = 1; k <= 4; k++) {
            assertEquals(String.valueOf(k), text(t, R.id.tv_low_1));
            // The check only needs the server's title somewhere in the view's text, hence
            // contains.
            assertTrue(text(t, R.id.tv_question).contains(title(12 + k)));
            click(t, R.id.tv_a);
        }
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        Intent r = next(t, TestResultActivity.class, 0);
        assertTrue(t.isFinishing());
        JsonObject u = unit(token, 2);
        assertTrue(u.get("is_test_finish").getAsBoolean());
        int right = r.getIntExtra("true", -1);
        // The stored score is right*100/4 rounded: 3 right give 75, and 1 right gives 25.
        assertEquals(Math.round(right * 100f / 4), u.get("this_score").getAsInt());
        assertEquals(4, r.getIntExtra("total", -1));
        assertEquals(1, r.getIntExtra("classno", 0));
        // Unlike the unitno 2 that test() opened, the unitno extra is the next unit, 3.
        assertEquals(3, r.getIntExtra("unitno", 0));       // next_unitno
    }

    /** Resume dialog: continue shows the next unanswered question; restart resets the test. */
    @Test
    public void resumeDialogContinuesOrRestarts() {
        token = TestSupport.member(true);
        // Answering 13 leaves the user at question 14, which the resume dialog names.
        answer(13);
        UnitTestActivity t = test();
        assertNotNull(find(dialog(), TextView.class, "上次你答题到" + title(14) + ",是否继续?"));
        press("继续");
        assertEquals("2", text(t, R.id.tv_low_1));
        assertTrue(text(t, R.id.tv_question).contains(title(14)));

        // The reopened screen uses the same token with progress still at 14, so the dialog appears
        // again; restarting sets progress on the server back to 0.
        t = test();
        press("重新开始");
        assertNull(dialog());
        assertEquals("1", text(t, R.id.tv_low_1));
        assertEquals(0, call("main/get_test/", token, "{\"classno\":1,\"unitno\":2}").get("progress").getAsInt());
    }

    /** The next question was answered meanwhile (second client): get_last_test skips past it. */
    @Test
    public void earlierAnswerIsSkippedThroughLastTest() {
        UnitTestActivity t = test();
        assertEquals("1", text(t, R.id.tv_low_1));
        // Another client answers 14 while the screen shows 13, so the tap on 13 moves the screen
        // on to position 3, testno 15.
        answer(14);
        click(t, R.id.tv_a);
        assertEquals("3", text(t, R.id.tv_low_1));
        assertTrue(text(t, R.id.tv_question).contains(title(15)));
    }

    /** An answer lost to the network can be given again. */
    @Test
    public void failedAnswerCanBeGivenAgain() throws Exception {
        UnitTestActivity t = test();
        String url = System.getProperty("book.api.url");
        TestSupport.apiUrl(TestSupport.nowhere());
        try {
            // click idles the looper, so the failing answer and its error dialog complete before
            // the finally block restores the URL.
            click(t, R.id.tv_a);
        } finally {
            TestSupport.apiUrl(url);
        }
        assertEquals(t.getString(R.string.network_excption), TestSupport.dialogText());
        click(t, R.id.tv_a);
        assertEquals("2", text(t, R.id.tv_low_1));
    }

    /** A finished unit goes straight to the result with UnitTestActivity's extras; back closes. */
    @Test
    public void testResultShowsScoreAndGoesBack() {
        token = TestSupport.member(true);
        // All four questions are answered beforehand, so opening the screen goes straight to the
        // result.
        for (int w = 13; w <= 16; w++) answer(w);
        UnitTestActivity t = test();
        Intent r = next(t, TestResultActivity.class, 0);
        assertTrue(t.isFinishing());
        int right = call("main/get_test/", token, "{\"classno\":1,\"unitno\":2}").get("true_num").getAsInt();
        TestResultActivity res = start(TestResultActivity.class, r).get();
        // true_num from the server appears on the result screen as a count over the four
        // questions.
        assertEquals(right + "/4", text(res, R.id.tv_score));
        click(res, R.id.btn_back);
        assertTrue(res.isFinishing());
    }
}
