/*
 * Checks the main screen, home cards, unit lists and the unit screens against the server, which is
 * read back through call(). Its own static helpers come first. start() builds an activity and
 * settles it. find() searches a view tree. row() and tap() drive a RecyclerView. dialog() finds
 * the open confirm dialog. next() checks the started intent's class and unit extras. unit() and
 * state() read unit progress from main/class_list/. Each test makes its own member, stores the
 * token, and then drives the screens, comparing each step with what the server reports.
 */
package com.lorsano.book;

import static com.lorsano.book.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorsano.book.activity.CardActivity;
import com.lorsano.book.activity.MainActivity;
import com.lorsano.book.activity.PersonalCenterActivity;
import com.lorsano.book.activity.UnitFinishActivity;
import com.lorsano.book.activity.UnitTestActivity;
import com.lorsano.book.activity.UnitWordActivity;
import com.lorsano.book.entity.CardModel;
import com.lorsano.book.entity.ClassListModel;
import com.lorsano.book.entity.FavouriteModel;
import com.lorsano.book.entity.QuestionMessageModel;
import com.lorsano.book.entity.WordModel;
import com.lorsano.book.fragment.CollectFragment;
import com.lorsano.book.fragment.HomeFragment;
import com.lorsano.book.utils.DataKeeper;
import com.lorsano.book.widget.DoubleConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/** Main screen, home, word cards, unit word list, unit finished; their models in extras. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    // ---- helpers ----

    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes the activity; idle() follows so the requests started
        // on opening have settled before the caller asserts.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /**
     * Every unit screen here gets class 1 plus the unit number as int extras.
     */
    static Intent unitIntent(Class<?> cls, int unitno) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("classno", 1).putExtra("unitno", unitno);
    }

    static ActivityController<MainActivity> main(String token) {
        DataKeeper.put(RuntimeEnvironment.getApplication(), "Token", token);
        // MainActivity takes no intent extras here, so null is passed and only the stored token
        // matters.
        return start(MainActivity.class, null);
    }

    static <T extends Fragment> T fragment(MainActivity a, Class<T> cls) {
        // Returns the first fragment of that class in the manager, or null when it has not been
        // added yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** The first view of this class in the tree (with this text when text is given). */
    static <T extends View> T find(View v, Class<T> cls, String text) {
        // A depth-first search that checks a view before its children. Text is only compared by
        // casting to TextView, so text may be given only for TextView classes. A null root finds
        // nothing and returns null.
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls, text);
            if (t != null) return t;
        }
        return null;
    }

    static void click(Activity a, int id) {
        // Starting from the decor view lets ids inside fragments and included layouts be found.
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        // Returns the row's view once it is laid out; reaching the load-more footer fetches the
        // next page.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView rv, int position) {
        row(rv, position).performClick();
        idle();
    }

    static List<?> rows(RecyclerView rv) {
        // The data the adapter holds so far, which grows as pages load, not just the rows on
        // screen.
        return ((RecyclerArrayAdapter<?>) rv.getAdapter()).getAllData();
    }

    /** The confirm dialog on screen, or null. */
    static View dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the newest dialog back and checking isShowing skips dialogs that were
        // already dismissed. The decor view is returned so find() can look for the dialog's text.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d instanceof DoubleConfirmDialog && d.isShowing()) return d.getWindow().getDecorView();
        }
        return null;
    }

    static Intent next(Activity a, Class<?> cls, int unitno) {
        // The intent is taken off the queue. A unitno of 0 skips the extra checks, for screens
        // that are opened without a unit.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (unitno != 0) {
            assertEquals(1, i.getIntExtra("classno", 0));
            assertEquals(unitno, i.getIntExtra("unitno", 0));
        }
        return i;
    }

    /** Unit unitno of class 1 as main/class_list/ gives it now. */
    static JsonObject unit(String token, int unitno) {
        // classes[0] is class 1 and unit_list is 0-based, so unitno 3 reads index 2.
        return call("main/class_list/", token, null).getAsJsonArray("classes").get(0).getAsJsonObject()
                .getAsJsonArray("unit_list").get(unitno - 1).getAsJsonObject();
    }

    /** has_read/last/is_test_finish/this_score of that unit. */
    static String state(String token, int unitno) {
        JsonObject u = unit(token, unitno);
        // The fields are joined with JsonElement.toString, for example true/4/false/-1: read, last
        // word 4, no test and a score of -1.
        return u.get("has_read") + "/" + u.get("last") + "/" + u.get("is_test_finish") + "/" + u.get("this_score");
    }

    static String ring(HomeFragment home, int id) {
        // The ring view's label is read from its text field by reflection, so the test can check
        // the percentage shown.
        return ReflectionHelpers.getField(home.getView().findViewById(id), "text");
    }

    // ---- screens ----

    /** Home shows first; each tab shows its fragment and hides the other. */
    @Test
    public void mainTabsSwitchBetweenHomeAndFavourites() {
        ActivityController<MainActivity> c = main(TestSupport.member(true));
        MainActivity a = c.get();
        HomeFragment home = fragment(a, HomeFragment.class);
        assertTrue(home.isVisible());
        // CollectFragment is added only when its tab is first chosen.
        assertNull(fragment(a, CollectFragment.class));
        CommonTabLayout tab = a.findViewById(R.id.tab);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertTrue(fragment(a, CollectFragment.class).isVisible());
        assertTrue(home.isHidden());
        ((ViewGroup) tab.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertTrue(home.isVisible());
        assertTrue(fragment(a, CollectFragment.class).isHidden());
        c.pause().stop().destroy();           // CollectFragment leaves EventBus
    }

    /** Cards made on first show, rings from main/process, units paged 10 + 1, avatar, continue. */
    @Test
    public void homeMakesCardsShowsRingsPagesUnitsAndOpensScreens() {
        // This member's cards are not yet made, so opening home must make them.
        String token = TestSupport.member(false);
        ActivityController<MainActivity> c = main(token);
        MainActivity a = c.get();
        HomeFragment home = fragment(a, HomeFragment.class);
        JsonObject p = call("main/process/", token, null);
        assertEquals(1, p.get("current_classno").getAsInt());     // make_card went through
        // With nothing read yet, the first ring shows 0% and the third ring shows cet4_day from
        // main/process/ followed by the day unit.
        assertEquals("0%", ring(home, R.id.circle_1));
        assertEquals(p.get("cet4_day").getAsInt() + "天", ring(home, R.id.circle_3));

        call("main/get_word/", token, "{\"classno\":1,\"unitno\":1}");   // 1 of 12 words, 1 of 52
        // The rings are drawn again on resume. Reading 1 of 12 words gives 8.3, shown as 8%, and 1
        // of 52 gives 1.9, shown as 1%, so the ring drops the fraction rather than rounding.
        c.pause().resume();
        idle();
        assertEquals("8%", ring(home, R.id.circle_1));
        assertEquals("1%", ring(home, R.id.circle_2));

        RecyclerView rv = find(home.getView(), RecyclerView.class, null);
        assertEquals(10, rows(rv).size());
        assertEquals("Unit 10", ((ClassListModel.Unit_list) rows(rv).get(9)).unitname);
        // Reaching row 10 loads the eleventh unit; a further scroll reaches the no-more footer at
        // position 11.
        row(rv, 10);
        assertEquals(11, rows(rv).size());
        assertEquals("Unit 11", ((ClassListModel.Unit_list) rows(rv).get(10)).unitname);
        row(rv, 11);
        assertEquals(R.layout.view_nomore, rv.getAdapter().getItemViewType(11));

        // The avatar opens the account centre, and the learning shortcut opens cards for unit 1.
        click(home.getView(), R.id.iv_avatar);
        next(a, PersonalCenterActivity.class, 0);
        click(home.getView(), R.id.tv_unit_learning);
        next(a, CardActivity.class, 1);
    }

    /** Unit tap for an unread, a read-untested and a tested unit; resetUnit types 1, 2, 0. */
    @Test
    public void unitTapRoutesByStateAndResetsUnit() {
        String token = TestSupport.member(true);
        // (w - 13) / 4 + 2 gives unit 2 for words 13–16, unit 3 for 17–20 and unit 4 for 21–24.
        // Tests are sent only when w > 16, so units 3 and 4 are tested.
        for (int w = 13; w <= 24; w++) {      // units 2, 3, 4 read (4 words each); 3 and 4 tested
            call("main/get_word/", token, "{\"classno\":1,\"unitno\":" + ((w - 13) / 4 + 2) + ",\"wordno\":" + w + "}");
            if (w > 16) call("main/update_test/", token, "{\"testno\":" + w + ",\"choose\":\"a\",\"time\":1,\"ip\":\"1\"}");
        }
        MainActivity a = main(token).get();
        RecyclerView rv = find(fragment(a, HomeFragment.class).getView(), RecyclerView.class, null);

        // Unit 1 is unread, so the tap opens cards without any dialog.
        tap(rv, 0);                           // unread: straight to the cards
        assertNull(dialog());
        next(a, CardActivity.class, 1);

        tap(rv, 1);                           // read, not tested
        // find() returns null both when there is no dialog and when its text differs, so
        // assertNotNull checks both.
        assertNotNull(find(dialog(), TextView.class, "已经学习完本单元,是否继续测试?"));
        press("继续测试");
        next(a, UnitTestActivity.class, 2);
        // Continuing to the test leaves progress as it was: read, last 4, not tested, score -1.
        assertEquals("true/4/false/-1", state(token, 2));
        tap(rv, 1);
        // Relearning clears reading for unit 2, back to false/0.
        press("重新学习");                     // type 1: reading cleared
        next(a, CardActivity.class, 2);
        assertEquals("false/0/false/-1", state(token, 2));

        tap(rv, 2);                           // tested
        // The dialog names the score the server holds for unit 3, so it is read from unit() at the
        // time of the check.
        assertNotNull(find(dialog(), TextView.class, "上次单元测试分数为" + unit(token, 3).get("this_score").getAsFloat() + ",是否继续?"));
        press("重新测试");                     // type 2: test cleared, reading kept
        next(a, UnitTestActivity.class, 3);
        assertEquals("true/4/false/-1", state(token, 3));

        tap(rv, 3);
        // Only the start is checked, because the stored score depends on how the answers were
        // marked.
        assertTrue(state(token, 4).startsWith("true/4/true/"));
        press("重新学习");                     // type 0: both cleared
        next(a, CardActivity.class, 4);
        assertEquals("false/0/false/-1", state(token, 4));
    }

    /** Cards of unit 2 from a home tap; first-card previous, favourite, word-list pick, last card. */
    @Test
    public void cardsWalkUnitLoadPickedWordAndFinish() {
        String token = TestSupport.member(true);
        MainActivity a = main(token).get();
        // Row 1 is unit 2 with nothing read yet, so the tap opens its cards directly.
        tap(find(fragment(a, HomeFragment.class).getView(), RecyclerView.class, null), 1);
        CardActivity card = start(CardActivity.class, next(a, CardActivity.class, 2)).get();
        // Unit 2 holds words 13 to 16, shown as position 1 of 4.
        assertEquals("1/4", text(card, R.id.tv_process));
        click(card, R.id.tv_previous);
        assertEquals("已经是第一个单词了!", ShadowToast.getTextOfLatestToast());
        // The favourite icon adds the card's word, wordno 13, the first word of unit 2.
        click(card, R.id.iv_collect);
        assertEquals(13, call("main/show_favourite_list/", token, null).getAsJsonArray("word_list")
                .get(0).getAsJsonObject().get("wordno").getAsInt());

        click(card, R.id.tv_word_list);
        // The word list opens for a result, so its pick is delivered back through receiveResult.
        Intent list = shadowOf(card).getNextStartedActivityForResult().intent;
        ActivityController<UnitWordActivity> w = start(UnitWordActivity.class, list);
        tap(find(w.get().getWindow().getDecorView(), RecyclerView.class, null), 2);
        // The result is handed back to the card screen, which then jumps to the picked row 2,
        // wordno 15, shown as 3/4.
        shadowOf(card).receiveResult(list, shadowOf(w.get()).getResultCode(), shadowOf(w.get()).getResultIntent());
        w.destroy();
        idle();
        assertEquals("3/4", text(card, R.id.tv_process));
        assertEquals(call("main/get_word/", token, "{\"classno\":1,\"unitno\":2,\"wordno\":15}").get("title").getAsString(),
                text(card, R.id.tv_title));

        click(card, R.id.tv_next);
        assertEquals("4/4", text(card, R.id.tv_process));
        // Next on the last card opens the unit-finished screen for the same unit and closes the
        // cards.
        click(card, R.id.tv_next);
        next(card, UnitFinishActivity.class, 2);
        assertTrue(card.isFinishing());
        // The cards shown were 13, 15 and 16; 14 was skipped by the pick, so last is 3.
        assertEquals(3, unit(token, 2).get("last").getAsInt());   // words 13, 15, 16 seen
    }

    /** 12 words paged 10 + 2; favourite on the 11th row and its removal after confirm; pick. */
    @Test
    public void unitWordListPagesTogglesFavouriteAndReturnsPick() {
        String token = TestSupport.member(true);
        DataKeeper.put(RuntimeEnvironment.getApplication(), "Token", token);
        // The word list is reached from the card screen's button so it gets the same intent as in
        // the app.
        CardActivity card = start(CardActivity.class, unitIntent(CardActivity.class, 1)).get();
        click(card, R.id.tv_word_list);
        ActivityController<UnitWordActivity> c = start(UnitWordActivity.class, shadowOf(card).getNextStartedActivityForResult().intent);
        UnitWordActivity w = c.get();
        assertEquals("Unit 1", text(w, R.id.tv_title));
        RecyclerView rv = find(w.getWindow().getDecorView(), RecyclerView.class, null);
        assertEquals(10, rows(rv).size());
        // Scrolling to the footer loads the last 2 of unit 1's 12 words; row 10 is word 11.
        row(rv, 10);
        assertEquals(12, rows(rv).size());
        assertEquals(11, ((WordModel.Word_list) rows(rv).get(10)).getWordno());

        // Adding needs no confirmation, while removing asks first. The row's model is updated too,
        // so the same icon then removes.
        click(row(rv, 10), R.id.iv_collect);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(11, call("main/show_favourite_list/", token, null).getAsJsonArray("word_list")
                .get(0).getAsJsonObject().get("wordno").getAsInt());
        assertTrue(((WordModel.Word_list) rows(rv).get(10)).getIs_favourite());
        click(row(rv, 10), R.id.iv_collect);
        assertNotNull(find(dialog(), TextView.class, "是否确认取消收藏此单词?"));
        press("确定");
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, call("main/show_favourite_list/", token, null).getAsJsonArray("word_list").size());

        // Row 11 is word 12; the pick goes back as the result code with wordno in the intent, and
        // the list closes.
        tap(rv, 11);
        assertEquals(SPConstants.CONSTANT_RESULT_UNIT, shadowOf(w).getResultCode());
        assertEquals(12, shadowOf(w).getResultIntent().getIntExtra("wordno", 0));
        assertTrue(w.isFinishing());
        c.destroy();
    }

    /** Start test opens UnitTestActivity with the same unit; skip only closes. */
    @Test
    public void unitFinishStartsTestOrSkips() {
        UnitFinishActivity f = start(UnitFinishActivity.class, unitIntent(UnitFinishActivity.class, 2)).get();
        // Start test passes the same class and unit on to the test screen and closes this one.
        click(f, R.id.start_unit);
        next(f, UnitTestActivity.class, 2);
        assertTrue(f.isFinishing());
        UnitFinishActivity g = start(UnitFinishActivity.class, unitIntent(UnitFinishActivity.class, 2)).get();
        // Skip closes the screen without starting another.
        click(g, R.id.tv_jump_test);
        assertTrue(g.isFinishing());
        assertNull(shadowOf(g).getNextStartedActivity());
    }

    /** Before progress has arrived (here the session has expired) the unit learning shortcut does nothing. */
    @Test
    public void unitShortcutWaitsForProgress() {
        // With a token the server refuses, progress never arrives, so the shortcut has no unit to
        // open.
        MainActivity a = main("expired-token").get();
        fragment(a, HomeFragment.class).getView().findViewById(R.id.tv_unit_learning).performClick();
        // Every intent started is drained; none may be for the cards, and an empty queue also
        // passes.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertNotEquals(CardActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The models with nested lists can go into an Intent or Bundle extra: every nested item serializes. */
    @Test
    public void modelsWithNestedItemsSerialize() throws Exception {
        String token = member(true);
        String word = "{\"classno\":1,\"unitno\":1,\"wordno\":1}";
        // A favourite is added first so the favourite list model holds at least one nested item.
        call("main/add_favourite/", token, word);
        Gson gson = new Gson();
        Object[] models = {
                gson.fromJson(call("main/get_word/", token, word), CardModel.class),
                gson.fromJson(call("main/get_word_list_by_unit/", token, "{\"classno\":1,\"unitno\":1}"), WordModel.class),
                gson.fromJson(call("main/show_favourite_list/", token, null), FavouriteModel.class),
                gson.fromJson(call("main/get_question_message/", token, null), QuestionMessageModel.class)};
        // writeObject throws if any object it reaches is not Serializable, so the test passes only
        // when every nested item of each model serializes.
        for (Object m : models) new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(m);
    }
}
