/*
 * Drives the account centre and the screens it opens under Robolectric, against the server that
 * TestSupport reaches. Each screen test gets a fresh registered and logged-in user from centre(),
 * which fills the mobile and token fields that the asserts read afterwards. It also calls
 * UserInterface and CardInterface directly, through one listener class, for the calls that no
 * screen makes. The login, process, quiz, toast and type helpers come from AccountTest. Progress
 * is read back from the server with process().
 */
package com.lorsano.book;

import static com.lorsano.book.AccountTest.login;
import static com.lorsano.book.TestSupport.*;
import static com.lorsano.book.AccountTest.open;
import static com.lorsano.book.AccountTest.process;
import static com.lorsano.book.AccountTest.quiz;
import static com.lorsano.book.AccountTest.toast;
import static com.lorsano.book.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lorsano.book.activity.AboutActivity;
import com.lorsano.book.activity.BuyCardsActivity;
import com.lorsano.book.activity.LoginActivity;
import com.lorsano.book.activity.ModifyNameActivity;
import com.lorsano.book.activity.ModifyPdActivity;
import com.lorsano.book.activity.OrderActivity;
import com.lorsano.book.activity.PersonalCenterActivity;
import com.lorsano.book.activity.ProtocolActivity;
import com.lorsano.book.entity.EmptyModel;
import com.lorsano.book.entity.RegisterModel;
import com.lorsano.book.retrofit.Interface.UserInterface;
import com.lorsano.book.retrofit.Interface.CardInterface;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.widget.DoubleConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Account centre, nickname, password, about page, and the calls no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    /**
     * Both are set by centre() and stay valid for the rest of the test that called it, so asserts
     * can compare server state with them.
     */
    private String mobile, token;

    /** A registered user, logged in as HomeFragment's avatar finds it; the account centre opened. */
    private ActivityController<PersonalCenterActivity> centre() throws Exception {
        // A fresh number per test keeps accounts apart, since every test registers on the same
        // server.
        mobile = mobile();
        token = register(mobile);
        // Token and nickname are stored before the activity is built because the screen is
        // expected to find them already there when it opens.
        DataKeeper.put(app(), "Token", token);
        // The nickname is the one the server gave at registration, so the name label shows the
        // server's default rather than a value from the test.
        DataKeeper.put(app(), "nickname", process(token).get("nickname").getAsString());
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist before idle() is called.
        ActivityController<PersonalCenterActivity> c = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent(app(), PersonalCenterActivity.class)).setup();
        TestSupport.idle();
        return c;
    }

    @Test
    public void accountCentreLinksAndLogout() throws Exception {
        PersonalCenterActivity pc = centre().get();
        // The default nickname is the prefix plus the mobile number from index 7 onward; for
        // 12345678901 the label would end in 用户8901.
        assertEquals("用户名: 用户" + mobile.substring(7), text(pc, R.id.tv_name));
        int[] links = {R.id.tv_name, R.id.tv_order_inquire, R.id.tv_buy_card, R.id.tv_modify_password, R.id.tv_about};
        Class<?>[] screens = {ModifyNameActivity.class, OrderActivity.class, BuyCardsActivity.class, ModifyPdActivity.class, AboutActivity.class};
        // links and screens are parallel arrays, so index i pairs a view id with the activity
        // class that clicking it must open.
        for (int i = 0; i < links.length; i++) {
            // open() takes the started intent off the shadow's queue, so each check sees only the
            // intent from its own click.
            assertEquals(screens[i].getName(), open(pc, links[i]).getComponent().getClassName());
        }

        click(pc, R.id.btn_login_out);
        // Logout does not act at once; it shows a confirm dialog, which must be the latest dialog
        // and a DoubleConfirmDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DoubleConfirmDialog);
        // Cancel must close the dialog and change nothing: the stored token stays and no activity
        // is started.
        press("取消");
        assertFalse(confirm.isShowing());
        assertEquals(token, DataKeeper.get(app(), "Token", ""));
        assertNull(shadowOf(pc).getNextStartedActivity());

        // A second logout click is needed because the first dialog was dismissed by cancel.
        click(pc, R.id.btn_login_out);
        press("确定");
        Intent next = shadowOf(pc).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Flags are compared exactly, so the login screen must start with new-task and clear-task
        // set and with no other flag, which leaves no back stack behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Both stored values read back as empty, so a later screen sees the user as logged out.
        assertEquals("", DataKeeper.get(app(), "Token", ""));
        assertEquals("", DataKeeper.get(app(), "nickname", ""));
        assertTrue(pc.isFinishing());
    }

    @Test
    public void changeNickname() throws Exception {
        ActivityController<PersonalCenterActivity> c = centre();
        // The nickname is read from the server first so the blank-input case can show that nothing
        // was sent.
        String before = process(token).get("nickname").getAsString();
        ModifyNameActivity m = start(ModifyNameActivity.class, open(c.get(), R.id.tv_name));
        // Two spaces count as no nickname, so input is expected to be trimmed before the empty
        // check.
        type(m, R.id.edt_nick_name, "  ");
        click(m, R.id.btn_confirm);
        assertEquals("请输入昵称", toast());
        assertEquals(before, process(token).get("nickname").getAsString());

        type(m, R.id.edt_nick_name, "小明");
        click(m, R.id.btn_confirm);
        assertEquals("小明", process(token).get("nickname").getAsString());
        assertEquals("修改成功", toast());
        assertTrue(m.isFinishing());
        // The centre only shows the new nickname after pause and resume, so it refreshes the label
        // when it comes back to the front.
        c.pause().resume();
        assertEquals("用户名: 小明", text(c.get(), R.id.tv_name));
    }

    @Test
    public void changePassword() throws Exception {
        ModifyPdActivity m = start(ModifyPdActivity.class, open(centre().get(), R.id.tv_modify_password));
        // The three local checks run in order (old password, new password, confirmation), and each
        // one stops the request before it reaches the server.
        click(m, R.id.btn_confirm);
        assertEquals("旧密码不能为空！", toast());
        type(m, R.id.edt_old_password, PW);
        click(m, R.id.btn_confirm);
        assertEquals("新密码不能为空！", toast());
        type(m, R.id.edt_new_password, "newpw2");
        click(m, R.id.btn_confirm);
        assertEquals("俩次输入密码不一致！", toast());
        // After the local refusals the old password still logs in with the same token.
        assertEquals(token, login(mobile, PW));

        type(m, R.id.edt_confirm_new_password, "newpw2");
        // The confirmation is filled first so that only the wrong old password is left for the
        // server to refuse. Its reason is shown in a dialog, not a toast.
        type(m, R.id.edt_old_password, "wrong");
        click(m, R.id.btn_confirm);
        assertEquals("旧密码错误", dialogText());
        assertEquals(token, login(mobile, PW));

        type(m, R.id.edt_old_password, PW);
        click(m, R.id.btn_confirm);
        assertEquals("密码修改成功!", toast());
        assertTrue(m.isFinishing());
        // Changing the password keeps the token: the new password returns the same token and the
        // old one is refused.
        assertEquals(token, login(mobile, "newpw2"));
        assertNull(login(mobile, PW));
    }

    @Test
    public void aboutOpensAgreementAndGoesBack() throws Exception {
        AboutActivity about = start(AboutActivity.class, open(centre().get(), R.id.tv_about));
        ProtocolActivity page = start(ProtocolActivity.class, open(about, R.id.tv_protocol));
        assertEquals("注册协议", text(page, R.id.tv_name));
        // The agreement page loads its page into the WebView; the shadow records the last URL
        // loaded.
        assertEquals("https://www.app.example/blank-1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        // Back on the about screen closes that screen itself, not the agreement page opened over
        // it.
        click(about, R.id.iv_back);
        assertTrue(about.isFinishing());
    }

    // ---- calls no screen uses yet ----

    /** One listener for the four calls: the token or success, else the error code. */
    private static class Result implements UserInterface.UserLoginModelRequest, UserInterface.LoginByWxRequest,
            UserInterface.ResetPasswordRequest, CardInterface.BuyClassRequest {
        /**
         * Filled by the onSuccess overload that carries a RegisterModel, which only the two login
         * calls use.
         */
        String token;
        /**
         * Set by both success overloads, so the reset and buy calls show success here, as they
         * return no token.
         */
        boolean ok;
        /**
         * Stays 0 until onError runs. When a Result is reused, an earlier error remains after a
         * later success.
         */
        int error;

        /**
         * The login callbacks deliver a RegisterModel, whose token is kept for comparison with
         * login().
         */
        public void onSuccess(RegisterModel m) {
            ok = true;
            token = m.token;
        }

        public void onSuccess(EmptyModel m) {
            ok = true;
        }

        public void onError(int code) {
            error = code;
        }
    }

    /**
     * Each call is sent a JSON body with a UTF-8 JSON media type, made from the Gson object's
     * text.
     */
    private static RequestBody body(JsonObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    @Test
    public void callsNoScreenUsesYet() throws Exception {
        // An opened AboutActivity serves as the context and the source of the Tag passed to each
        // call.
        AboutActivity a = start(AboutActivity.class, new Intent(app(), AboutActivity.class));
        String mobile = mobile(), token = register(mobile);

        Result r = new Result();
        // The password is encrypted with rsa(), as the login screen sends it, so a correct login
        // returns the registration token.
        UserInterface.loginByMobile(a, a.Tag, true, body(json("mobile", mobile, "password", rsa(PW))), r);
        TestSupport.idle();
        assertEquals(token, r.token);
        // A new Result for each case keeps the earlier token or error out of the next assert.
        r = new Result();
        UserInterface.loginByMobile(a, a.Tag, true, body(json("mobile", mobile, "password", rsa("wrong"))), r);
        TestSupport.idle();
        assertEquals(1004, r.error);

        // Deriving the openid from the fresh mobile gives an openid that no earlier run has used.
        String openid = "oWx" + mobile;
        r = new Result();
        UserInterface.loginByWx(a, a.Tag, true, body(json("openid", openid)), r);
        TestSupport.idle();
        // The first WeChat login makes an account whose nickname is the WeChat prefix plus the
        // mobile from index 7.
        assertEquals("微信用户" + mobile.substring(7), process(r.token).get("nickname").getAsString());
        String wx = r.token;
        // r is reused on purpose: the second call overwrites r.token, and an equal value shows the
        // same openid maps to the same account.
        UserInterface.loginByWx(a, a.Tag, true, body(json("openid", openid)), r);
        TestSupport.idle();
        assertEquals(wx, r.token);

        // A code is requested through the server directly, then read back from it, as no screen
        // drives this step.
        TestSupport.call("main/mobile_code/", null, json("mobile", mobile).toString());
        String code = TestSupport.server().codeFor(mobile);
        r = new Result();
        // The ternary picks a six-digit code that always differs from the real one, so this reset
        // must fail.
        UserInterface.resetPassword(a, a.Tag, true, body(json("mobile", mobile, "password", rsa("newpw3"),
                "code", code.equals("000000") ? "111111" : "000000")), r);
        TestSupport.idle();
        assertEquals(1002, r.error);
        UserInterface.resetPassword(a, a.Tag, true, body(json("mobile", mobile, "password", rsa("newpw3"), "code", code)), r);
        TestSupport.idle();
        assertTrue(r.ok);
        // Resetting the password keeps the account's token; only the new password now logs in.
        assertEquals(token, login(mobile, "newpw3"));
        assertNull(login(mobile, PW));

        // Before the buy call the account's token is stored as Token, the key the screens keep it
        // under, because the request body carries only the class number.
        DataKeeper.put(app(), "Token", token);
        JsonObject classOne = new JsonObject();
        classOne.addProperty("classno", 1);
        r = new Result();
        CardInterface.getBuyClass(a, a.Tag, true, body(classOne), r);
        TestSupport.idle();
        assertEquals(1013, r.error);   // no points yet
        assertFalse(process(token).get("has_buy_card").getAsBoolean());
        // quiz() answers all ten questions right. Buying class 1 then succeeds and leaves the
        // score at 0, so the ten points are spent.
        quiz(token);
        CardInterface.getBuyClass(a, a.Tag, true, body(classOne), r);
        TestSupport.idle();
        assertTrue(r.ok);
        assertTrue(process(token).get("has_buy_card").getAsBoolean());
        assertEquals(0, TestSupport.call("main/class_buy_list/", token, null).get("score").getAsInt());
    }
}
