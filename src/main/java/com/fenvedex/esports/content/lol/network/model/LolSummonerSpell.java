/*
 * Models a summoner spell received as sideloaded network data, with a localized name and a nested
 * avatar holding two square image URLs. Both classes copy themselves through Android Parcels. Each
 * writeToParcel writes the parent's fields first and then its own, and readFromParcel reads them
 * back in the same order, so the two methods must change together. The nested Avatar also chooses
 * which image URL a BestFitImageView should load for a requested size.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.model.SideloadedModel;

public class LolSummonerSpell extends SideloadedModel {

    public static class Avatar extends ParcelableModel implements BestFitImageView.BestFit {
        public static int PLACEHOLDER = R.drawable.icon_placeholder_round_small;
        public static int ERROR = R.drawable.icon_placeholder_round_small;

        public String w38xh38;
        public String w64xh64;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The 64 URL is written before the 38 URL, and readFromParcel reads them in that
            // order; swapping only one side would put each URL in the other field.
            dest.writeString(w64xh64);
            dest.writeString(w38xh38);
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            w64xh64 = in.readString();
            w38xh38 = in.readString();
        }

        public static final Creator<LolSummonerSpell.Avatar> CREATOR = new Creator<LolSummonerSpell.Avatar>() {
            @Override
            public LolSummonerSpell.Avatar createFromParcel(Parcel source) {
                return (LolSummonerSpell.Avatar) new LolSummonerSpell.Avatar().initFields(source);
            }

            @Override
            public LolSummonerSpell.Avatar[] newArray(int size) {
                return new LolSummonerSpell.Avatar[size];
            }
        };

        @Override
        public String bestFit(int w, int h) {
            // Any width up to 38 gets the small URL and anything above it gets the large one, so a
            // 40x40 view gets w64xh64; only square requests are expected.
            assert(h == w);
            return (w <= 38) ? w38xh38 : w64xh64;
        }
    }

    private String name;
    private String name_translation_key;

    public Avatar avatar;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(name_translation_key);
        dest.writeParcelable(avatar, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        name_translation_key = in.readString();
        // Avatar's class loader lets the nested parcelable be rebuilt through its own CREATOR.
        avatar = in.readParcelable(LolSummonerSpell.Avatar.class.getClassLoader());
    }

    public static final Creator<LolSummonerSpell> CREATOR = new Creator<LolSummonerSpell>() {
        @Override
        public LolSummonerSpell createFromParcel(Parcel source) {
            return (LolSummonerSpell) new LolSummonerSpell().initFields(source);
        }

        @Override
        public LolSummonerSpell[] newArray(int size) {
            return new LolSummonerSpell[size];
        }
    };

    /**
     * Looks up name_translation_key in the application's localizer and falls back to the raw name.
     */
    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    protected String getLocalizedString(String key, String def) {
        return ScoreApplication.getGraph().getLocalizer().translateString(key, def);
    }
}
