/*
 * Exercises the LoL competition pages of EsportsActivity against one fixture set. North has two
 * rounds, standings and leaders; South has one standing and one match. open launches on lol and
 * waits for North League. Section tests then move the spinner, and round tests pick competition
 * 101 from the toolbar's competition submenu. Start dates are relative to today, and the grouping
 * tests work out the expected day headers from a UTC calendar. Dialogs, toasts and started
 * activities are read back through Robolectric shadows after idle has run pending work.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.common.team.TeamActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9, 11, 12 and 22: standings, leaders and a competition's scores by round inside EsportsActivity, following the
 * competition, spoiler mode; and how the scores pages group matches (by competition for a day, by day for a round).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompetitionPagesTest {

    /**
     * The spinner follows this order, so setSelection(1) means standings and setSelection(2) means
     * leaders.
     */
    private static final String SECTIONS = "[{'key':'scores','name':'Scores','default':true},"
            + "{'key':'standings','name':'Standings','default':false},{'key':'leaders','name':'Leaders','default':false}]";
    /**
     * One alert, on by default; confirming the follow dialog leaves the subscription's alerts as
     * [match_start].
     */
    private static final String ALERTS = "'subscribable_alerts':[{'key':'match_start','display':'Match start','default':true}]";

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void data() throws Exception {
        // Season 101 has two leader categories and season 102 has none. Week 2 is current and
        // lists 131, 133 and 134. Week 1 lists 132, finished 1-0 for team 102. Matches 135 to 137
        // have no round, and 135 is South's only match.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':" + SECTIONS + "}]")
                .put("spotlights.json", "[]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,'ordinal':1,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/lol/seasons/101'," + ALERTS + "},"
                        + "{'id':102,'full_name':'South League','short_name':'South','active':true,'ordinal':2,"
                        + "'sections':" + SECTIONS + ",'current_season_url':'/lol/seasons/102'," + ALERTS + "}]")
                .put("lol/seasons.json", "[{'id':101,'full_name':'Season 1','short_name':'S1','standings_type':'wins','competition_url':'/lol/competitions/101',"
                        + "'leader_categories':[{'category':'KDA_RATIO','category_label':'KDA Ratio','category_selector_label':'KDA Ratio'},"
                        + "{'category':'AVG_KILLS','category_label':'Average Kills','category_selector_label':'Average Kills'}]},"
                        + "{'id':102,'full_name':'Season 1','short_name':'S1','standings_type':'wins','competition_url':'/lol/competitions/102','leader_categories':[]}]")
                .put("lol/rounds.json", "[{'id':151,'label':'Week 1','ordinal':1,'current':false,'match_urls':['/lol/matches/132'],"
                        + "'competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'},"
                        + "{'id':152,'label':'Week 2','ordinal':2,'current':true,'match_urls':['/lol/matches/131','/lol/matches/133','/lol/matches/134'],"
                        + "'competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'}]")
                .put("lol/teams.json", "[{'id':101,'full_name':'Red Wolves','short_name':'RED'},{'id':102,'full_name':'Blue Hawks','short_name':'BLU'},"
                        + "{'id':103,'full_name':'Green Owls','short_name':'GRN'}]")
                .put("lol/players.json", "[{'id':111,'in_game_name':'WolfAce','team_url':'/lol/teams/101'},"
                        + "{'id':112,'in_game_name':'HawkEye','team_url':'/lol/teams/102'}]")
                .put("lol/standings.json", "[{'id':121,'team_url':'/lol/teams/101','competition_url':'/lol/competitions/101',"
                        + "'season_url':'/lol/seasons/101','wins':2,'losses':0,'ranking':1,'ranking_label':'1'},"
                        + "{'id':122,'team_url':'/lol/teams/102','competition_url':'/lol/competitions/101',"
                        + "'season_url':'/lol/seasons/101','wins':0,'losses':2,'ranking':2,'ranking_label':'2'},"
                        + "{'id':123,'team_url':'/lol/teams/103','competition_url':'/lol/competitions/102',"
                        + "'season_url':'/lol/seasons/102','wins':1,'losses':1,'ranking':1,'ranking_label':'1'}]")
                .put("lol/leaders.json", "[{'id':1001,'category':'KDA_RATIO','ranking':1,'ranking_label':'1','formatted_stat':'4.8',"
                        + "'player_url':'/lol/players/111','team_url':'/lol/teams/101','competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'},"
                        + "{'id':1002,'category':'AVG_KILLS','ranking':1,'ranking_label':'1','formatted_stat':'7.5',"
                        + "'player_url':'/lol/players/112','team_url':'/lol/teams/102','competition_url':'/lol/competitions/101','season_url':'/lol/seasons/101'}]")
                .put("lol/matches.json", "[{'id':131,'status':'pre-match','start_date':'today+3 23:00','max_games':1,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101','round_label':'Week 2'},"
                        + "{'id':133,'status':'in-match','start_date':'today+3 13:00','max_games':1,'team1_score':0,'team2_score':0,"
                        + "'team1_url':'/lol/teams/103','team2_url':'/lol/teams/101','competition_url':'/lol/competitions/101','round_label':'Week 2'},"
                        + "{'id':134,'status':'pre-match','start_date':'today+1 12:00','max_games':1,"
                        + "'team1_url':'/lol/teams/102','team2_url':'/lol/teams/103','competition_url':'/lol/competitions/101','round_label':'Week 2'},"
                        + "{'id':135,'status':'pre-match','start_date':'today 20:00','max_games':1,"
                        + "'team1_url':'/lol/teams/103','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/102'},"
                        + "{'id':137,'status':'pre-match','start_date':'today 18:00','max_games':1,"
                        + "'team1_url':'/lol/teams/102','team2_url':'/lol/teams/101','competition_url':'/lol/competitions/101'},"
                        + "{'id':136,'status':'in-match','start_date':'today 19:00','max_games':1,'team1_score':0,'team2_score':0,"
                        + "'team1_url':'/lol/teams/101','team2_url':'/lol/teams/102','competition_url':'/lol/competitions/101'},"
                        + "{'id':132,'status':'post-match','start_date':'today-4 18:00','max_games':1,'team1_score':1,'team2_score':0,"
                        + "'winning_team_url':'/lol/teams/102','team1_url':'/lol/teams/102','team2_url':'/lol/teams/101',"
                        + "'competition_url':'/lol/competitions/101','round_label':'Week 1','game_urls':['/lol/games/141'],'game_streams':[]}]")
                .put("lol/games.json", "[{'id':141,'game_number':1,'status':'post-game','winning_team_url':'/lol/teams/102',"
                        + "'blue_team_url':'/lol/teams/102','red_team_url':'/lol/teams/101'}]");
        api.start();
    }

    @Test
    public void standingsOfAllCompetitionsThenATeam() throws Exception {
        // The spinner's position 1 is standings.
        Activity activity = open();
        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(1);
        // The title joins the esport's short name and the section name.
        waitFor(activity, "LoL · Standings");
        waitFor(activity, "2-0");
        // 0-2 is Blue Hawks' record in North, and South heads its own group, so both competitions
        // are listed together.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("North", "South", "Red Wolves", "0-2")));

        // Only the target of the started intent is checked; TeamActivity is never built.
        tap(activity, "Blue Hawks");
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), team.getComponent().getClassName());
    }

    @Test
    public void leadersByCategoryWithTheFilterThenAPlayer() throws Exception {
        Activity activity = open();
        ((Spinner) activity.findViewById(R.id.spinner_popup)).setSelection(2);
        waitFor(activity, "LoL · Leaders");
        // Leaders open on the first category, KDA Ratio, where WolfAce leads with 4.8.
        waitFor(activity, "WolfAce");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("KDA Ratio", "4.8")));

        // More than one visible view can carry this id; only those with a click listener are
        // clicked, which opens the category dialog.
        List<View> fabs = new ArrayList<>();
        views(activity.getWindow().getDecorView(), R.id.floating_action_button, fabs);
        for (View fab : fabs) {
            if (fab.hasOnClickListeners()) {
                fab.performClick();
            }
        }
        idle();
        ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // One row for each of season 101's two leader categories.
        assertEquals(2, categories.getCount());
        // Position 1 is Average Kills.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        waitFor(activity, "HawkEye");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Average Kills", "7.5")));
        // WolfAce being gone shows that the list was replaced rather than added to.
        assertFalse(texts(activity).contains("WolfAce"));

        tap(activity, "HawkEye");
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void scoresByRoundOfACompetitionThenFollowIt() throws Exception {
        waitForStartUp();
        Activity activity = open();
        // Competition 101 is North; it switches scores to show North's rounds.
        chooseCompetition(activity, 101);
        waitFor(activity, "Week 2");
        // 11:00 PM is match 131's 23:00 start, in the current round Week 2.
        waitFor(activity, "11:00 PM");
        // the round before (Week 1, its match final) loads beside the current one, in a request of its own
        waitFor(activity, "Final");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Week 1", "Red Wolves", "Blue Hawks", "Final")));

        // The view described as Follow is the one kept. If no such view exists, fab stays null and
        // the click fails the test.
        View fab = null;
        List<View> fabs = new ArrayList<>();
        views(activity.getWindow().getDecorView(), R.id.floating_action_button, fabs);
        for (View view : fabs) {
            if ("Follow".equals(String.valueOf(view.getContentDescription()))) {
                fab = view;
            }
        }
        fab.performClick();
        idle();
        // Confirms with the default alerts, which the assertion below expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.follow_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Succeeds once the mirror holds a subscription for North's URI.
                return ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/competitions/101") != null;
            }
        });
        assertEquals(Collections.singletonList("match_start"),
                ScoreApplication.getGraph().getSubscriptionMirror().getSubscription("/lol/competitions/101").alerts);
    }

    @Test
    public void spoilerModeHidesScoresUntilAMatchRevealsThem() throws Exception {
        Activity activity = open();
        // Final is match 132's status, so scores have loaded before spoiler mode is switched on.
        waitFor(activity, "Final");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_id_hide_scores, 0);
        idle();
        assertEquals(activity.getString(R.string.hide_scores_message), ShadowToast.getTextOfLatestToast());
        // No text equals "1" or "0": both 132's 1-0 and the live matches' 0-0 are hidden.
        assertFalse(texts(activity).toString(), texts(activity).contains("1") || texts(activity).contains("0"));

        // The final match opens MatchActivity, which is built from that intent while spoiler mode
        // is still on.
        tap(activity, "Final");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        Activity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        waitFor(match, "vs");
        TextView score = (TextView) match.findViewById(R.id.txt_match_score);
        // vs stands in for the hidden score.
        assertEquals("vs", score.getText().toString());

        // pulling the header back down reveals this match's score
        AppBarLayout appBar = (AppBarLayout) match.findViewById(R.id.appbar_layout);
        // Collapsing without animation moves the bar up by its whole scroll range. The assert
        // confirms the collapse took effect before the bar is expanded again.
        appBar.setExpanded(false, false);
        idle();
        assertEquals(-appBar.getTotalScrollRange(), appBar.getTop());
        appBar.setExpanded(true, false);
        // 1 - 0 is team1_score and team2_score of match 132; revealing it also turns spoiler mode
        // off.
        waitFor(match, "1 - 0");
        assertFalse(PrefUtils.isSpoilerModeEnabled());
    }

    /** A day's matches are grouped by competition, live ones first within a competition. */
    @Test
    public void dayGroupsItsMatchesByCompetitionLiveFirst() throws Exception {
        Activity activity = open();
        // 6:00 PM is match 137, North's non-live match today.
        waitFor(activity, "6:00 PM");
        List<String> texts = texts(activity);
        // The slice from the North League header to 6:00 PM must hold LIVE: live match 136 at
        // 19:00 sorts above 137 at 18:00.
        List<String> north = texts.subList(texts.indexOf("North League"), texts.indexOf("6:00 PM"));
        assertTrue(texts.toString(), north.contains("LIVE"));

        // the other competition's group follows below
        View list = find(activity.getWindow().getDecorView(), "North League");
        // Walks up from the header text to the RecyclerView that holds it.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // South's header comes after scrolling to the last item, and it must precede 8:00 PM, its
        // match 135.
        waitFor(activity, "South League");
        texts = texts(activity);
        assertTrue(texts.toString(), texts.indexOf("South League") < texts.indexOf("8:00 PM"));
    }

    /** A round's matches are grouped by day in the order they come, live ones first within a day. */
    @Test
    public void roundGroupsItsMatchesByDayLiveFirst() throws Exception {
        Activity activity = open();
        chooseCompetition(activity, 101);
        waitFor(activity, "11:00 PM");
        List<String> texts = texts(activity);
        // The header format for the day three days from now, the day of matches 131 and 133.
        SimpleDateFormat day = new SimpleDateFormat("EEEE, MMM d");
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.add(Calendar.DATE, 3);
        // Noon UTC keeps the default-zone formatted date on the same day for offsets under twelve
        // hours.
        date.set(Calendar.HOUR_OF_DAY, 12);
        int first = texts.indexOf(day.format(date.getTime()));
        assertTrue(texts.toString(), first >= 0);
        List<String> firstDay = texts.subList(first, texts.size());
        // Green Owls, team1 of live match 133 at 13:00, precede 11:00 PM, which is pre-match 131
        // at 23:00.
        assertTrue(firstDay.toString(), firstDay.indexOf("Green Owls") < firstDay.indexOf("11:00 PM"));

        // the later match, listed last, gets its own day below
        View list = find(activity.getWindow().getDecorView(), day.format(date.getTime()));
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        // Two days back is the day of match 134. It is listed last in the round, so its day comes
        // below even though it is earlier.
        date.add(Calendar.DATE, -2);
        waitFor(activity, day.format(date.getTime()));
        texts = texts(activity);
        // Blue Hawks is 134's team1, and its last occurrence must follow that day's header.
        assertTrue(texts.toString(), texts.indexOf(day.format(date.getTime())) < texts.lastIndexOf("Blue Hawks"));
    }

    /**
     * Competition submenu items use competition ids as item ids; idle lets the switch and its
     * reload run.
     */
    private static void chooseCompetition(Activity activity, int id) throws InterruptedException {
        Menu competitions = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.filter_action_competition).getSubMenu();
        competitions.performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Collects every visible view with this id, depth-first; an invisible view is skipped along
     * with its subtree.
     */
    private static void views(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * Launches on lol with no section, so the default scores section opens; returns once North
     * League is shown.
     */
    private static Activity open() throws Exception {
        Intent intent = EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", null);
        Activity activity = Robolectric.buildActivity(EsportsActivity.class, intent).setup().get();
        waitFor(activity, "North League");
        return activity;
    }

    /** A tap on the view showing that text, or on its clickable parent. */
    private static void tap(Activity activity, String text) throws InterruptedException {
        click(findShown(activity.getWindow().getDecorView(), text));
    }
}
