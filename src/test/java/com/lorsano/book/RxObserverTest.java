/*
 * Checks how the app's RxObserver handles failures, using real activities against the local
 * backend: an unknown token, server error codes, an unreachable address and an HTTP 404. Each case
 * sets the stored token or the API URL, builds an activity whose startup call meets that failure
 * and idles the looper. It then reads the started intent, the DataKeeper store or the error
 * dialog. The last case subscribes an observer directly to see the error code it passes on when
 * its dialog is turned off.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorsano.book.activity.LoginActivity;
import com.lorsano.book.activity.MainActivity;
import com.lorsano.book.activity.QuestionActivity;
import com.lorsano.book.activity.SplashActivity;
import com.lorsano.book.entity.ApiModel;
import com.lorsano.book.entity.TouristsModel;
import com.lorsano.book.retrofit.api.PoliceApi;
import com.lorsano.book.retrofit.retrofit.RxObserver;
import com.lorsano.book.retrofit.retrofit.RxSchedulers;
import com.lorsano.book.utils.DataKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** RxObserver's answers to an expired session, a server error code, a network failure and an HTTP error, seen on real screens. */
@RunWith(RobolectricTestRunner.class)
public class RxObserverTest {

    @Test
    public void expiredTokenClearsStoreAndOpensLogin() {
        // server() must run first so that book.api.url points at the backend before the activity's
        // first request.
        TestSupport.server();
        DataKeeper.put(app(), "Token", "unknown-token");
        DataKeeper.put(app(), "nickname", "old");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.idle();
        // The login start is read from the application's shadow, not from the splash activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The token and other stored user data such as the nickname are cleared, and no error
        // dialog is shown for this case.
        assertEquals("", DataKeeper.get(app(), "Token", ""));
        assertEquals("", DataKeeper.get(app(), "nickname", ""));
        assertNull(dialogText());
    }

    @Test
    public void errorCodeShowsServerDescriptionExceptCardsAlreadyMade() {
        DataKeeper.put(app(), "Token", TestSupport.member(true));
        Robolectric.buildActivity(MainActivity.class).setup();   // the home tab makes cards: 1016
        TestSupport.idle();
        assertNull(dialogText());
        // A stored nickname shows that the home tab carried on loading after the 1016 reply.
        assertFalse(DataKeeper.get(app(), "nickname", "").isEmpty());   // the home tab went on loading

        DataKeeper.put(app(), "Token", TestSupport.quizDone());
        Robolectric.buildActivity(QuestionActivity.class).setup();   // quiz finished already: 1011
        TestSupport.idle();
        // For 1011 the dialog shows the server's text, and the dialog's dismiss view closes it.
        assertEquals("测评已完成", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mTvDialogDismm).performClick();
        assertNull(dialogText());
    }

    @Test
    public void networkAndHttpFailuresShowNetworkMessage() throws Exception {
        TestSupport.server();
        String url = System.getProperty("book.api.url");
        apiUrl(nowhere());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.idle();
            assertEquals(splash.getString(R.string.network_excption), dialogText());
            // The failed splash call stored no token.
            assertEquals("", DataKeeper.get(app(), "Token", ""));

            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // Unlike the dead port, this URL reaches a listening server, but every path under the
            // prefix answers 404; the screen shows the same network message for both failures.
            apiUrl(url + "missing/");   // the server answers 404
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.idle();
            assertEquals(splash.getString(R.string.network_excption), dialogText());

            // An observer made with the error dialog turned off still reports the error, silently.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // A one-element array lets the anonymous observer write the code from inside onErrors.
            int[] code = {0};
            PoliceApi.getV1ApiService().getTourists().compose(RxSchedulers.<ApiModel<TouristsModel>>io_main())
                    .subscribe(new RxObserver<TouristsModel>(splash, "quiet", true, false) {
                        @Override
                        public void onSuccess(TouristsModel model) {
                        }

                        @Override
                        public void onErrors(int c) {
                            code[0] = c;
                        }
                    });
            TestSupport.idle();
            // The HTTP status itself is passed on as the error code.
            assertEquals(404, code[0]);
            assertNull(dialogText());
        } finally {
            // Restores the real URL and clears the cached clients, so later tests reach the
            // backend again.
            apiUrl(url);
        }
    }
}
