/*
 * Concrete season model with names, start and end dates, a standings type, a playoff flag and
 * leader categories, parceled after the base fields and rebuilt through CREATOR.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.model.SideloadedModel;

import java.util.Date;

public class Season extends SideloadedModel {

    public static final Parcelable.Creator<Season> CREATOR = new Parcelable.Creator<Season>() {

        @Override
        public Season createFromParcel(Parcel source) {
            return (Season) new Season().initFields(source);
        }

        @Override
        public Season[] newArray(int size) {
            return new Season[size];
        }

    };

    /**
     * end_date is written before start_date, and readFromParcel reads them in that same order;
     * changing one side alone would swap or corrupt the dates.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeDateToParcel(dest, end_date);
        dest.writeString(full_name);
        dest.writeString(short_name);
        writeDateToParcel(dest, start_date);
        dest.writeString(standings_type);
        writeBooleanToParcel(dest, playoff);
        // Each category is flattened by its own writeToParcel; a null array is written as a marker
        // that createTypedArray turns back into null.
        dest.writeTypedArray(leader_categories, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        end_date = readDateFromParcel(in);
        full_name = in.readString();
        short_name = in.readString();
        start_date = readDateFromParcel(in);
        standings_type = in.readString();
        playoff = readBooleanFromParcel(in);
        // LeaderCategory.CREATOR rebuilds each element, so it must read what each category writes.
        leader_categories = in.createTypedArray(LeaderCategory.CREATOR);
    }

    public Date end_date;

    public String full_name;

    public String short_name;

    public Date start_date;

    public String standings_type;

    public boolean playoff;

    public LeaderCategory[] leader_categories;

}
