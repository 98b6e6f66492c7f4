/*
 * Holds an access token and its type, carries them across Parcels, and stores them through
 * PrefManager in one of two slots, a connect token and a Cognito token. Each slot has a token key
 * and a type key, taken from string resources that differ between production and debug servers.
 * Switching ProjectParameters' server mode therefore reads and writes a separate set of entries.
 * Static getters rebuild an instance from preferences, save methods write the current fields, and
 * clear methods remove both keys of a slot.
 */
package com.fenvedex.network.model;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.fenvedex.R;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.JwtUserId;
import com.fenvedex.util.PrefManager;

public class AccessToken extends ParcelableModel {

    public String access_token;

    public String token_type;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(access_token);
        dest.writeString(token_type);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        access_token = in.readString();
        token_type = in.readString();
    }

    /**
     * Only the token string is checked; token_type may be null or empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(access_token);
    }

    public void saveConnectToken() {
        // Keys are resource strings resolved through the application held by ProjectParameters, so
        // this needs that application to be set.
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getAccessTokenPreferenceId());
        PrefManager.save(key, access_token);

        key = context.getString(getAccessTokenTypePreferenceId());
        PrefManager.save(key, token_type);
    }

    /**
     * Returns the Universal ID of the user, if it is possible to parse from the current AccessToken
     */
    public String getJwtUserId() {
        // A null or empty token returns null without calling the parser.
        return TextUtils.isEmpty(access_token) ? null : JwtUserId.parse(access_token);
    }

    public static AccessToken getConnectToken() {
        Context context = ProjectParameters.getInstance().getApplication();
        AccessToken access_token = new AccessToken();

        String key = context.getString(getAccessTokenPreferenceId());
        // A missing entry leaves access_token null, so isValid is false, but the returned object
        // itself is never null.
        access_token.access_token = PrefManager.getString(key, null);

        key = context.getString(getAccessTokenTypePreferenceId());
        access_token.token_type = PrefManager.getString(key, null);

        return access_token;
    }

    public void saveCognitoToken() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getCognitoTokenPreferenceId());
        PrefManager.save(key, access_token);

        key = context.getString(getCognitoTokenTypePreferenceId());
        PrefManager.save(key, token_type);
    }

    public static AccessToken getCognitoToken() {
        Context context = ProjectParameters.getInstance().getApplication();
        AccessToken access_token = new AccessToken();
        // Missing entries default to an empty string here rather than null, which isValid also
        // treats as invalid.
        access_token.access_token = PrefManager.getString(context.getString(getCognitoTokenPreferenceId()), "");
        access_token.token_type = PrefManager.getString(context.getString(getCognitoTokenTypePreferenceId()), "");
        return access_token;
    }

    public static void clearConnectToken() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getAccessTokenPreferenceId());
        PrefManager.remove(key);

        key = context.getString(getAccessTokenTypePreferenceId());
        PrefManager.remove(key);
    }

    public static void clearCognitoToken() {
        Context context = ProjectParameters.getInstance().getApplication();
        String key = context.getString(getCognitoTokenPreferenceId());
        PrefManager.remove(key);
        key = context.getString(getCognitoTokenTypePreferenceId());
        PrefManager.remove(key);
    }

    public static int getAccessTokenPreferenceId() {
        // Example: with production servers on, the connect token is stored under
        // lib_access_token_key, and otherwise under dbg_lib_access_token_key.
        return ProjectParameters.getInstance().isUsingProductionServers() ?
                R.string.lib_access_token_key : R.string.dbg_lib_access_token_key;
    }

    public static int getCognitoTokenPreferenceId() {
        return ProjectParameters.getInstance().isUsingProductionServers() ?
                R.string.lib_cognito_access_token_key : R.string.dbg_lib_cognito_access_token_key;
    }

    public static int getAccessTokenTypePreferenceId() {
        return ProjectParameters.getInstance().isUsingProductionServers() ?
                R.string.lib_access_token_type_key : R.string.dbg_lib_access_token_type_key;
    }

    public static int getCognitoTokenTypePreferenceId() {
        return ProjectParameters.getInstance().isUsingProductionServers() ?
                R.string.lib_cognito_token_type_key : R.string.dbg_lib_cognito_token_type_key;
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel source) {
            // initFields runs readFromParcel on the new instance and returns it typed as
            // AccessToken.
            return new AccessToken().initFields(source);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

}
