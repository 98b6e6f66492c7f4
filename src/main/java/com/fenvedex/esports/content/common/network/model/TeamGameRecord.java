/*
 * Base model for one team's record in a game: it holds the team id and URL, parcels them in order,
 * and formats gold totals compactly.
 */
package com.fenvedex.esports.content.common.network.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.network.model.SideloadedModel;

public abstract class TeamGameRecord extends SideloadedModel {
    public int team_id;
    public String team_url;

    abstract public Team getTeam();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(team_id);
        dest.writeString(team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        team_id = in.readInt();
        team_url = in.readString();
    }

    @SuppressLint("DefaultLocale")
    public String getGoldConcat(Context context, int num) {
        // Values of 1000 or more become thousands with one decimal, followed by the localized
        // abbreviation; for example, 12345 gives 12.3 followed by the abbreviation. Smaller values
        // print as whole numbers. No Locale is passed to String.format, so the decimal separator
        // follows the device default.
        if (num >= 1000) {
            return String.format("%.1f%s", num / 1000.0, context.getString(R.string.thousand_abbreviation));
        }
        return String.valueOf(num);
    }
}
