/*
 * Tests the LoL champion screens against two champions: Ahri, with ratings, an ability, a base
 * stat and a guide id, and Garen, with none of these. The list test opens EsportsActivity on the
 * characters section, types into the first visible text field, and expects Garen to disappear
 * while Ahri stays. The info test starts CharacterInfoActivity from a champion that carries only
 * an id and an API URI. Both tests assert through waitFor, which gives idleUntil a search of the
 * view tree for visible text matching without regard to case.
 */
package com.fenvedex.esports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvedex.esports.content.lol.character.CharacterInfoActivity;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.util.PrefManager;

import org.junit.Before;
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
 * Job 15: LoL champions, their list and search (the esport's Champions section) and a champion's info screen
 * (fetched in full: role in the header, the ratings card, the guide tab).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CharacterTest {

    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // Shared by the esport and its one competition; Champions is not a default section, so the
        // list test names characters in its intent.
        String sections = "[{'key':'scores','name':'Scores','default':true},{'key':'characters','name':'Champions','default':false}]";
        // Garen has empty ability and stat lists and no ratings or guide, so only Ahri carries the
        // data the info test looks for.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol','sections':" + sections + "}]")
                .put("spotlights.json", "[]")
                .put("lol/competitions.json", "[{'id':101,'full_name':'North League','short_name':'North','active':true,"
                        + "'ordinal':1,'sections':" + sections + "}]")
                .put("lol/champions.json", "[{'id':1061,'name':'Ahri','primary_role':'Mage','secondary_role':'Assassin',"
                        + "'difficulty_rating':5,'attack_rating':3,'defense_rating':4,'magic_rating':8,"
                        + "'ability_urls':['/lol/abilities/1100'],'champion_base_stat_urls':['/lol/champion_base_stats/1120'],"
                        + "'guide_article_id':'12'},"
                        + "{'id':1062,'name':'Garen','primary_role':'Fighter','ability_urls':[],'champion_base_stat_urls':[]}]")
                .put("lol/abilities.json", "[{'id':1100,'name':'Spirit Rush','slug':'ability-1100','description':'Dashes forward.',"
                        + "'active':true,'passive':false,'ability_property_urls':[]}]")
                .put("lol/champion_base_stats.json", "[{'id':1120,'name':'Health','base_value':'526','per_level':'92'}]")
                .start();
    }

    @Test
    public void championListIsSearchedByName() throws Exception {
        // Both preferences are saved before the activity is built, so it starts with the drawer
        // setting off and lol active, matching the intent.
        PrefManager.save(RuntimeEnvironment.getApplication().getString(R.string.show_drawer_key), false);
        PrefUtils.putActiveSlug("lol");
        Intent intent = EsportsActivity.getIntent(RuntimeEnvironment.getApplication(), "lol", "characters");
        Activity activity = Robolectric.buildActivity(EsportsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(root, "Ahri", true));
        assertTrue(waitFor(root, "Garen", true));

        // "ah" equals neither name as a whole, but the list should keep only Ahri.
        firstEditText(root).setText("ah");

        // Waits for Garen to stop being shown rather than counting rows, so a row that is removed
        // and a row that is hidden both pass.
        assertTrue(waitFor(root, "Garen", false));
        assertTrue(waitFor(root, "Ahri", true));
    }

    @Test
    public void championInfoShowsRoleRatingsAndGuideTab() throws Exception {
        // Only the id and URI are set, so the role, ratings and guide have to come from loading
        // /lol/champions/1061.
        LolChampion champion = new LolChampion();
        champion.id = 1061;
        champion.api_uri = "/lol/champions/1061";
        Intent intent = CharacterInfoActivity.getIntent(RuntimeEnvironment.getApplication(), champion);
        View root = Robolectric.buildActivity(CharacterInfoActivity.class, intent).setup().get().getWindow().getDecorView();

        // Mage is Ahri's primary role; Difficulty labels the ratings card; Guide is the tab.
        assertTrue(waitFor(root, "Mage", true));
        assertTrue(waitFor(root, "Difficulty", true));
        assertTrue(waitFor(root, "Guide", true));
    }

    /**
     * Returns idleUntil's result for the condition that the text's shown state equals shown;
     * passing false waits for the text to go away.
     */
    private static boolean waitFor(final View root, final String text, final boolean shown) throws Exception {
        return idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(root, text) == shown;
            }
        });
    }

    /**
     * Depth-first search. A view that is not VISIBLE ends its branch, so text inside a hidden
     * parent never counts. The match is on the whole text, ignoring case: "ahri" matches Ahri, but
     * "Ahr" does not.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first; returns the first EditText whose isShown is true, meaning it and all its
     * ancestors are visible, or null when there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
