package com.lorsano.book;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RetrofitFactory;
import com.lorsano.book.utils.Base64Utils;
import com.lorsano.book.utils.RSAUtils;
import com.lorsano.book.widget.DoubleConfirmDialog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import bookserver.BookServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test helper: starts the backend replacement once per test JVM on loopback, points the app at it
 * through book.api.url (unless that is set already), and runs the app's io work on the calling
 * thread so that each step finishes before the main looper is idled.
 */
public final class TestSupport {

    /** The password of the users register() makes. */
    public static final String PW = "secret1";

    private static BookServer server;

    public static synchronized BookServer server() {
        if (server == null) {
            try {
                server = BookServer.start(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (System.getProperty("book.api.url") == null) {
                System.setProperty("book.api.url", "http://127.0.0.1:" + server.port() + "/");
            }
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        }
        // ButterKnife turns clicks back on from a main-thread post, which Robolectric drops between tests.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Runs what the main thread has queued, delayed posts included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** One call straight to the server, as a second client would make it; returns "data". */
    public static JsonObject call(String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("book.api.url") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", "Token " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write((json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (answer.get("status_code").getAsInt() != 0) throw new AssertionError(path + ": " + answer);
                return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : new JsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new visitor's token. */
    public static String visitor() {
        server();
        return call("user/get_visitor_account/", null, null).get("token").getAsString();
    }

    /** A visitor that has answered the whole placement quiz (first option each time). */
    public static String quizDone() {
        String token = visitor();
        JsonObject q = call("main/get_question/", token, null);
        while (q.has("next_question") && q.get("next_question").getAsInt() != 0) {
            q = call("main/update_question/", token, "{\"question\":" + q.get("next_question").getAsInt()
                    + ",\"choose\":\"a\",\"time\":1,\"ip\":\"127.0.0.1\"}");
        }
        return token;
    }

    /** A user with class 1 paid for through the WeChat Pay stand-in, set to paid by this test code. */
    public static String member(boolean cardsMade) {
        String token = quizDone();
        JsonObject order = call("main/start_make_order/", token, "{\"classno\":1,\"ip\":\"127.0.0.1\"}");
        String tradeNo = order.get("out_trade_no").getAsString();
        server().wechatPaid = no -> no.equals(tradeNo);
        try {
            call("main/finish_order/", token, "{\"classno\":1,\"out_trade_no\":\"" + tradeNo + "\"}");
        } finally {
            server().wechatPaid = no -> false;
        }
        if (cardsMade) call("main/make_card/", token, null);
        return token;
    }

    public static CommonApplication app() {
        return (CommonApplication) RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** A click and what it posts at once; ButterKnife takes no click before the next pass of the looper. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the error dialog (custom_dialog) on screen, or null. */
    public static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.mTvDialogContent)).getText().toString();
    }

    /** Taps the button with this label on the DoubleConfirmDialog on screen. */
    public static void press(String label) {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DoubleConfirmDialog && d.isShowing()) shown = d;
        assertTrue(shown != null);
        ArrayList<View> found = new ArrayList<>();
        shown.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (((TextView) v).getText().toString().equals(label)) v.performClick();
        idle();
    }

    public static String mobile() {
        server();
        return String.format("139%08d", new Random().nextInt(100_000_000));
    }

    /** The password as the app sends it: RSA with the public.key asset, then Base64. */
    public static String rsa(String password) throws Exception {
        return Base64Utils.encode(RSAUtils.encryptData(password.getBytes(),
                RSAUtils.loadPublicKey(new FileInputStream("src/main/assets/public.key"))));
    }

    public static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** A registered (not visitor) user's token, with password PW. */
    public static String register(String mobile) throws Exception {
        call("main/mobile_code/", null, json("mobile", mobile).toString());
        return call("user/mobile_register/", null, json("mobile", mobile, "password", rsa(PW),
                "code", server().codeFor(mobile)).toString()).get("token").getAsString();
    }

    /** An address on loopback where nothing listens. */
    public static String nowhere() throws java.io.IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** Points the app's (cached) Retrofit client at another address. */
    public static void apiUrl(String url) throws Exception {
        System.setProperty("book.api.url", url);
        Field service = PoliceApi.class.getDeclaredField("mV1ApiService");
        service.setAccessible(true);
        service.set(null, null);
        Field retrofits = RetrofitFactory.class.getDeclaredField("retrofits");
        retrofits.setAccessible(true);
        ((Map<?, ?>) retrofits.get(null)).clear();
    }
}
