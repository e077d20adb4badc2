/*
 * Robolectric tests follow the purchase path. BuyCardsActivity lists classes, a price click starts
 * ConfirmOrderActivity, and its pay button creates a pending order on the server and passes it to
 * WeChat. WeChat's answer arrives through WXPayEntryActivity and is kept in CommonApplication
 * until the confirm screen resumes, so tests pause that screen before deliver and resume it after.
 * The static helpers here are shared with OrderTest: login stores the token, next drains started
 * intents, orders queries the server, installWeChat fakes the WeChat package and deliver sends a
 * pay response.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsano.book.activity.BuyCardsActivity;
import com.lorsano.book.activity.ConfirmOrderActivity;
import com.lorsano.book.activity.CreateCardActivity;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buy cards, confirm and pay, the WeChat pay result handed on. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    static void login(String token) {
        // Screens built afterwards run as this user. A later call replaces the earlier token.
        DataKeeper.put(RuntimeEnvironment.getApplication(), "Token", token);
    }

    /** The next started activity of class cls (others started meanwhile are skipped), or null. */
    static Intent next(Class<?> cls) {
        // getNextStartedActivity removes each intent it returns, so skipped intents are lost to
        // later calls. Implicit intents without a component never match.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** Orders of the given list type on the server. */
    static JsonArray orders(String token, int type) {
        // The type goes out as a JSON string, e.g. 2 gives {"type":"2"}. In these tests type 1
        // lists paid orders and type 2 unpaid ones.
        return TestSupport.call("main/get_order_list/", token, "{\"type\":\"" + type + "\"}").getAsJsonArray("order_list");
    }

    /**
     * Puts a WeChat app on this test device, signed with the certificate the OpenSDK checks for (read
     * from the SDK), so the confirm screen keeps its trade number and hands the order to WeChat.
     */
    static void installWeChat() throws Exception {
        // The SDK's class bytes are read as ISO-8859-1 so each byte becomes one char and the regex
        // can find the hex certificate text. assertTrue fails the test if it is absent.
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(cert.find());
            PackageInfo wx = new PackageInfo();
            wx.packageName = "com.tencent.mm";
            wx.signatures = new Signature[]{new Signature(cert.group())};
            wx.applicationInfo = new ApplicationInfo();   // a version that supports payment
            wx.applicationInfo.packageName = wx.packageName;
            wx.applicationInfo.metaData = new Bundle();
            wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
            // The shadow package manager registers the package, so the SDK's installed, signature
            // and version checks pass.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        }
    }

    /** Hands resp to WXPayEntryActivity as WeChat does: through the SDK's message channel. */
    static WXPayEntryActivity deliver(BaseResp resp) {
        // The message is addressed to this app's own WXPayEntryActivity. toBundle writes the
        // response's fields, such as errCode, into the bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        // send only records a started activity on the shadow app. Nothing runs until next takes
        // that intent and the activity is built by hand.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WeChat adds its token mark; handleIntent ignores intents without it.
        Intent intent = next(WXPayEntryActivity.class).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup runs the entry's onCreate on the marked intent. The entry is returned so callers
        // can check it finished.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** BuyCardsActivity (as SplashActivity starts it); returns the screen. */
    static BuyCardsActivity buyCards(String token) {
        login(token);
        // Idle lets the class list and score load before the caller reads views.
        BuyCardsActivity buy = Robolectric.buildActivity(BuyCardsActivity.class, new Intent()).setup().get();
        TestSupport.idle();
        return buy;
    }

    @Test
    public void buyCardsShowsClassesAndScoreAndPriceOpensConfirm() {
        String token = TestSupport.quizDone();
        BuyCardsActivity buy = buyCards(token);
        // The same list is fetched directly to compare the screen against.
        JsonObject list = TestSupport.call("main/class_buy_list/", token, null);
        JsonObject second = list.getAsJsonArray("classes").get(1).getAsJsonObject();
        assertEquals(list.get("score").getAsString(), text(buy, R.id.tv_score));
        assertEquals(second.get("classname").getAsString(), text(buy, R.id.tv_title_2));
        assertEquals(second.get("subtitle").getAsString(), text(buy, R.id.tv_subtitle_2));
        // The price shows now_price as a float plus "元", so a price of 12 reads "12.0元".
        assertEquals(second.get("now_price").getAsFloat() + "元", text(buy, R.id.tv_price_2));

        buy.findViewById(R.id.tv_price_2).performClick();
        Intent confirmIntent = next(ConfirmOrderActivity.class);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent).setup().get();
        assertEquals(second.get("classname").getAsString(), text(confirm, R.id.tv_title));
        assertEquals("\uffe5" + second.get("now_price").getAsFloat(), text(confirm, R.id.tv_price));
    }

    @Test
    public void payWithoutWeChatShowsInstallToastAndFinishesNoOrder() {
        String token = TestSupport.quizDone();
        buyCards(token).findViewById(R.id.tv_price_1).performClick();
        ActivityController<ConfirmOrderActivity> c = Robolectric.buildActivity(ConfirmOrderActivity.class, next(ConfirmOrderActivity.class)).setup();
        // Without WeChat installed, the pay click only shows the install toast.
        c.get().findViewById(R.id.btn_pay).performClick();
        TestSupport.idle();
        assertEquals(c.get().getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());

        // A pause and resume with no stored result must not open card making.
        c.pause().resume();
        TestSupport.idle();
        assertNull(next(CreateCardActivity.class));
        assertEquals(0, orders(token, 1).size());
        // The order was still created and stays in the unpaid list as "待支付".
        JsonObject order = orders(token, 2).get(0).getAsJsonObject();
        assertEquals("待支付", TestSupport.call("main/get_order/", token,
                "{\"out_trade_no\":\"" + order.get("out_trade_no").getAsString() + "\"}").get("order_type").getAsString());
    }

    @Test
    public void paidResultThroughWXPayEntryFinishesOrderAndOpensCardMaking() throws Exception {
        String token = TestSupport.quizDone();
        installWeChat();
        buyCards(token).findViewById(R.id.tv_price_1).performClick();
        ActivityController<ConfirmOrderActivity> c = Robolectric.buildActivity(ConfirmOrderActivity.class, next(ConfirmOrderActivity.class)).setup();
        c.get().findViewById(R.id.btn_pay).performClick();
        TestSupport.idle();
        c.pause();
        // The pay click left exactly one unpaid order on the server.
        assertEquals(1, orders(token, 2).size());

        // The stub server now treats every trade number as paid by WeChat. The finally block
        // resets it so later tests see unpaid orders.
        TestSupport.server().wechatPaid = no -> true;
        try {
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            WXPayEntryActivity entry = deliver(paid);
            // deliver stores the response in CommonApplication and finishes the entry screen.
            assertEquals(BaseResp.ErrCode.ERR_OK, CommonApplication.getResp().errCode);
            assertTrue(entry.isFinishing());
            // Resuming the confirm screen consumes the stored result, which drives the checks
            // below.
            c.resume();
            TestSupport.idle();
        } finally {
            TestSupport.server().wechatPaid = no -> false;
        }
        assertEquals(c.get().getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertNull(CommonApplication.getResp());
        // The order moved from the unpaid list to the paid list, card making was started and the
        // confirm screen finished.
        assertEquals(0, orders(token, 2).size());
        assertEquals("支付成功", orders(token, 1).get(0).getAsJsonObject().get("order_type").getAsString());
        assertNotNull(next(CreateCardActivity.class));
        assertTrue(c.get().isFinishing());
    }
}
