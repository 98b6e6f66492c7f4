/*
 * Base for parcelable API models identified by an api_uri path, which drives their equality, hash
 * code and string form. id is carried across Parcels but is ignored by equals. Static helpers
 * split such a path on '/' to pull out its segments.
 */
package com.fenvedex.network.model;

import android.os.Parcel;

public abstract class SideloadedModel extends ParcelableModel {

    public int id;

    public String api_uri;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(api_uri);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readInt();
        api_uri = in.readString();
    }

    @Override
    public String toString() {
        return api_uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of different concrete subclasses are never equal, even when they share an
        // api_uri.
        if (o == null || getClass() != o.getClass()) return false;

        SideloadedModel that = (SideloadedModel) o;

        return api_uri != null ? api_uri.equals(that.api_uri) : that.api_uri == null;
    }

    @Override
    public int hashCode() {
        return api_uri != null ? api_uri.hashCode() : 0;
    }

    public String getSlug() {
        return getSlug(api_uri);
    }

    public static String getSlug(String api_uri) {
        if (api_uri == null || api_uri.length() == 0) {
            throw new RuntimeException("Invalid API_URI >" + api_uri + "<");
        }
        // Example: "/users/42" splits into "", "users" and "42", so the slug is "users". A path
        // without '/' has one part, so parts[1] throws ArrayIndexOutOfBoundsException.
        String[] parts = api_uri.split("/");
        return parts[1];
    }

    public static String getId(String api_uri) {
        if (api_uri == null || api_uri.length() == 0) {
            throw new RuntimeException("Invalid API_URI >" + api_uri + "<");
        }
        // Takes the last segment, so "/users/42" gives "42". split drops trailing empty parts, so
        // "/users/42/" also gives "42".
        String[] parts = api_uri.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Return the full api_uri
     */
    public String getApiUri() {
        return api_uri;
    }
}
