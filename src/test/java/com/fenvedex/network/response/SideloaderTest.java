/*
 * Robolectric tests that parse JSON with the Gson from ProjectParameters into a Sideloader
 * subclass and read its root model. They check that the urls in the standings are linked to the
 * teams, competitions and seasons sent alongside them, including links between sideloads, such as
 * a competition's current season. Other tests write models to a Parcel and read them back: a
 * standings array through Sideloader's bundle helpers, and a followed match and a team snapshot
 * through writeParcelable. These check that linked objects and plain fields survive the round
 * trip.
 */
package com.fenvedex.network.response;

import android.os.Bundle;
import android.os.Parcel;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.network.model.SubscribedMatch;
import com.fenvedex.esports.network.model.TeamSnapshot;
import com.fenvedex.network.SideloadRoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * How a response's sideloads are linked into its root models (as the network layer unwraps every Sideloader), and how
 * pages keep linked models in their arguments across a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class SideloaderTest {

    /** The shape of the app's standings responses. */
    static class StandingsResponse extends Sideloader<LolStanding[]> {
        /**
         * The array marked as root is what getRootModel returns in parse. The other arrays hold
         * the sideloaded models the root's urls are expected to resolve to.
         */
        @SideloadRoot LolStanding[] standings;
        LolTeam[] teams;
        Competition[] competitions;
        Season[] seasons;
    }

    /**
     * The fixtures use single quotes, which parse swaps for double quotes before reading. TEAMS
     * ends with a comma so that COMPETITIONS can follow it inside one object.
     */
    private static final String TEAMS = "'teams':[{'api_uri':'/lol/teams/101','full_name':'Red Wolves'}],";
    /**
     * The competition's current_season_url names the season sent in the same response, so linking
     * has to reach into the sideloads, not only into the root.
     */
    private static final String COMPETITIONS = "'competitions':[{'api_uri':'/lol/competitions/101','full_name':'North League',"
            + "'current_season_url':'/lol/seasons/101'}],'seasons':[{'api_uri':'/lol/seasons/101','standings_type':'wins'}]";

    @Before
    public void setUp() {
        // Makes Robolectric create the application before any test body runs.
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void linksEachUrlToItsSideloadedModelAlsoInsideSideloads() {
        // The second standing points at team 999, which the response does not send, and it has no
        // competition_url at all.
        LolStanding[] standings = parse("{'standings':[{'api_uri':'/lol/standings/1','team_url':'/lol/teams/101',"
                + "'competition_url':'/lol/competitions/101'},{'api_uri':'/lol/standings/2','team_url':'/lol/teams/999'}],"
                + TEAMS + COMPETITIONS + "}");

        assertEquals("Red Wolves", standings[0].getTeam().getLocalizedFullName());
        // Reaches the season through the linked competition, which shows that the link inside the
        // sideload was made as well.
        assertEquals("/lol/seasons/101", standings[0].competition.getCurrentSeason().getApiUri());
        // a url nothing in the response answers stays unlinked
        assertNull(standings[1].getTeam());
        assertNull(standings[1].competition);
    }

    @Test
    public void aSideloadWithoutApiUriFailsTheResponse() {
        try {
            // This team has no api_uri, so the whole parse throws instead of skipping that one
            // sideload.
            parse("{'standings':[{'api_uri':'/lol/standings/1','team_url':'/lol/teams/101'}],'teams':[{'full_name':'Red Wolves'}]}");
            fail();
        } catch (RuntimeException e) {
            // Only the start of the message is checked; any RuntimeException that begins with it
            // passes.
            assertEquals(true, e.getMessage().startsWith("No API URI"));
        }
    }

    @Test
    public void bundledModelsComeBackLinkedAfterParcelling() {
        // Both standings name team 101, so after the round trip they should share a single team
        // object.
        LolStanding[] standings = parse("{'standings':[{'api_uri':'/lol/standings/1','team_url':'/lol/teams/101',"
                + "'competition_url':'/lol/competitions/101'},{'api_uri':'/lol/standings/2','team_url':'/lol/teams/101'}],"
                + TEAMS + COMPETITIONS + "}");

        // The bundle goes through a real Parcel so that the models are rebuilt from bytes, not
        // handed back as the same instances.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(Sideloader.bundleModelArray(standings));
        // Rewinds to the start of the parcel before reading; without this, readBundle would start
        // at the end of the written data.
        parcel.setDataPosition(0);
        // The test's class loader lets the bundle find the model classes it holds.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // Rebuilds the array with LolStanding.CREATOR; the assertions below check that the links
        // come back too.
        LolStanding[] restored = Sideloader.unbundleModelArray(bundle, LolStanding.CREATOR);

        assertEquals(2, restored.length);
        assertEquals("/lol/standings/2", restored[1].getApiUri());
        assertEquals("Red Wolves", restored[0].getTeam().getLocalizedFullName());
        // one team object for both standings, as in the response
        assertSame(restored[0].getTeam(), restored[1].getTeam());
        // The season link inside the competition also survives the round trip.
        assertEquals("/lol/seasons/101", restored[0].competition.getCurrentSeason().getApiUri());
    }

    @Test
    public void followedMatchAndTeamSnapshotsComeBackFromAParcel() {
        // The JSON gets double quotes before Gson reads it, the same fix-up that parse does.
        SubscribedMatch match = ProjectParameters.getInstance().getGson().fromJson(("{'api_uri':'/lol/matches/136','status':'pre-match',"
                + "'team1_full_name':'Red Wolves','team2_full_name':'Blue Hawks','max_games':5}").replace('\'', '"'), SubscribedMatch.class);
        TeamSnapshot team = ProjectParameters.getInstance().getGson().fromJson(
                "{'api_uri':'/lol/teams/101','full_name':'Red Wolves','short_name':'RED'}".replace('\'', '"'), TeamSnapshot.class);

        // Both models share one parcel, so they must be read back in the order they were written.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(match, 0);
        parcel.writeParcelable(team, 0);
        parcel.setDataPosition(0);
        Object restoredMatch = parcel.readParcelable(getClass().getClassLoader());
        Object restoredTeam = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        // Checking the exact class shows that each Parcelable came back as its own type.
        assertEquals(SubscribedMatch.class, restoredMatch.getClass());
        assertEquals("Blue Hawks", ((SubscribedMatch) restoredMatch).team2_full_name);
        assertEquals(5, ((SubscribedMatch) restoredMatch).max_games);
        assertEquals(TeamSnapshot.class, restoredTeam.getClass());
        assertEquals("RED", ((TeamSnapshot) restoredTeam).short_name);
    }

    private static LolStanding[] parse(String json) {
        StandingsResponse response = ProjectParameters.getInstance().getGson()
                .fromJson(json.replace('\'', '"'), StandingsResponse.class);
        return response.getRootModel();
    }
}
