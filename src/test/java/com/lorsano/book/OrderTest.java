/*
 * Robolectric tests drive the card-making, start, order list and order detail screens against the
 * test server reached through TestSupport, checking started intents, toasts and view texts. Each
 * test creates a user on the server, stores its token with login, builds the activity, and runs
 * TestSupport.idle so queued work finishes before asserting. The static helpers from PurchaseTest
 * are shared state: next drains the application's started-activity queue, and deliver hands WeChat
 * results in. recycler, states and tab read and switch the order list inside OrderActivity.
 */
package com.lorsano.book;

import static com.lorsano.book.PurchaseTest.deliver;
import static com.lorsano.book.PurchaseTest.login;
import static com.lorsano.book.PurchaseTest.next;
import static com.lorsano.book.PurchaseTest.orders;
import static com.lorsano.book.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorsano.book.activity.CreateCardActivity;
import com.lorsano.book.activity.MainActivity;
import com.lorsano.book.activity.OrderActivity;
import com.lorsano.book.activity.OrderDetailActivity;
import com.lorsano.book.activity.StartActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Card making, start picture, orders, order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Depth-first search that returns v if it is a RecyclerView, else the first RecyclerView among
     * its descendants in child order, or null if there is none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // instead of failing the cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Texts of tv_state of the listed orders. */
    private static String states(OrderActivity a) {
        // Only rows attached as children are read. For example, an unpaid and a paid row give
        // "待支付;支付成功;", and an empty list gives "".
        RecyclerView list = recycler(a.findViewById(R.id.mEasyRecyclerView));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_state)).getText()).append(';');
        }
        return s.toString();
    }

    private static void tab(OrderActivity a, int position) {
        // Tab views are taken as the children of the layout's first child. A click on the one at
        // position selects that tab.
        CommonTabLayout tab = a.findViewById(R.id.tab);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(position).performClick();
        // Lets the work queued by the tab click run before the rows are read.
        TestSupport.idle();
    }

    @Test
    public void createCardMakesCardsThenOpensMainInNewTask() {
        // With a member(false) token, card making goes through: the back key is consumed
        // (onKeyDown returns true) and MainActivity is started.
        login(TestSupport.member(false));
        ActivityController<CreateCardActivity> c = Robolectric.buildActivity(CreateCardActivity.class, new Intent()).setup();
        TestSupport.idle();
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent main = next(MainActivity.class);
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so MainActivity becomes the root of a
        // fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(c.get().isFinishing());
        // Destroyed before c is reused for the second screen.
        c.destroy();

        // Nothing bought: the server refuses, the user is told and the screen closes.
        login(TestSupport.quizDone());
        c = Robolectric.buildActivity(CreateCardActivity.class, new Intent()).setup();
        TestSupport.idle();
        // On failure MainActivity must not be started. The user only gets the toast and the screen
        // finishes.
        assertNull(next(MainActivity.class));
        assertEquals("词卡生成失败", ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void startPictureIsDecodedAndCountdownOrSkipOpensMain() throws Exception {
        login(TestSupport.member(true));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        TestSupport.idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) start.findViewById(R.id.iv_cover)).getDrawable()).getBitmap();
        // The stub server's start.png, read from the book.server.dir directory or stubs/server by
        // default. Only width and height are compared, not pixels.
        Bitmap file = BitmapFactory.decodeFile(new File(System.getProperty("book.server.dir", "stubs/server"), "start.png").getPath());
        assertEquals(file.getWidth(), shown.getWidth());
        assertEquals(file.getHeight(), shown.getHeight());
        assertTrue(text(start, R.id.tv_time).startsWith("跳过"));
        // Right after setup the countdown has not ended. Two more idle rounds run it out, and then
        // MainActivity opens and the screen finishes.
        assertNull(next(MainActivity.class));
        TestSupport.idle();
        TestSupport.idle();
        assertNotNull(next(MainActivity.class));
        assertTrue(start.isFinishing());

        StartActivity skip = Robolectric.buildActivity(StartActivity.class, new Intent()).setup().get();
        TestSupport.idle();
        // Skipping opens MainActivity at once. The idle rounds after it check that the countdown
        // does not open a second one.
        skip.findViewById(R.id.tv_time).performClick();
        assertNotNull(next(MainActivity.class));
        TestSupport.idle();
        TestSupport.idle();
        assertNull(next(MainActivity.class));

        // Left during the countdown: nothing opens.
        Robolectric.buildActivity(StartActivity.class, new Intent()).setup().pause().stop().destroy();
        TestSupport.idle();
        TestSupport.idle();
        TestSupport.idle();
        assertNull(next(MainActivity.class));

        // No picture (network down): the countdown still runs.
        String url = System.getProperty("book.api.url");
        // A server address that cannot be reached makes the picture request fail. The finally
        // block puts the old address back even when an assertion fails.
        TestSupport.apiUrl(TestSupport.nowhere());
        try {
            Robolectric.buildActivity(StartActivity.class, new Intent()).setup();
            TestSupport.idle();
            TestSupport.idle();
            TestSupport.idle();
            assertNotNull(next(MainActivity.class));
        } finally {
            TestSupport.apiUrl(url);
        }
    }

    @Test
    public void orderTabsAskTheirTypesAndRowOpensDetail() {
        String token = TestSupport.member(false);
        // An order for classno 2 is made directly on the server before login. The first tab then
        // lists it next to the member's paid order.
        TestSupport.call("main/start_make_order/", token, "{\"classno\":2,\"ip\":\"127.0.0.1\"}");
        login(token);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        TestSupport.idle();
        assertEquals("待支付;支付成功;", states(orders));
        // The second tab lists only the unpaid order and the third only the paid one.
        tab(orders, 1);
        assertEquals("待支付;", states(orders));
        tab(orders, 2);
        assertEquals("支付成功;", states(orders));

        // The first row on the paid tab opens the detail screen. Its intent carries the trade
        // number as "model" and classno 1.
        recycler(orders.findViewById(R.id.mEasyRecyclerView)).getChildAt(0).performClick();
        Intent detail = next(OrderDetailActivity.class);
        JsonObject paid = orders(token, 1).get(0).getAsJsonObject();
        assertEquals(paid.get("out_trade_no").getAsString(), detail.getStringExtra("model"));
        assertEquals(1, detail.getIntExtra("classno", 0));

        // A user with no orders sees the empty view.
        login(TestSupport.visitor());
        orders = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        TestSupport.idle();
        assertEquals("", states(orders));
        // With no rows, EasyRecyclerView shows its empty view.
        assertEquals(View.VISIBLE, ((EasyRecyclerView) orders.findViewById(R.id.mEasyRecyclerView)).getEmptyView().getVisibility());
    }

    @Test
    public void orderDetailShowsOrderAndPayAgainNeedsWeChat() {
        String token = TestSupport.quizDone();
        // The order is made on the server and opened with the same extras a row click passes.
        JsonObject made = TestSupport.call("main/start_make_order/", token, "{\"classno\":1,\"ip\":\"127.0.0.1\"}");
        String tradeNo = made.get("out_trade_no").getAsString();
        login(token);
        Intent intent = new Intent().putExtra("model", tradeNo).putExtra("classno", 1);
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity detail = c.get();
        TestSupport.idle();
        assertEquals(tradeNo, text(detail, R.id.tv_order_number));
        // The name must match the first order of list type 0.
        assertEquals(orders(token, 0).get(0).getAsJsonObject().get("name").getAsString(), text(detail, R.id.tv_name));
        assertEquals("待支付", text(detail, R.id.tv_state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());

        // No WeChat package is installed here, so paying only shows the install toast.
        detail.findViewById(R.id.btn_pay).performClick();
        TestSupport.idle();
        assertEquals(detail.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());

        // A cancelled payment handed back through WeChat's entry: told, nothing finished.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Paused before delivery and resumed after, as when WeChat is in front. The resumed screen
        // reads the stored result and clears it (getResp is null afterwards).
        c.pause();
        deliver(cancelled);
        c.resume();
        TestSupport.idle();
        assertEquals(detail.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertNull(CommonApplication.getResp());
        assertNull(next(CreateCardActivity.class));
        // After a cancel the order stays off the paid list and card making is not started.
        assertEquals(0, orders(token, 1).size());

        // A paid order: shown as paid, no pay button.
        String member = TestSupport.member(false);
        login(member);
        intent = new Intent().putExtra("model", orders(member, 1).get(0).getAsJsonObject().get("out_trade_no").getAsString()).putExtra("classno", 1);
        detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals("支付成功", text(detail, R.id.tv_state));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
    }
}
