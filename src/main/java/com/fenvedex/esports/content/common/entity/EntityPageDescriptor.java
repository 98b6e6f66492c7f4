/*
 * Parcelable description of one entity tab that pairs a tab type and title with the entity and
 * gives the pager a fragment tag built from the type and API URI.
 */
package com.fenvedex.esports.content.common.entity;

import android.os.Parcel;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.network.response.Sideloader;

public abstract class EntityPageDescriptor<E extends Entity> implements PageDescriptor {
    public Type type;
    public String title;
    public E entity;
    private ClassLoader followableClassLoader;

    public EntityPageDescriptor() {}
    public EntityPageDescriptor(Type type, String title, E entity) {
        this.type = type;
        this.title = title;
        this.entity = entity;
        // The entity's class loader is kept for unbundling in readFromParcel; the no-argument
        // constructor leaves it null.
        this.followableClassLoader = entity.getClass().getClassLoader();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as ordinal, title, then bundled entity; readFromParcel reads them in the same
        // order, and reordering Type would change which tab an ordinal decodes to.
        out.writeInt(type.ordinal());
        out.writeString(title);
        out.writeBundle(Sideloader.bundleModel(entity));
    }

    public void readFromParcel(Parcel in) {
        type = Type.values()[in.readInt()];
        title = in.readString();
        entity = Sideloader.unbundleModel(in.readBundle(followableClassLoader));
    }

    @Override
    public String getFragmentTag() {
        // For type NEWS the tag is "NEWS:" followed by the entity's API URI, so each tab type of
        // an entity gets its own tag.
        return type.name()+":"+entity.getApiUri();
    }

    @Override
    public String getTitle() {
        return title;
    }

    public enum Type {
        INFO,
        NEWS,
        SCHEDULE,
        ROSTER
    }
}
