/*
 * Per-esport configuration that subclasses implement to supply the icon, view binders, match,
 * player and team configs, and the Parcelable creators used to rebuild matches, grouped matches,
 * rounds, standings and leaders. The slug given to the constructor is kept for subclasses.
 * Defaults are provided for the main page, which is an EsportMainPage for the given esport, for
 * the entity config, which is a new CommonEntityConfig on each call, and for character search.
 */
package com.fenvedex.esports.content.common;

import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.fenvedex.esports.content.common.commonentity.CommonEntityConfig;
import com.fenvedex.esports.content.common.match.MatchConfig;
import com.fenvedex.esports.content.common.player.PlayerConfig;
import com.fenvedex.esports.content.common.team.TeamConfig;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.search.network.requests.CharacterSearchRequest;
import com.fenvedex.framework.binder.BaseBinder;

public abstract class Config {

    public static final String NEWS = "news";
    public static final String SCORES = "scores";

    protected String slug;

    public Config(String slug) {
        this.slug = slug;
    }

    @DrawableRes
    public abstract int getEsportDrawable();

    public abstract BaseBinder getViewBinders();

    public abstract MatchConfig getMatchConfig();

    public abstract PlayerConfig getPlayerConfig();

    public abstract TeamConfig getTeamConfig();

    public EsportMainPage getMainPage(Esport _esport) {
        return EsportMainPage.newInstance(_esport);
    }

    public abstract Parcelable.Creator getMatchesCreator();

    public abstract Parcelable.Creator getGroupedMatchesCreator();

    public abstract Parcelable.Creator getRoundsCreator();

    public abstract Parcelable.Creator getStandingsCreator();

    public abstract Parcelable.Creator getLeadersCreator();

    public CommonEntityConfig getEntityConfig() {
        return new CommonEntityConfig();
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public CharacterSearchRequest<GameCharacter> constructCharacterSearchRequest(String searchText) {
        return null;
    }
}
