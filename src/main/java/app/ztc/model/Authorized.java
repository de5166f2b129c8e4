/*
 * Successful login result carrying session data and flags, and a LoginResult as Unauthorized also
 * is. Its constructor takes a bit mask that swaps selected arguments for defaults before storing
 * them. After construction the instance is immutable, and equals, hashCode and toString cover all
 * nine fields in declaration order.
 */
package app.ztc.model;

import hashing.HashCombiner;
import helpers.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class Authorized implements LoginResult {
    public final boolean isFirstLogin;
    public final String sessionToken;
    public final boolean sessionExpired;
    public final String idp;
    public final String username;
    public final String logoutUrl;
    public final boolean isEtpOnly;
    public final boolean isVpnServicePreparedToStart;
    public final boolean hasBeenUpgraded;

    /**
     * Each mask bit picks the default for one field in place of the argument: 2 gives an empty
     * token, 4 sessionExpired false, 8 an empty idp, 16 an empty username, 32 an empty logoutUrl,
     * 64 isEtpOnly false, and 128 isVpnServicePreparedToStart true. No bit is tested for
     * isFirstLogin or hasBeenUpgraded. Example: mask 10 (2|8) stores an empty token and an empty
     * idp and keeps the other arguments; isEtpOnly stays true because bit 64 is clear.
     */
    public Authorized(boolean isFirstLogin, String sessionToken, boolean sessionExpired, String idp, String username, String logoutUrl, boolean isVpnServicePreparedToStart, boolean hasBeenUpgraded, int mask) {
        // The token default is applied before the null check, so with bit 2 set a null argument is
        // replaced and accepted. Without bit 2, a null token is rejected.
        if ((mask & 2) != 0) {
            sessionToken = "";
        }
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        this.isFirstLogin = isFirstLogin;
        this.sessionToken = sessionToken;
        this.sessionExpired = (mask & 4) != 0 ? false : sessionExpired;
        // idp, username and logoutUrl get no null check, so a null argument is stored as is when
        // its bit is clear.
        this.idp = (mask & 8) != 0 ? "" : idp;
        this.username = (mask & 16) != 0 ? "" : username;
        this.logoutUrl = (mask & 32) != 0 ? "" : logoutUrl;
        // isEtpOnly has no parameter: it is true unless its default bit is set
        this.isEtpOnly = (mask & 64) == 0;
        this.isVpnServicePreparedToStart = (mask & 128) != 0 ? true : isVpnServicePreparedToStart;
        this.hasBeenUpgraded = hasBeenUpgraded;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Authorized)) {
            return false;
        }
        Authorized authorized = (Authorized) other;
        if (this.isFirstLogin != authorized.isFirstLogin) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionToken, authorized.sessionToken)) {
            return false;
        }
        if (this.sessionExpired != authorized.sessionExpired) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idp, authorized.idp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, authorized.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoutUrl, authorized.logoutUrl)) {
            return false;
        }
        if (this.isEtpOnly != authorized.isEtpOnly) {
            return false;
        }
        if (this.isVpnServicePreparedToStart != authorized.isVpnServicePreparedToStart) {
            return false;
        }
        return this.hasBeenUpgraded == authorized.hasBeenUpgraded;
    }

    public int hashCode() {
        int result = HashCombiner.mixBoolean(HashCombiner.mixBoolean(Strings.mixString(Strings.mixString(Strings.mixString(HashCombiner.mixBoolean(Strings.mixString(Boolean.hashCode(this.isFirstLogin) * 31, 31, this.sessionToken), 31, this.sessionExpired), 31, this.idp), 31, this.username), 31, this.logoutUrl), 31, this.isEtpOnly), 31, this.isVpnServicePreparedToStart);
        return Boolean.hashCode(this.hasBeenUpgraded) + result;
    }

    public String toString() {
        return "Authorized(isFirstLogin=" + this.isFirstLogin + ", sessionToken=" + this.sessionToken + ", sessionExpired=" + this.sessionExpired + ", idp=" + this.idp + ", username=" + this.username + ", logoutUrl=" + this.logoutUrl + ", isEtpOnly=" + this.isEtpOnly + ", isVpnServicePreparedToStart=" + this.isVpnServicePreparedToStart + ", hasBeenUpgraded=" + this.hasBeenUpgraded + ")";
    }
}
