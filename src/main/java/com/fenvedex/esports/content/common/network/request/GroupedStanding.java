/*
 * Models a named group of standings, with one concrete subclass per game whose standings field is
 * typed to that game's standing model. The base class owns the parcelled group name and standing
 * URLs, plus a cached copy of the standings sorted by id. Subclasses supply getStandings and a
 * Parcelable CREATOR, and each marks its standings field with @SideloadKey("standing_urls"),
 * naming the URL array as its key.
 */
package com.fenvedex.esports.content.common.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonStanding;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public abstract class GroupedStanding extends SideloadedModel {

    public String group_name;
    public String[] standing_urls;
    /**
     * Filled lazily by getStandingsSortedById and never written to the parcel, so a copy read back
     * from a parcel rebuilds it on its first call.
     */
    private Standing[] standingsSortedById;

    /**
     * Writes the super fields first, then group_name, then standing_urls. readFromParcel reads
     * them in the same order, so a field added to one must go at the same spot in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(group_name);
        dest.writeStringArray(standing_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        group_name = in.readString();
        standing_urls = in.createStringArray();
    }

    public abstract Standing[] getStandings();

    /**
     * Sorts a clone so the array from getStandings keeps its own order; sorting the Arrays.asList
     * view reorders the clone itself. For example, ids 7, 3, 5 come out as 3, 5, 7. The result is
     * cached on the first call, so standings assigned later are not reflected, and a null
     * standings array throws NullPointerException at clone.
     */
    public Standing[] getStandingsSortedById() {
        if (standingsSortedById == null) {
            standingsSortedById = getStandings().clone();
            Collections.sort(Arrays.asList(standingsSortedById), new Comparator<Standing>() {
                @Override
                public int compare(Standing lhs, Standing rhs) {
                    // A negative, zero or positive difference puts the standings in ascending id
                    // order.
                    return lhs.id - rhs.id;
                }
            });
        }
        return standingsSortedById;
    }

    public static class Common extends GroupedStanding {
        public static final Parcelable.Creator<Common> CREATOR = new Parcelable.Creator<Common>() {
            @Override
            public Common createFromParcel(Parcel in) {
                // Builds an empty Common and lets initFields fill it from the parcel. The cast
                // restores the subclass type from what initFields returns.
                return (Common) new Common().initFields(in);
            }

            @Override
            public Common[] newArray(int size) {
                return new Common[size];
            }
        };

        /**
         * Ties this array by name to the base class's standing_urls field. getStandings returns it
         * as is, which is null if it was never set.
         */
        @SideloadKey("standing_urls")
        public CommonStanding[] standings;

        @Override
        public CommonStanding[] getStandings() {
            return standings;
        }
    }

    /**
     * The Lol variant, with the same shape as Common but LolStanding elements.
     */
    public static class Lol extends GroupedStanding {
        public static final Parcelable.Creator<Lol> CREATOR = new Parcelable.Creator<Lol>() {
            @Override
            public Lol createFromParcel(Parcel in) {
                return (Lol) new Lol().initFields(in);
            }

            @Override
            public Lol[] newArray(int size) {
                return new Lol[size];
            }
        };

        @SideloadKey("standing_urls")
        public LolStanding[] standings;

        @Override
        public LolStanding[] getStandings() {
            return standings;
        }
    }

    /**
     * The Dota2 variant, with the same shape as Common but Dota2Standing elements.
     */
    public static class Dota2 extends GroupedStanding {
        public static final Parcelable.Creator<Dota2> CREATOR = new Parcelable.Creator<Dota2>() {
            @Override
            public Dota2 createFromParcel(Parcel in) {
                return (Dota2) new Dota2().initFields(in);
            }

            @Override
            public Dota2[] newArray(int size) {
                return new Dota2[size];
            }
        };

        @SideloadKey("standing_urls")
        public Dota2Standing[] standings;

        @Override
        public Dota2Standing[] getStandings() {
            return standings;
        }
    }

    /**
     * The Csgo variant, with the same shape as Common but CsgoStanding elements.
     */
    public static class Csgo extends GroupedStanding {
        public static final Parcelable.Creator<Csgo> CREATOR = new Parcelable.Creator<Csgo>() {
            @Override
            public Csgo createFromParcel(Parcel in) {
                return (Csgo) new Csgo().initFields(in);
            }

            @Override
            public Csgo[] newArray(int size) {
                return new Csgo[size];
            }
        };

        @SideloadKey("standing_urls")
        public CsgoStanding[] standings;

        @Override
        public CsgoStanding[] getStandings() {
            return standings;
        }
    }
}
