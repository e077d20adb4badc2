/*
 * Checks registration, login and the agreement page through their activities, and how login routes
 * by the server's progress for the user. The static helpers at the top are shared with
 * AccountCentreTest. open() clicks a view and returns the next started intent. login() and
 * process() ask the server directly. quiz() earns a user their points. Each test registers its own
 * mobile number, so tests do not share accounts.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorsano.book.activity.BuyCardsActivity;
import com.lorsano.book.activity.LoginActivity;
import com.lorsano.book.activity.MainActivity;
import com.lorsano.book.activity.ProtocolActivity;
import com.lorsano.book.activity.QuestionActivity;
import com.lorsano.book.activity.QuestionResultActivity;
import com.lorsano.book.activity.RegisterActivity;
import com.lorsano.book.activity.SplashActivity;
import com.lorsano.book.utils.DataKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import okhttp3.OkHttpClient;

/** Register, log in and the agreement page, with their checks and routing. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // ---- helpers, also used by AccountCentreTest ----

    /** Clicks the view and returns the intent of the screen it opened. */
    static Intent open(Activity a, int id) {
        // The click is followed by idle(), so any request the click starts has settled before the
        // next started intent is read.
        a.findViewById(id).performClick();
        TestSupport.idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so one intent is
        // never returned twice. It is null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The token user/mobile_login gives, or null when the server refuses. */
    static String login(String mobile, String password) throws Exception {
        // TestSupport.call fails with AssertionError when the server refuses, so catching it turns
        // a refused login into null.
        try {
            return TestSupport.call("user/mobile_login/", null, json("mobile", mobile, "password", rsa(password)).toString())
                    .get("token").getAsString();
        } catch (AssertionError e) {
            return null;
        }
    }

    /** Answers the placement quiz with the right letters, earning one point each. */
    static void quiz(String token) {
        // One answer letter per question. Question no takes charAt(no - 1), so question 1 gets a,
        // question 4 gets d and question 10 gets b; ten questions in all.
        String right = "abcdabcdab";
        for (int no = 1; no <= right.length(); no++) {
            TestSupport.call("main/update_question/", token, "{\"question\":" + no + ",\"choose\":\""
                    + right.charAt(no - 1) + "\",\"time\":1,\"ip\":\"127.0.0.1\"}");
        }
    }

    static JsonObject process(String token) {
        // Progress for the user as JSON, for example nickname, need_question, question_score and
        // has_buy_card, as the tests read them.
        return TestSupport.call("main/process/", token, null);
    }

    // ---- register ----

    @Test
    public void registerFromLoginLink() throws Exception {
        // start_to is put on the login intent to show that the register link passes it on
        // unchanged.
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("start_to", "question_is_test"));
        Intent toRegister = open(login, R.id.tv_register);
        assertEquals("question_is_test", toRegister.getStringExtra("start_to"));
        RegisterActivity reg = start(RegisterActivity.class, toRegister);
        String mobile = mobile();
        TextView tvCode = reg.findViewById(R.id.tv_code);

        // The code button checks the phone field before sending anything.
        click(reg, R.id.tv_code);
        assertEquals("手机号不能为空!", toast());
        type(reg, R.id.edt_phone, mobile);
        tap(tvCode);
        // Either 60 or 59 is accepted, because the first countdown tick may or may not have run by
        // now.
        assertTrue(tvCode.getText().toString().matches("(60|59)s重新获取"));   // the first tick
        String sms = TestSupport.server().codeFor(mobile);
        // A second tap during the countdown only warns: the server's code for the number stays the
        // same, so no new code was sent.
        tap(tvCode);
        assertEquals(app().getString(R.string.after_60s), toast());
        assertEquals(sms, TestSupport.server().codeFor(mobile));

        // each check in turn: its toast, nothing registered
        type(reg, R.id.edt_phone, "");
        // Each empty or wrong field is filled in turn, so every click shows the toast of the next
        // check in order: phone, code, password, match, agreement.
        click(reg, R.id.btn_register);
        assertEquals("手机号不能为空!", toast());
        type(reg, R.id.edt_phone, mobile);
        click(reg, R.id.btn_register);
        assertEquals("验证码不能为空!", toast());
        type(reg, R.id.edt_code, sms);
        click(reg, R.id.btn_register);
        assertEquals("密码不能为空!", toast());
        type(reg, R.id.edt_password, PW);
        type(reg, R.id.edt_confirm_password, PW + "x");
        click(reg, R.id.btn_register);
        assertEquals("俩次密码输入不一致!", toast());
        type(reg, R.id.edt_confirm_password, PW);
        click(reg, R.id.btn_register);
        assertEquals("未勾选用户协议!", toast());
        // None of the local refusals created an account, so login is still refused.
        assertNull(login(mobile, PW));

        // wrong SMS code: the server's description, still no user
        ((CheckBox) reg.findViewById(R.id.ck_protocol)).setChecked(true);
        // The agreement box is ticked so the wrong code is the only failure left, and the server's
        // reason shows in a dialog.
        type(reg, R.id.edt_code, sms.equals("000000") ? "111111" : "000000");
        click(reg, R.id.btn_register);
        assertEquals("验证码错误", dialogText());
        assertNull(login(mobile, PW));

        // the countdown ends after 60 s and a new code can be had
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(app().getString(R.string.send_code), tvCode.getText().toString());
        tap(tvCode);
        assertTrue(tvCode.getText().toString().matches("(60|59)s重新获取"));   // the first tick

        // The latest code is read again because the second request may have replaced the first
        // one.
        type(reg, R.id.edt_code, TestSupport.server().codeFor(mobile));
        Intent next = open(reg, R.id.btn_register);
        String token = login(mobile, PW);   // the RSA password works
        // Registration stores the same token that a later login returns.
        assertEquals(token, DataKeeper.get(app(), "Token", ""));
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        // After registering, the screen goes to the quiz and closes itself.
        assertTrue(reg.isFinishing());
    }

    // ---- agreement page ----

    @Test
    public void agreementLinkShowsPage() {
        RegisterActivity reg = start(RegisterActivity.class, new Intent(app(), RegisterActivity.class));
        // The register screen's agreement link opens the same agreement page as the about screen.
        ProtocolActivity page = start(ProtocolActivity.class, open(reg, R.id.tv_protocol));
        assertEquals("注册协议", text(page, R.id.tv_name));
        assertEquals("https://www.app.example/blank-1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        // The page's own back button closes it.
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    // ---- log in ----

    @Test
    public void loginFromSplash() throws Exception {
        String mobile = mobile();
        String token = register(mobile);
        SplashActivity splash = start(SplashActivity.class, new Intent(app(), SplashActivity.class));
        // The splash screen stores a visitor token, and a failed login must leave it in place.
        String visitor = DataKeeper.get(app(), "Token", "");
        LoginActivity login = start(LoginActivity.class, open(splash, R.id.tv_no_login));
        // The skip-login link on the splash opens login and closes the splash.
        assertTrue(splash.isFinishing());

        click(login, R.id.btn_login);
        assertEquals("手机号不能为空!", toast());
        type(login, R.id.edt_phone, mobile);
        click(login, R.id.btn_login);
        assertEquals("密码不能为空!", toast());
        type(login, R.id.edt_password, PW + "x");
        click(login, R.id.btn_login);
        // Wrong credentials pass the local checks, so the server's refusal shows in a dialog.
        assertEquals("账号或密码错误", dialogText());
        assertEquals(visitor, DataKeeper.get(app(), "Token", ""));

        type(login, R.id.edt_password, PW);
        // A handler is attached to the java.util.logging logger named after OkHttpClient only for
        // the successful login, to capture what the client logs.
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        StreamHandler log = new StreamHandler(logged, new SimpleFormatter());
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        Intent next = open(login, R.id.btn_login);
        // StreamHandler buffers its output, so it must be flushed before the captured text is
        // read.
        log.flush();
        // The handler is removed again so later tests do not write into this buffer.
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
        assertFalse(logged.toString().contains(mobile));   // no bodies in the log of a release build
        assertEquals(token, DataKeeper.get(app(), "Token", ""));
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Routing by main/process for a user with the quiz done: no card, then a card bought with points. */
    @Test
    public void loginRoutesByProcess() throws Exception {
        String mobile = mobile();
        String token = register(mobile);
        // The quiz is done first, so the routing below depends only on whether a card is bought.
        quiz(token);
        assertEquals(BuyCardsActivity.class.getName(), loginAs(null, mobile).getComponent().getClassName());
        // Buying class 1 with the points from the quiz gives the user a card, so the next login
        // goes to the main screen.
        TestSupport.call("main/buy_class/", token, "{\"classno\":1}");
        assertEquals(MainActivity.class.getName(), loginAs(null, mobile).getComponent().getClassName());
    }

    private Intent loginAs(Intent intent, String mobile) {
        // A null intent means a plain login start; a given intent carries the start_to of the
        // screen that sent the user.
        LoginActivity login = start(LoginActivity.class, intent != null ? intent : new Intent(app(), LoginActivity.class));
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_password, PW);
        Intent next = open(login, R.id.btn_login);
        // Every successful login here closes the login screen.
        assertTrue(login.isFinishing());
        return next;
    }

    /** From the quiz result: the visitor's quiz is merged into the account; without a visitor, straight on. */
    @Test
    public void loginFromQuizResultMergesVisitor() throws Exception {
        // A visitor who finished the quiz; its token is kept under both keys, as the result
        // screen's login path expects.
        String visitor = TestSupport.quizDone();
        DataKeeper.put(app(), "Token", visitor);
        DataKeeper.put(app(), "Tourists_Token", visitor);
        // The visitor's score is read before the merge because the visitor token stops working
        // afterwards.
        float score = process(visitor).get("question_score").getAsFloat();
        QuestionResultActivity result = start(QuestionResultActivity.class,
                new Intent(app(), QuestionResultActivity.class).putExtra("is_progress", false));
        Intent toLogin = open(result, R.id.tv_login);
        // The result screen's login link sets start_to so that login returns to the result.
        assertEquals("question_result", toLogin.getStringExtra("start_to"));

        String mobile = mobile();
        String token = register(mobile);
        Intent next = loginAs(toLogin, mobile);
        assertEquals(QuestionResultActivity.class.getName(), next.getComponent().getClassName());
        // The return to the result clears the task, so back does not lead to login again.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // After the merge the stored visitor token reads back as empty.
        assertEquals("", DataKeeper.get(app(), "Tourists_Token", "x"));
        JsonObject p = process(token);
        assertFalse(p.get("need_question").getAsBoolean());
        // The merged account keeps the visitor's score within 0.01 and no longer needs the quiz.
        assertEquals(score, p.get("question_score").getAsFloat(), 0.01);
        // The visitor token is refused afterwards, and the refusal's message contains the server
        // code 1000.
        assertTrue(assertThrows(AssertionError.class, () -> process(visitor)).getMessage().contains("1000"));

        // no visitor token stored: on to the result, nothing merged
        String other = mobile();
        String otherToken = register(other);
        // The same toLogin intent is reused; the visitor key is now empty, so this login goes to
        // the result without merging.
        next = loginAs(toLogin, other);
        assertEquals(QuestionResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(process(otherToken).get("need_question").getAsBoolean());
    }
}
