/* Stand-in for the Facebook Android SDK (not served here): a Facebook access token. Nobody can sign
 * in with Facebook here, so there is never a current token. */
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {

    private final String token;
    private final Date expires;
    private final Set<String> declinedPermissions;

    AccessToken(String token, Date expires, Set<String> declinedPermissions) {
        this.token = token;
        this.expires = expires;
        this.declinedPermissions = declinedPermissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }
}
