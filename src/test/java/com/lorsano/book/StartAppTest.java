/*
 * Starts the app as the launcher does: it looks up the package's launch intent, builds the
 * activity that intent names and idles until the backend replies. On a first run with an empty
 * store, the app must obtain a guest token and save it as both the current token and the tourist
 * token. The splash must then show the test panel and hide the learning panel. The screen the app
 * lands on is printed for anyone running the test by hand.
 */
package com.lorsano.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsano.book.utils.DataKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new user starts the app from the launcher; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void newUserGetsGuestAccountAndTestPanel() throws Exception {
        TestSupport.server();
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows whichever
        // activity is declared there.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();
        TestSupport.idle();

        String token = DataKeeper.get(app, "Token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, DataKeeper.get(app, "Tourists_Token", ""));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pl_test).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.pl_learn).getVisibility());
        // If nothing was started, the result is null and the printout names the splash itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The app landed on " + (next == null ? splash.getClass().getSimpleName()
                + " with the placement-test panel shown" : next.getComponent().getShortClassName()));
    }
}
