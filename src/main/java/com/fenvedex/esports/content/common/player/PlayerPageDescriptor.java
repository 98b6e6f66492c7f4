/*
 * Describes one tab of a player screen for the cwac-pager adapter: its kind, its localized title,
 * and the Player and Competition it shows. The info, stats and news factories resolve the title
 * from string resources through the application context held by the app graph. Instances are
 * Parcelable: the type is written as its ordinal and the two models as Sideloader bundles. CREATOR
 * rebuilds an instance through the no-arg constructor and readFromParcel.
 */
package com.fenvedex.esports.content.common.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.network.response.Sideloader;

public class PlayerPageDescriptor implements PageDescriptor {
    public Type type;
    public String title;
    public Player player;
    public Competition competition;

    public static PlayerPageDescriptor info(Player player, Competition competition) {
        return new PlayerPageDescriptor(Type.INFO, ScoreApplication.getGraph().getAppContext().getString(R.string.common_player_page_title_info),
                                        player, competition);
    }

    public static PlayerPageDescriptor news(Player player, Competition competition) {
        return new PlayerPageDescriptor(Type.NEWS, ScoreApplication.getGraph().getAppContext().getString(R.string.common_player_page_title_news),
                                        player, competition);
    }

    public static PlayerPageDescriptor stats(Player player, Competition competition) {
        return new PlayerPageDescriptor(Type.STATS, ScoreApplication.getGraph().getAppContext().getString(R.string.common_player_page_title_stats),
                                        player, competition);
    }

    @Override
    public String getFragmentTag() {
        // Type name plus the player's API URI gives each page of each player its own fragment tag,
        // so the STATS and NEWS pages of one player never share a tag.
        return type.name() + ":" + player.getApiUri();
    }

    @Override
    public String getTitle() {
        return title;
    }

    public PlayerPageDescriptor(Type type, String title, Player player, Competition competition) {
        this.type = type;
        this.title = title;
        this.player = player;
        this.competition = competition;
    }

    public PlayerPageDescriptor() {
        // used by CREATOR
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and read back in the same order by readFromParcel, so
        // changing one side alone misreads the parcel.
        dest.writeInt(type.ordinal());
        dest.writeString(title);
        dest.writeBundle(Sideloader.bundleModel(player));
        dest.writeBundle(Sideloader.bundleModel(competition));
    }

    protected void readFromParcel(Parcel in) {
        // The stored ordinal indexes Type.values(), so the order of the enum constants is part of
        // the parceled form.
        type = Type.values()[in.readInt()];
        title = in.readString();
        // Each bundle is read with its model class's loader so the classes inside it can be
        // resolved when Sideloader unbundles it.
        player = (Player) Sideloader.unbundleModel(in.readBundle(Player.class.getClassLoader()));
        competition = (Competition) Sideloader.unbundleModel(in.readBundle(Competition.class.getClassLoader()));
    }

    public static final Parcelable.Creator<PlayerPageDescriptor> CREATOR =
            new Parcelable.Creator<PlayerPageDescriptor>() {
                @Override
                public PlayerPageDescriptor createFromParcel(final Parcel in) {
                    PlayerPageDescriptor pageDescriptor = new PlayerPageDescriptor();
                    pageDescriptor.readFromParcel(in);
                    return pageDescriptor;
                }

                @Override
                public PlayerPageDescriptor[] newArray(final int size) {
                    return new PlayerPageDescriptor[size];
                }
            };


    public enum Type {
        INFO, NEWS, STATS
    }
}
