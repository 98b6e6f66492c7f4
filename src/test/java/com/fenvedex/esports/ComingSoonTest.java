/*
 * Checks that EsportsActivity, launched with no intent, shows Coming soon for a Hearthstone esport
 * whose default section is scores; the stored active slug picks the esport.
 */
package com.fenvedex.esports;

import android.app.Activity;

import com.fenvedex.util.PrefManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertTrue;

/**
 * Job 16: a tier-2 esport (Hearthstone) shows "Coming soon" for the sections the app doesn't support.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ComingSoonTest {

    @Rule
    public TestApi api = new TestApi();

    @Test
    public void tierTwoEsportShowsComingSoonForScores() throws Exception {
        // Scores is the default at both esport and competition level, so it is the section that
        // opens.
        api.put("esports.json", "[{'id':4,'full_name':'Hearthstone','short_name':'Hearthstone','slug':'hearthstone',"
                + "'sections':[{'key':'news','name':'News','default':false},{'key':'scores','name':'Scores','default':true}]}]")
                .put("spotlights.json", "[]")
                .put("hearthstone/competitions.json", "[{'id':401,'full_name':'HS Masters','short_name':'Masters','active':true,"
                        + "'ordinal':1,'sections':[{'key':'news','name':'News','default':false},{'key':'scores','name':'Scores','default':true}]}]")
                .start();
        PrefManager.save(RuntimeEnvironment.getApplication().getString(R.string.show_drawer_key), false);
        PrefUtils.putActiveSlug("hearthstone");

        // No intent is given, so the slug saved above is what selects Hearthstone.
        Activity activity = Robolectric.buildActivity(EsportsActivity.class).setup().get();

        assertTrue(waitForText(activity, "Coming soon"));
    }

    /**
     * Returns idleUntil's result for whether texts(activity) contains this exact string as one
     * element.
     */
    static boolean waitForText(final Activity activity, final String text) throws Exception {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }
}
