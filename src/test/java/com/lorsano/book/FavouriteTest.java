/*
 * Runs the favourites tab of MainActivity and CardDetailActivity against the server that
 * TestSupport reaches. openFavourites() makes a member with some favourites, opens the main screen
 * on the favourites tab and keeps the host controller and the inner RecyclerView in fields. The
 * row, tap and detail helpers then use those fields. The After method destroys the host after each
 * test. Server state is read back with main/show_favourite_list/ so that what the screen shows can
 * be compared with it.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsano.book.activity.CardDetailActivity;
import com.lorsano.book.activity.MainActivity;
import com.lorsano.book.adapter.CollectAdapter;
import com.lorsano.book.fragment.CollectFragment;
import com.lorsano.book.utils.DataKeeper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The favourites list in MainActivity and the card detail, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    /**
     * Kept so the After method can destroy the activity whichever test ran.
     */
    private ActivityController<MainActivity> host;
    private MainActivity main;
    /**
     * The inner RecyclerView of the favourites list, found inside the EasyRecyclerView; row()
     * scrolls it.
     */
    private RecyclerView list;
    /**
     * The EasyRecyclerView of CollectFragment, which also holds the empty hint.
     */
    private ViewGroup easy;
    /**
     * Set only by openDetail(), so the speech test can close the detail screen.
     */
    private ActivityController<CardDetailActivity> detailHost;

    /** A member with the words 1..count of class 1 unit 1 as favourites, on the favourites tab. */
    private String openFavourites(int count) {
        String token = TestSupport.member(true);
        for (int w = 1; w <= count; w++) {
            // Words 1 to count of class 1 unit 1 are added in order, so row i shows word number i
            // + 1; count 0 adds none.
            TestSupport.call("main/add_favourite/", token, "{\"classno\":1,\"unitno\":1,\"wordno\":" + w + "}");
        }
        DataKeeper.put(RuntimeEnvironment.getApplication(), "Token", token);
        // The token is stored before building MainActivity, so the screen loads this member's data
        // when it opens.
        host = Robolectric.buildActivity(MainActivity.class).setup();
        main = host.get();
        TestSupport.idle();
        // The CommonTabLayout's first child holds the tab views; child 1 is the favourites tab,
        // which adds CollectFragment when selected.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestSupport.idle();
        // The fragment is looked up after the tab click and idle(), since it does not exist before
        // the favourites tab is chosen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment) easy = f.getView().findViewById(R.id.mEasyRecyclerView);
        }
        // The EasyRecyclerView wraps its RecyclerView in its first child, so that child's children
        // are scanned for the list.
        ViewGroup refresh = (ViewGroup) easy.getChildAt(0);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) refresh.getChildAt(i);
        }
        return token;
    }

    /** Ends the host, so its CollectFragment leaves the shared EventBus. */
    @After
    public void closeHost() {
        if (host != null) host.pause().stop().destroy();
    }

    private View row(int position) {
        // Scrolling first lays the position out, so that its holder exists; reaching the footer
        // also starts loading the next page.
        list.scrollToPosition(position);
        TestSupport.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static JsonArray favourites(String token) {
        return TestSupport.call("main/show_favourite_list/", token, null).getAsJsonArray("word_list");
    }

    private static int icon(Activity a, int id) {
        // The shadow of the drawable records the resource it was made from, so the icon can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static AudioManager speaker(Activity a) {
        return (AudioManager) a.getSystemService(Activity.AUDIO_SERVICE);
    }

    /** Taps a row; returns the intent it started, which must be for CardDetailActivity. */
    private Intent tapRow(int position) {
        row(position).performClick();
        // The row click starts the detail screen; the intent is taken here and checked for its
        // target class.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private CardDetailActivity openDetail(int position) {
        // The detail activity is built from the same intent the row started, so it gets the word
        // exactly as the list passed it.
        detailHost = Robolectric.buildActivity(CardDetailActivity.class, tapRow(position)).setup();
        TestSupport.idle();
        return detailHost.get();
    }

    @Test
    public void favouritesPageRemoveAfterConfirmAndOpenDetail() {
        String token = openFavourites(11);
        CollectAdapter adapter = (CollectAdapter) list.getAdapter();
        // The first page holds 10 of the 11 favourites.
        assertEquals(10, adapter.getAllData().size());
        assertEquals("ability", title(row(0)));
        // the "more" footer under row 10 reveals the eleventh word, a further one ends the list
        row(10);
        // Scrolling to row 10 shows the footer under the first page, which loads the eleventh
        // word; a further scroll reaches the footer with the no-more layout at position 11.
        assertEquals(11, adapter.getAllData().size());
        assertEquals("advance", title(row(10)));
        row(11);
        assertEquals(11, adapter.getAllData().size());
        assertEquals(R.layout.view_nomore, adapter.getItemViewType(11));

        // cancel keeps the word, confirm removes it here and on the server
        row(10).findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        press("取消");
        assertEquals(11, favourites(token).size());
        row(10).findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        press("确定");
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        // After confirm the row leaves the list and the server, and the loop checks that word
        // number 11 is the one removed.
        assertEquals(10, adapter.getAllData().size());
        JsonArray left = favourites(token);
        assertEquals(10, left.size());
        for (int i = 0; i < left.size(); i++) assertTrue(left.get(i).getAsJsonObject().get("wordno").getAsInt() != 11);

        // a row opens the detail with that word as JSON under "model"
        JsonObject model = JsonParser.parseString(tapRow(1).getStringExtra("model")).getAsJsonObject();
        assertEquals("absorb", model.get("title").getAsString());
        assertEquals(1, model.get("classno").getAsInt());
        assertEquals(1, model.get("unitno").getAsInt());
        assertEquals(2, model.get("wordno").getAsInt());
        assertEquals(1, model.getAsJsonArray("sentence_data").size());
    }

    /** The fragment's view made again (detached and attached) still takes removals. */
    @Test
    public void recreatedViewStillRemoves() {
        String token = openFavourites(1);
        FragmentManager fm = main.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CollectFragment) {
                // Detach and attach with commitNow destroy and rebuild the fragment's view at
                // once, so the old list reference is stale and the list is found again.
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
                list = LearningTest.find(f.getView(), RecyclerView.class, null);
            }
        }
        TestSupport.idle();
        row(0).findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        press("确定");
        // A removal made through the rebuilt view reaches the server, which now holds no
        // favourites.
        assertEquals(0, favourites(token).size());
    }

    @Test
    public void noFavouritesShowsHint() {
        openFavourites(0);
        // With no favourites the adapter holds no rows and the hint view is visible.
        assertEquals(0, list.getAdapter().getItemCount());
        TextView hint = easy.findViewById(R.id.tv_hint);
        assertEquals("暂无收藏", hint.getText().toString());
        assertTrue(hint.isShown());
    }

    @Test
    public void cardDetailShowsWordTogglesFavouriteAndSpeaks() {
        String token = openFavourites(2);
        // Row 1 opens word 2, the second of the two favourites added.
        CardDetailActivity detail = openDetail(1);
        assertEquals("absorb", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("v. 吸收；吸引（注意）", ((TextView) detail.findViewById(R.id.tv_interpretation)).getText().toString());
        ViewGroup examples = detail.findViewById(R.id.parentLl);
        assertEquals(1, examples.getChildCount());
        View example = examples.getChildAt(0);
        assertEquals("Plants absorb water through their roots.", ((TextView) example.findViewById(R.id.tv_example)).getText().toString());
        assertEquals("植物通过根部吸收水分。", ((TextView) example.findViewById(R.id.tv_full_meaning)).getText().toString());
        // The example's timestamp text is only checked to contain the time, so any surrounding
        // text may vary.
        assertTrue(((TextView) example.findViewById(R.id.tv_timestamp)).getText().toString().contains("00:14:26"));
        assertEquals(View.GONE, example.findViewById(R.id.tv_example_flag).getVisibility());
        // A word opened from favourites starts with the filled icon, collect_4.
        assertEquals(R.drawable.collect_4, icon(detail, R.id.iv_collect));

        // The icon toggles with the server: removing goes from 2 favourites to 1 and shows
        // collect_3, adding again goes back to 2 with collect_4.
        detail.findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect_3, icon(detail, R.id.iv_collect));
        assertEquals(1, favourites(token).size());
        detail.findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect_4, icon(detail, R.id.iv_collect));
        assertEquals(2, favourites(token).size());

        // A non-zero music volume is set first, because the speak button checks the volume before
        // speaking.
        speaker(detail).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        detail.findViewById(R.id.iv_pronouncing).performClick();
        TestSupport.idle();
        assertEquals("absorb", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        detailHost.pause().stop().destroy();   // leaving the screen releases the speech engine
        // The speech engine of the detail screen is shut down when the screen is destroyed.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void cardDetailFailedRemoveAndMutedSpeechChangeNothing() {
        String token = openFavourites(1);
        CardDetailActivity detail = openDetail(0);
        // removed meanwhile by another client: the server refuses, the icon stays filled
        TestSupport.call("main/delete_favourite/", token, "{\"classno\":1,\"unitno\":1,\"wordno\":1}");
        detail.findViewById(R.id.iv_collect).performClick();
        TestSupport.idle();
        // The icon stays filled after the refusal, and the server's reason appears in the dialog's
        // content view.
        assertEquals(R.drawable.collect_4, icon(detail, R.id.iv_collect));
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mTvDialogContent);
        assertEquals("未收藏", message.getText().toString());
        assertEquals(0, favourites(token).size());

        // With the music volume at 0 the speak button shows a toast and nothing is spoken.
        speaker(detail).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        detail.findViewById(R.id.iv_pronouncing).performClick();
        TestSupport.idle();
        assertEquals("手机当前音量已关闭,请调高音量再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
