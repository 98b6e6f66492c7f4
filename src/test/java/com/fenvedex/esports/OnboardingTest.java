/*
 * Walks the onboarding flow from start to finish and checks which subscriptions end up in the
 * mirror. The steps must run in order, because each page's list loads only after the previous
 * page's choice. The review screen is started for a result, so the test builds that activity
 * itself and passes its result back by hand. page, tap and waitUntilShown all wait for content to
 * load before the test acts on it.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.preapp.onboarding.OnboardingActivity;
import com.fenvedex.esports.preapp.onboarding.competitions.OnboardingCompetitionsFragment;
import com.fenvedex.esports.preapp.onboarding.esports.OnboardingEsportsFragment;
import com.fenvedex.esports.preapp.onboarding.overflow.OnboardingOverflowActivity;
import com.fenvedex.esports.preapp.onboarding.teams.OnboardingTeamsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: onboarding — pick an esport, a popular competition, a popular and a searched team, review the picks (dropping
 * one), choose the alert level and finish: the app follows what is left with that level's alerts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {

    /**
     * Used for the competition and the teams. The esport entry below offers only breaking_news, so
     * its subscription can be told apart from the team subscriptions.
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true},"
            + "{'key':'match_end','display':'Match end','default':false}]";

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':[],"
                + "'subscribable_alerts':[{'key':'breaking_news','display':'Breaking news','default':true}]}]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North'," + ALERTS + "}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Team Alpha','short_name':'ALP'," + ALERTS + "},"
                        + "{'id':102,'full_name':'Team Bravo','short_name':'BRV'," + ALERTS + "},"
                        + "{'id':103,'full_name':'Team Charlie','short_name':'CHR'," + ALERTS + "}]")
                .start();
    }

    @Test
    public void followsThePicksLeftAfterReviewWithTheChosenLevel() throws Exception {
        // Start-up must finish before OnboardingActivity is built, since the pages read the data
        // it loads.
        waitForStartUp();
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        activity.findViewById(R.id.btn_get_started).performClick();
        idle();

        // Each next page loads its list only after the previous choice, so page() idles before it
        // looks for the fragment.
        tap(page(activity, OnboardingEsportsFragment.class), "League of Legends");
        activity.findViewById(R.id.btn_next).performClick();
        tap(page(activity, OnboardingCompetitionsFragment.class), "North League");
        activity.findViewById(R.id.btn_next).performClick();
        View teams = page(activity, OnboardingTeamsFragment.class);
        tap(teams, "Team Alpha");
        ((EditText) teams.findViewById(R.id.edit_search)).setText("Charlie");
        waitUntilShown(teams, "Team Charlie");
        assertFalse(texts(teams).contains("Team Alpha"));
        tap(teams, "Team Charlie");
        activity.findViewById(R.id.btn_next).performClick();
        idle();

        // review: drop the competition, save
        activity.findViewById(R.id.btn_following).performClick();
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OnboardingOverflowActivity.class.getName(), review.intent.getComponent().getClassName());
        // Robolectric does not run started activities, so the review screen is built here from the
        // recorded intent.
        Activity overflow = Robolectric.buildActivity(OnboardingOverflowActivity.class, review.intent).setup().get();
        waitUntilShown(overflow.getWindow().getDecorView(), "Team Charlie");
        assertTrue(texts(overflow.getWindow().getDecorView()).containsAll(Arrays.asList("Team Alpha", "North League", "League of Legends")));
        // In the review screen, tapping a pick removes it; after this tap the competition should
        // not be followed.
        tap(overflow.getWindow().getDecorView(), "North League");
        overflow.findViewById(R.id.save_button).performClick();
        assertTrue(overflow.isFinishing());
        // The shadow does not deliver results by itself, so RESULT_OK is handed back to onboarding
        // here.
        shadowOf(activity).receiveResult(review.intent, Activity.RESULT_OK, null);

        activity.findViewById(R.id.basic_row).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        // Waits for the searched team's subscription, then reads the others as well.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subscription("/lol/teams/103") != null;
            }
        });
        // Each team gets only match_start, the alert marked default in ALERTS. The esport gets its
        // single default, breaking_news.
        assertEquals(Collections.singletonList("match_start"), subscription("/lol/teams/101").alerts);
        assertEquals(Collections.singletonList("match_start"), subscription("/lol/teams/103").alerts);
        assertEquals(Collections.singletonList("breaking_news"), subscription("/esports/1").alerts);
        // The competition was dropped in review, and Team Bravo was never picked, so neither is
        // followed.
        assertNull(subscription("/lol/competitions/101"));
        assertNull(subscription("/lol/teams/102"));
        assertTrue(activity.isFinishing());
        // Finishing onboarding closes the activity and starts another screen.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Subscription subscription(String uri) {
        return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription(uri);
    }

    /** The view of the onboarding page of that type, once its list has loaded. */
    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) throws Exception {
        // Runs pending work so that fragments added by the last click are in the fragment manager.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // No fragment of that type means the flow did not reach that page.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Waits for the text, then taps the row showing it. */
    private static void tap(View root, String text) throws Exception {
        // Taps only once the text has loaded, so a slow list does not make the tap miss.
        waitUntilShown(root, text);
        Screens.tap(root, text);
    }

    private static void waitUntilShown(final View root, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }
}
