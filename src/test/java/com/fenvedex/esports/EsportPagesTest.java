/*
 * Robolectric tests of EsportsActivity opened on the lol esport. data serves one competition with
 * a current season and round, two teams, one standing, one leader and two matches between the
 * teams: one due later today and one finished two days earlier. open builds the activity and waits
 * for Blue Hawks, a team in both matches, so the scores list has loaded before any test looks at
 * it. The tests then read the toolbar's competition menu, the section spinner, the scores list and
 * the calendar dialog, polling for text through the local waitFor.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The esport pages inside EsportsActivity: sections, competition choice, scores, standings, leaders.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EsportPagesTest {

    @Rule
    public TestApi api = new TestApi();

    /**
     * Scores is the only default section, so the page opens on it. The spinner positions follow
     * this order, which puts standings at index 1.
     */
    private static final String SECTIONS = "[{'key':'scores','name':'Scores','default':true},"
            + "{'key':'standings','name':'Standings','default':false},{'key':'leaders','name':'Leaders','default':false}]";

    @Before
    public void data() throws Exception {
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':" + SECTIONS + "}]")
                .put("spotlights.json", "[]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,'ordinal':1,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/lol/seasons/101'}]")
                .put("lol/seasons.json", "[{'id':101,'full_name':'Season 1','short_name':'S1','standings_type':'wins','competition_url':'/lol/competitions/101',"
                        + "'leader_categories':[{'category':'KDA_RATIO','category_label':'KDA Ratio','category_selector_label':'KDA Ratio'},"
                        + "{'category':'AVG_KILLS','category_label':'Average Kills','category_selector_label':'Average Kills'}]}]")
                .put("lol/rounds.json", "[{'id':151,'label':'Week 1','ordinal':1,'current':true,'match_urls':['/lol/matches/131'],"
                        + "'competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Red Wolves','short_name':'RED'},{'id':102,'full_name':'Blue Hawks','short_name':'BLU'}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'WolfAce','team_url':'/lol/teams/101'}]")
                .put("lol/standings.json", "[{'id':121,'team_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'season_url':'/lol/seasons/101','wins':2,'losses':0,'ranking':1,'ranking_label':'1'}]")
                .put("lol/leaders.json", "[{'id':1001,'category':'KDA_RATIO','ranking':1,'ranking_label':'1','formatted_stat':'4.8',"
                        + "'player_url':'/lol/players/111','team_url':'/lol/teams/101','competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'}]")
                .put("lol/matches.json", "[{'id':131,'status':'pre-match','start_date':'today 23:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101','round_label':'Week 1'},"
                        + "{'id':132,'status':'post-match','start_date':'today-2 18:00','max_games':1,'team1_score':1,'team2_score':0,"
                        + "'team1_url':'/lol/teams/102','team2_url':'/lol/teams/101','competition_url':'/lol/competitions/101','round_label':'Week 1'}]");
        // Started only after every response has been registered.
        api.start();
    }

    private Activity open(String slug) throws Exception {
        Intent intent = EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), slug, null);
        // setup takes the activity through create, start and resume, so its views exist when the
        // wait begins.
        Activity activity = Robolectric.buildActivity(EsportsActivity.class, intent).setup().get();
        waitFor(activity, "Blue Hawks");
        return activity;
    }

    @Test
    public void esportShowsSectionsAndCompetitions() throws Exception {
        Activity activity = open("lol");
        // Today comes from match 131, which is due today, and North League comes from the
        // competition.
        assertTrue(texts(activity).containsAll(Arrays.asList("LoL · Scores", "Today", "North League")));

        Menu competitions = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.filter_action_competition).getSubMenu();
        // The first entry is All, followed by each competition under its short name.
        assertEquals("All", competitions.getItem(0).getTitle().toString());
        assertEquals("North", competitions.getItem(1).getTitle().toString());

        // The menu item id is the competition id, 101. Choosing it should show the round label
        // Week 1 and store the competition's uri under a preference key that ends with the esport
        // slug.
        competitions.performIdentifierAction(101, 0);
        waitFor(activity, "Week 1");
        assertEquals("/lol/competitions/101", ScoreApplication.getGraph().getSharedPreferences()
                .getString("SHARED_PREFS_KEY_ACTIVE_COMPETITION_URI:lol", null));

        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(1);
        // Position 1 of the spinner is standings, the second entry in SECTIONS.
        waitFor(activity, "LoL · Standings");
        // Checked again because waitFor does not assert.
        assertTrue(texts(activity).contains("LoL · Standings"));
    }

    @Test
    public void scoresByDateWithCalendar() throws Exception {
        EsportsActivity activity = (EsportsActivity) open("lol");
        waitFor(activity, "Final");
        // Final comes from match 132, which is post-match.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Today", "North League", "Red Wolves", "Blue Hawks", "Final")));

        activity.findViewById(R.id.floating_action_button).performClick();
        // Idling the main looper lets the calendar dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calendar = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The month heading is compared with the current month and year formatted in UTC.
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy");
        month.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertTrue(calendar.toString(), calendar.contains(month.format(new Date())));
    }

    @Test
    public void calendarMarksTheGamesOnTheirLocalDays() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved nine hours ahead of UTC so that the game times land on other
        // local days. The finally block restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
        try {
            EsportsActivity activity = (EsportsActivity) open("lol");
            waitFor(activity, "Final");
            activity.findViewById(R.id.floating_action_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GridView days = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
            Set<String> marked = new HashSet<>();
            for (int i = 0; i < days.getChildCount(); i++) {
                // A day cell counts as marked when it has a background.
                if (days.getChildAt(i).getBackground() != null) {
                    marked.add(((TextView) days.getChildAt(i)).getText().toString());
                }
            }

            // the games start today at 23:00 and two days ago at 18:00 (UTC); those of this month are marked on the days they fall on here
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // Midnight UTC of the current date, the base of both game times.
            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
            // Uses the default zone set above, GMT+09:00, so the days read below are local ones.
            Calendar local = Calendar.getInstance();
            int month = local.get(Calendar.MONTH);
            Set<String> expected = new HashSet<>();
            // Today at 23:00 is midnight plus 23 hours. Two days ago at 18:00 is midnight minus 48
            // plus 18 hours, that is minus 30 hours. With the UTC date on the 10th, the games fall
            // on the 11th at 08:00 and the 9th at 03:00 local time, so the expected days are 11
            // and 9.
            for (long game : new long[]{today.getTimeInMillis() + 23 * 3600000L, today.getTimeInMillis() - 30 * 3600000L}) {
                local.setTimeInMillis(game);
                // A game whose local day falls in another month is not expected, since only the
                // current local month is compared.
                if (local.get(Calendar.MONTH) == month) {
                    expected.add(String.valueOf(local.get(Calendar.DATE)));
                }
            }
            assertEquals(expected, marked);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Polls until some text in the activity equals the given string exactly. The boolean that
     * idleUntil returns is dropped, so callers assert the text themselves where it matters.
     */
    private static void waitFor(final Activity activity, final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }
}
