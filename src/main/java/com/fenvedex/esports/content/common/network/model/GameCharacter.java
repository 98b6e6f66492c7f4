/*
 * Abstract character model whose name is kept private and exposed either raw or localized through
 * the inherited getLocalizedString, which receives the translation key and English name together.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.esports.network.model.Avatar;

public abstract class GameCharacter extends BaseModel {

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
        // The avatar is read with Avatar's class loader so the nested Parcelable can be
        // instantiated; it is read last, matching its write position.
        avatar = in.readParcelable(Avatar.class.getClassLoader());

    }

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    public String getRawName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so instances of different GameCharacter subclasses can match; beyond
        // the superclass check only the raw name is compared, with null equal to null.
        if (!(o instanceof GameCharacter)) return false;
        if (!super.equals(o)) return false;

        GameCharacter that = (GameCharacter) o;

        return !(name != null ? !name.equals(that.name) : that.name != null);
    }
}
