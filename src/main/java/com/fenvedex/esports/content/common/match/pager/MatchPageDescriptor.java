/*
 * Describes one page of a match pager by a page type, a title and the match, game or article it
 * shows. The static factories build the common page types, and titles come from string resources
 * where there is one. The fragment tag and equality both come from type and title alone. Parcel
 * writing and reading must use the same field order so the descriptor can be restored through
 * CREATOR.
 */
package com.fenvedex.esports.content.common.match.pager;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.news.network.model.NewsArticle;

/**
 * Descriptor class describing each page.
 */
public class MatchPageDescriptor implements PageDescriptor {

    /**
     * The title is formatted from a string resource with the game's number, so each game of a
     * match gets its own title and fragment tag.
     */
    public static MatchPageDescriptor game(Game game, Match wrapper) {
        return new MatchPageDescriptor(Type.GAME, game, wrapper,
                ScoreApplication.getGraph().getAppContext()
                        .getString(R.string.common_match_page_title_game, game.game_number));
    }

    /**
     * The title is empty, so the fragment tag is just "PREGAME:", and any two pregame descriptors
     * compare equal whatever match they hold.
     */
    public static MatchPageDescriptor pregame(final Match match) {
        return new MatchPageDescriptor(Type.PREGAME, match, "");
    }

    public static MatchPageDescriptor matchup(final Match match) {
        return new MatchPageDescriptor(Type.MATCHUP, match,
                ScoreApplication.getGraph().getAppContext()
                        .getString(R.string.common_match_page_title_matchup));
    }

    public static MatchPageDescriptor stream(final Match match) {
        return new MatchPageDescriptor(Type.STREAM, match, "");
    }

    /**
     * CREATOR needs this empty constructor so readFromParcel can fill the fields in afterwards.
     */
    public MatchPageDescriptor() {
    }

    public MatchPageDescriptor(final Type type, final Match match, final String title) {
        this.type = type;
        this.match = match;
        this.title = title;
    }

    public MatchPageDescriptor(final Type type, final Game game, final Match match, final String title) {
        this.type = type;
        this.game = game;
        this.match = match;
        this.title = title;
    }

    public MatchPageDescriptor(final Type type, final NewsArticle article, final String title) {
        this.type = type;
        this.article = article;
        this.title = title;
    }

    /**
     * For a GAME page titled "Game 2" the tag is "GAME:Game 2"; two pages with the same type and
     * title would share a tag.
     */
    @Override
    public String getFragmentTag() {
        return type.name() + ":" + title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The type is stored by ordinal, so reordering or inserting Type constants changes what
        // earlier parcels decode to.
        dest.writeInt(type.ordinal());
        dest.writeString(title);
        dest.writeParcelable(match, flags);
        dest.writeParcelable(game, flags);
        dest.writeParcelable(article, flags);
    }

    public void readFromParcel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: type, title, match, game, article.
        type = Type.values()[in.readInt()];
        title = in.readString();
        match = in.readParcelable(Match.class.getClassLoader());
        game = in.readParcelable(Game.class.getClassLoader());
        article = in.readParcelable(NewsArticle.class.getClassLoader());
    }

    public static final Parcelable.Creator<MatchPageDescriptor> CREATOR = new Parcelable.Creator<MatchPageDescriptor>() {
        public MatchPageDescriptor createFromParcel(final Parcel in) {
            final MatchPageDescriptor page = new MatchPageDescriptor();
            page.readFromParcel(in);
            return page;
        }

        public MatchPageDescriptor[] newArray(final int size) {
            return new MatchPageDescriptor[size];
        }
    };

    /**
     * Ordinals are written to parcels, so the order of these constants matters.
     */
    public enum Type {
        MATCHUP,
        GAME,
        PREGAME, STREAM
    }

    public Type type;

    public String title;

    public Match match;

    public Game game;

    public NewsArticle article;

    /**
     * Only type and title are compared; the match, game and article payloads play no part.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        final MatchPageDescriptor that = (MatchPageDescriptor) obj;

        if (type != that.type) return false;
        // Two null titles count as equal, while null against a non-null title is unequal.
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }
}
