/*
 * Describes one tab of an entity screen: its page type, a localized title and the entity it shows.
 * The info and news factories build the default tab list the config returns. The Parcelable
 * creator lets descriptors be rebuilt from a parcel.
 */
package com.fenvedex.esports.content.common.commonentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.entity.EntityPageDescriptor;
import com.fenvedex.esports.network.Entity;

public class CommonEntityPageDescriptor extends EntityPageDescriptor<Entity> {
    /**
     * Rebuilds a descriptor by filling an empty instance from the parcel, so field order is set by
     * the parent's read and write methods.
     */
    public static final Parcelable.Creator<CommonEntityPageDescriptor> CREATOR = new Parcelable.Creator<CommonEntityPageDescriptor>() {
        @Override
        public CommonEntityPageDescriptor createFromParcel(final Parcel parcel) {
            final CommonEntityPageDescriptor pageDescriptor = new CommonEntityPageDescriptor();
            pageDescriptor.readFromParcel(parcel);
            return pageDescriptor;
        }

        @Override
        public CommonEntityPageDescriptor[] newArray(int i) {
            return new CommonEntityPageDescriptor[i];
        }
    };

    /**
     * No-argument form that the creator uses before readFromParcel fills in the fields.
     */
    public CommonEntityPageDescriptor() {super();}

    public CommonEntityPageDescriptor(EntityPageDescriptor.Type type, String title, Entity entity) {
        super(type, title, entity);
    }

    public static CommonEntityPageDescriptor info(final Entity entity) {
        // The title string is resolved from the application context at the moment the descriptor
        // is built.
        return new CommonEntityPageDescriptor(EntityPageDescriptor.Type.INFO, ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_info), entity);
    }

    public static CommonEntityPageDescriptor news(final Entity entity) {
        return new CommonEntityPageDescriptor(EntityPageDescriptor.Type.NEWS, ScoreApplication.getGraph().getAppContext().getString(R.string.common_team_page_title_news), entity);
    }
}
