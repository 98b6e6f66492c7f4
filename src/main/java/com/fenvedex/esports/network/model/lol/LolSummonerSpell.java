/*
 * Models a League of Legends summoner spell as a name plus an Avatar holding two square image
 * URLs. The spell parcels its name and then the Avatar as a nested Parcelable. Avatar's bestFit
 * chooses which URL to show for a requested pixel size.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.model.SideloadedModel;

public class LolSummonerSpell extends SideloadedModel {

    public String name;
    public Avatar avatar;

    public static final Creator<LolSummonerSpell> CREATOR = new Creator<LolSummonerSpell>() {
        @Override
        public LolSummonerSpell createFromParcel(final Parcel in) {
            return (LolSummonerSpell) new LolSummonerSpell().initFields(in);
        }

        @Override
        public LolSummonerSpell[] newArray(final int size) {
            return new LolSummonerSpell[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // readFromParcel must read the avatar back with readParcelable at this same position,
        // after name.
        dest.writeParcelable(avatar, flags);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        // Avatar's class loader lets the Parcel find Avatar.CREATOR when it rebuilds the nested
        // object.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    public static class Avatar extends ParcelableModel implements BestFitImageView.BestFit {

        /**
         * The placeholder and the error image are the same small round drawable.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_round_small;
        public static int ERROR = R.drawable.icon_placeholder_round_small;

        public String w64xh64;
        public String w38xh38;

        public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
            @Override
            public Avatar createFromParcel(Parcel in) {
                return (Avatar) new Avatar().initFields(in);
            }

            @Override
            public Avatar[] newArray(int size) {
                return new Avatar[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(w64xh64);
            dest.writeString(w38xh38);
        }

        @Override
        protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            w64xh64 = in.readString();
            w38xh38 = in.readString();
        }

        /**
         * Expects a square request, checked only when assertions are enabled. Any size of 38 or
         * less, including zero, returns w38xh38, and any larger size returns w64xh64. For example,
         * 38 gives w38xh38, while 48 or 100 give w64xh64.
         */
        @Override
        public String bestFit(int wide, int high) {
            assert (high == wide);
            return (wide <=38) ? w38xh38 : w64xh64;
        }
    }
}
