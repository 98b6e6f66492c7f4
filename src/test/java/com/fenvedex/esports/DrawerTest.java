/*
 * Runs the main esports screen under Robolectric against canned JSON responses and checks two
 * things: the navigation drawer and the notice dialog. The drawer test picks rows by their visible
 * text, checks which fragment fills the main content area, and then starts a second activity to
 * confirm that the last choice and the first-run flag persist. The notice test waits for the
 * notices to be loaded before it builds the activity, then closes the dialog and checks that a
 * later start shows none. The private helpers cover waiting for drawer rows, tapping a row and
 * running its slide animation.
 */
package com.fenvedex.esports;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.util.PrefManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 and 6: the main screen's drawer switches between MyScore, Top News, Video, the esports and the spotlights and
 * remembers the last choice; server notices show as dialogs on an esport.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DrawerTest {

    @Rule
    public TestApi api = new TestApi();

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The notices live in a static field. Clearing it makes the wait in the notice test depend
        // on a fetch made during this test, not on a value left by an earlier one.
        EsportsActivity.UserNotices = null;
        // The rule gets a JSON body for each path before it starts: one esport, one active
        // competition, one spotlight that points at that competition, one notice, and an empty
        // list of launch-screen ads.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':"
                + "[{'key':'news','name':'News','default':true}]}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,"
                        + "'ordinal':1,'sections':[{'key':'news','name':'News','default':true}]}]")
                .put("spotlights.json", "[{'id':1,'name':'Weekend spotlight','label':'Spotlight',"
                        + "'competition_urls':['/lol/competitions/101']}]")
                .put("app_notices.json", "[{'id':7,'title':'Maintenance','body':'Servers restart tonight.','uri':null,"
                        + "'label':'OK','disable_close_button':false,'start_time':'today-1','end_time':'today+30'}]")
                .put("launch_screen_ads.json", "[]")
                .start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void drawerSwitchesSectionsAndRemembersTheLastChoice() throws Exception {
        // setup() takes the activity through create, start and resume. The drawer rows still
        // depend on loaded data, hence the wait that follows.
        EsportsActivity activity = Robolectric.buildActivity(EsportsActivity.class).setup().get();
        waitForDrawer(activity);
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // first run: the drawer opens by itself on MyScore, and only once (once its slide has ended)
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drawer.isDrawerOpen(GravityCompat.START);
            }
        }));
        // The show-drawer flag defaults to true. Reading it back as false proves the automatic
        // opening was recorded, which is why the later start opens closed.
        assertFalse(PrefManager.getBoolean(context.getString(R.string.show_drawer_key), true));
        assertShown(activity, Slug.MYSCORE);

        tap(activity, "Top News");
        assertShown(activity, Slug.TOP_NEWS);
        // Picking a row also closes the drawer, since tap lets the slide finish before this check.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        tap(activity, "Video");
        assertShown(activity, Slug.VIDEO);

        tap(activity, "Weekend spotlight");
        // The active slug remembers the spotlight itself, while the content shown is the
        // competition named in its competition_urls, so tag and slug differ here.
        assertEquals("/spotlights/1", PrefUtils.getActiveSlug());
        assertShown(activity, "/lol/competitions/101");

        tap(activity, "League of Legends");
        assertShown(activity, Slug.LOL);

        // the next start opens on the last choice, drawer closed
        EsportsActivity again = Robolectric.buildActivity(EsportsActivity.class).setup().get();
        waitForDrawer(again);
        // This activity is given no intent, so it can only reach LOL through the active slug that
        // the first activity stored.
        assertShown(again, Slug.LOL);
        assertFalse(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void serverNoticeShowsOnceAsADialog() throws Exception {
        // Nothing has been built yet, so this waits on a fetch the app starts by itself before any
        // activity exists, and the dialog then has notices to show on creation.
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EsportsActivity.UserNotices != null;
            }
        }));
        // The notice dialog appears on an esport's screen, so the start screen is set to LOL
        // beforehand.
        PrefUtils.putActiveSlug(Slug.LOL);
        EsportsActivity activity = Robolectric.buildActivity(EsportsActivity.class).setup().get();
        waitForDrawer(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), "Maintenance"));
        assertNotNull(find(dialog.getWindow().getDecorView(), "Servers restart tonight."));

        // The close button is found by its localized text, and the looper is idled so that the
        // dismissal runs before the check.
        find(dialog.getWindow().getDecorView(), context.getString(R.string.close)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // viewed: not shown again
        ShadowDialog.reset();
        EsportsActivity again = Robolectric.buildActivity(EsportsActivity.class).setup().get();
        waitForDrawer(again);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Waiting for any fragment with the tag is not enough, because a replaced fragment can still
     * be found by tag. The second check requires the fragment that fills main_content to carry it.
     */
    private void assertShown(final EsportsActivity activity, final String tag) throws Exception {
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
            }
        }));
        assertEquals(tag, activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getTag());
    }

    private static void waitForDrawer(EsportsActivity activity) throws Exception {
        // The drawer list is only filled once its data has loaded, so a non-empty adapter means
        // rows can be tapped.
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.navigation_drawer);
        assertTrue(idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        }));
    }

    /** Taps the drawer row showing text, scrolling the drawer to it. */
    private static void tap(EsportsActivity activity, String text) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.navigation_drawer);
        // A RecyclerView only binds holders for rows it has laid out. Scrolling to each position
        // and forcing a measure and layout at the current size makes the holder for i available
        // before its text is searched. If no row matches, the loop ends and an AssertionError
        // names the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                holder.itemView.performClick();
                // The tap starts the drawer closing, and the following assertions need that slide
                // to have ended.
                slide(activity);
                return;
            }
        }
        throw new AssertionError("no drawer row shows " + text);
    }

    /** Lets the drawer slide: frames are drawn as the display would, for a second. */
    private static void slide(EsportsActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the window must already be laid out,
        // because a zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty steps of 16 ms advance the clock by 960 ms, and each step draws a frame so that
        // animations driven by drawing move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }
}
