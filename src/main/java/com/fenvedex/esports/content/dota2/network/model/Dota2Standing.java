/*
 * Dota 2 standing whose only addition is a Dota2Team, linked through team_url and returned from
 * getTeam. Both parcel methods just delegate, so this class's parcel code never writes the team
 * reference.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.network.SideloadKey;

public class Dota2Standing extends Standing {

    @SideloadKey ("team_url")
    public Dota2Team team;

    public static final Creator<Dota2Standing> CREATOR = new Creator<Dota2Standing>() {
        @Override
        public Dota2Standing createFromParcel(Parcel in) {
            return (Dota2Standing) new Dota2Standing().initFields(in);
        }

        @Override
        public Dota2Standing[] newArray(int size) {
            return new Dota2Standing[size];
        }
    };

    public Dota2Standing() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }
}
