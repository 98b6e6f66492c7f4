/*
 * Checks the screens shown before the main app, using Robolectric and a stub server that setUp
 * starts with a one-item esports list and three empty lists. Some tests change the app's
 * SharedPreferences and ask ActivityScheduler.getNextActivity which screen comes next. Others
 * build an activity, click a button, and check the intent it started, the stored preferences and
 * whether the activity is finishing. Every test shares the same preference store with the
 * scheduler, so each write changes what the scheduler picks next. waitForStarted polls the main
 * looper for launches that a single click does not deliver.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvedex.esports.preapp.ActivityScheduler;
import com.fenvedex.esports.preapp.NewTermsActivity;
import com.fenvedex.esports.preapp.SplashActivity;
import com.fenvedex.esports.preapp.UpdatedTermsActivity;
import com.fenvedex.esports.preapp.WhatsNewActivity;
import com.fenvedex.esports.preapp.onboarding.GetStartedActivity;
import com.fenvedex.esports.network.model.Meta;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2: the splash, the first-run screens in ActivityScheduler's order, and accepting the terms.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /**
     * The stub server for each test, which serves the JSON bodies registered with put once start()
     * has been called.
     */
    @Rule
    public TestApi api = new TestApi();

    private Context context;
    /**
     * This is the store that ActivityScheduler reads, as the walk test shows: each write here
     * changes the screen it returns.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The startup requests need an answer, so these give the splash one esport and empty
        // spotlight, notice and launch-ad lists.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':[]}]")
                .put("spotlights.json", "[]")
                .put("app_notices.json", "[]")
                .put("launch_screen_ads.json", "[]")
                .start();
        context = RuntimeEnvironment.getApplication();
        prefs = ScoreApplication.getGraph().getSharedPreferences();
    }

    @Test
    public void splashLeadsToNewTermsOnFirstRun() throws Exception {
        // setup() takes the activity through create, start and resume, so the splash has begun its
        // work before polling starts.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = waitForStarted(splash);
        assertEquals(NewTermsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void schedulerWalksTheFirstRunScreensInOrder() {
        // With empty preferences the scheduler treats the run as a first run and picks the
        // new-terms screen.
        assertEquals(NewTermsActivity.class, ActivityScheduler.getNextActivity(context));

        // Each write below clears one screen, which shows the fixed order: new terms, updated
        // terms, onboarding, what's new, then EsportsActivity.
        prefs.edit().putBoolean(context.getString(R.string.show_new_terms_key), false).commit();
        assertEquals(UpdatedTermsActivity.class, ActivityScheduler.getNextActivity(context));

        // A stored value of 17 is enough to move past the updated-terms screen in this state.
        prefs.edit().putInt(context.getString(R.string.show_updated_terms_key), 17).commit();
        assertEquals(GetStartedActivity.class, ActivityScheduler.getNextActivity(context));

        prefs.edit().putBoolean(context.getString(R.string.show_onboarding_key), false).commit();
        assertEquals(WhatsNewActivity.class, ActivityScheduler.getNextActivity(context));

        prefs.edit().putInt(context.getString(R.string.show_whats_new_key), 59).commit();
        assertEquals(EsportsActivity.class, ActivityScheduler.getNextActivity(context));
    }

    @Test
    public void returningUserSeesUpdatedTermsNotNewTerms() {
        // the drawer was shown once: not a first run, even though the new terms were never accepted
        prefs.edit().putBoolean(context.getString(R.string.show_drawer_key), false).commit();
        assertEquals(UpdatedTermsActivity.class, ActivityScheduler.getNextActivity(context));
    }

    @Test
    public void acceptingNewTermsStoresItAndGoesToOnboarding() throws Exception {
        Activity terms = Robolectric.buildActivity(NewTermsActivity.class).setup().get();

        terms.findViewById(R.id.accept_button).performClick();

        // One accept writes three keys: new terms are marked done, the updated-terms key gets the
        // current version code, and the retry flag is set.
        assertFalse(prefs.getBoolean(context.getString(R.string.show_new_terms_key), true));
        assertEquals(ScoreApplication.getVersionCode(), prefs.getInt(context.getString(R.string.show_updated_terms_key), 0));
        assertTrue(prefs.getBoolean(context.getString(R.string.retry_terms_acceptance), false));
        assertEquals(GetStartedActivity.class.getName(), waitForStarted(terms).getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void termsLinkOpensTheLegalPage() {
        Activity terms = Robolectric.buildActivity(UpdatedTermsActivity.class).setup().get();

        terms.findViewById(R.id.terms_button).performClick();

        // getNextStartedActivity removes the intent from the shadow's queue, unlike the peek in
        // waitForStarted.
        Intent opened = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Meta.legal, opened.getDataString());
        // Opening the legal page must leave the terms screen open so the user can come back and
        // accept.
        assertFalse(terms.isFinishing());
    }

    @Test
    public void acceptingUpdatedTermsSkipsToTheNextScreen() {
        // a user of an older version: the new terms were accepted then
        prefs.edit().putBoolean(context.getString(R.string.show_new_terms_key), false)
                .putBoolean(context.getString(R.string.show_onboarding_key), false)
                .putInt(context.getString(R.string.show_whats_new_key), 59).commit();
        Activity terms = Robolectric.buildActivity(UpdatedTermsActivity.class).setup().get();

        terms.findViewById(R.id.accept_button).performClick();

        assertEquals(ScoreApplication.getVersionCode(), prefs.getInt(context.getString(R.string.show_updated_terms_key), 0));
        // Because onboarding and what's new are already cleared, accepting goes straight to the
        // main screen.
        assertEquals(EsportsActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsNewAfterAnUpdateShowsOnceThenTheMainScreen() {
        // With 58 stored for what's new, the scheduler still picks WhatsNewActivity, unlike the 59
        // in the walk test.
        prefs.edit().putBoolean(context.getString(R.string.show_new_terms_key), false)
                .putInt(context.getString(R.string.show_updated_terms_key), 17)
                .putBoolean(context.getString(R.string.show_onboarding_key), false)
                .putInt(context.getString(R.string.show_whats_new_key), 58).commit();
        assertEquals(WhatsNewActivity.class, ActivityScheduler.getNextActivity(context));
        Activity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // Creating the screen alone stores the version code, so the next scheduler call skips it:
        // it is shown once.
        assertEquals(ScoreApplication.getVersionCode(), prefs.getInt(context.getString(R.string.show_whats_new_key), 0));

        ViewPager pager = (ViewPager) whatsNew.findViewById(R.id.viewpager);
        // Jumps to the last page because the continue button is only checked there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Runs the queued main-thread work so the page change takes effect before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        View next = whatsNew.findViewById(R.id.continue_btn);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();

        assertEquals(EsportsActivity.class.getName(), shadowOf(whatsNew).getNextStartedActivity().getComponent().getClassName());
        assertTrue(whatsNew.isFinishing());
    }

    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        // The test fails with an AssertionError if nothing has been started within 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // peek leaves the intent queued, so the caller can still read it.
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null) {
                return started;
            }
            // Sleeping 20 ms gives work off the main thread time to post its result before the
            // next idle.
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started by " + activity);
    }
}
