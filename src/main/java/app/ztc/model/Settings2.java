/*
 * Immutable snapshot of settings: a minimum logging level, strings such as idpBase and several
 * endpoints, boolean flags, a TriState for etpUcsEnabled and several optional Instants. The
 * constructor stores all twenty arguments without any null check. etpState combines etpIdpEnabled
 * and etpUcsEnabled into one TriState. equals, hashCode and toString cover every field in
 * declaration order.
 */
package app.ztc.model;

import hashing.HashCombiner;
import helpers.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class Settings2 {
    /**
     * Must be non-null whenever hashCode is called, since hashCode dereferences it without a
     * guard.
     */
    public final LoggingLevel minLoggingLevel;
    public final boolean onPremises;
    public final String idpBase;
    public final String authorizationEndpoint;
    public final String tokenEndpoint;
    public final String username;
    public final boolean bindingRequired;
    public final boolean etpIdpEnabled;
    /**
     * Three-valued flag that feeds etpState. Like minLoggingLevel, hashCode dereferences it
     * without a guard, so it must not be null there.
     */
    public final TriState etpUcsEnabled;
    public final boolean etpDisabledInUserSettings;
    public final boolean eaaDisabledInUserSettings;
    public final boolean debugLogging;
    /**
     * This Instant and every field after it are hashed with a null guard, so each may be null and
     * then adds 0.
     */
    public final kotlinx.datetime.Instant policyUpdatedAt;
    public final String dpsEndpoint1;
    public final String dpsEndpoint2;
    public final kotlinx.datetime.Instant lastSignalDate;
    public final kotlinx.datetime.Instant etpConfigSyncAt;
    public final kotlinx.datetime.Instant etpPolicySyncAt;
    public final kotlinx.datetime.Instant answerXTokenExpiry;
    public final kotlinx.datetime.Instant reportSentAt;

    /**
     * Takes every field by position with no validation. A caller that swaps two adjacent Strings
     * or Instants gets no error, so keep the parameter order matched to the field list.
     */
    public Settings2(LoggingLevel minLoggingLevel, boolean onPremises, String idpBase, String authorizationEndpoint, String tokenEndpoint, String username, boolean bindingRequired, boolean etpIdpEnabled, TriState etpUcsEnabled, boolean etpDisabledInUserSettings, boolean eaaDisabledInUserSettings, boolean debugLogging, kotlinx.datetime.Instant policyUpdatedAt, String dpsEndpoint1, String dpsEndpoint2, kotlinx.datetime.Instant lastSignalDate, kotlinx.datetime.Instant etpConfigSyncAt, kotlinx.datetime.Instant etpPolicySyncAt, kotlinx.datetime.Instant answerXTokenExpiry, kotlinx.datetime.Instant reportSentAt) {
        this.minLoggingLevel = minLoggingLevel;
        this.onPremises = onPremises;
        this.idpBase = idpBase;
        this.authorizationEndpoint = authorizationEndpoint;
        this.tokenEndpoint = tokenEndpoint;
        this.username = username;
        this.bindingRequired = bindingRequired;
        this.etpIdpEnabled = etpIdpEnabled;
        this.etpUcsEnabled = etpUcsEnabled;
        this.etpDisabledInUserSettings = etpDisabledInUserSettings;
        this.eaaDisabledInUserSettings = eaaDisabledInUserSettings;
        this.debugLogging = debugLogging;
        this.policyUpdatedAt = policyUpdatedAt;
        this.dpsEndpoint1 = dpsEndpoint1;
        this.dpsEndpoint2 = dpsEndpoint2;
        this.lastSignalDate = lastSignalDate;
        this.etpConfigSyncAt = etpConfigSyncAt;
        this.etpPolicySyncAt = etpPolicySyncAt;
        this.answerXTokenExpiry = answerXTokenExpiry;
        this.reportSentAt = reportSentAt;
    }

    /**
     * Returns TRUE only when etpIdpEnabled is true and etpUcsEnabled is TRUE. Otherwise it returns
     * UNDEFINED if etpUcsEnabled is UNDEFINED, whatever etpIdpEnabled is, and FALSE in every other
     * case, including a null etpUcsEnabled. Examples: (true, TRUE) gives TRUE, (true, UNDEFINED)
     * gives UNDEFINED, (false, TRUE) gives FALSE and (true, FALSE) gives FALSE. Other flags, such
     * as etpDisabledInUserSettings, play no part.
     */
    public final TriState etpState() {
        boolean z = this.etpIdpEnabled;
        TriState triState = this.etpUcsEnabled;
        if (z && triState == TriState.TRUE) {
            return TriState.TRUE;
        }
        return triState == TriState.UNDEFINED ? TriState.UNDEFINED : TriState.FALSE;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Settings2)) {
            return false;
        }
        Settings2 settings = (Settings2) other;
        // A single chain of && that stops at the first differing field. minLoggingLevel,
        // etpUcsEnabled and the booleans are compared with ==, while strings and Instants use the
        // null-tolerant Intrinsics.areEqual.
        return this.minLoggingLevel == settings.minLoggingLevel && this.onPremises == settings.onPremises && Intrinsics.areEqual(this.idpBase, settings.idpBase) && Intrinsics.areEqual(this.authorizationEndpoint, settings.authorizationEndpoint) && Intrinsics.areEqual(this.tokenEndpoint, settings.tokenEndpoint) && Intrinsics.areEqual(this.username, settings.username) && this.bindingRequired == settings.bindingRequired && this.etpIdpEnabled == settings.etpIdpEnabled && this.etpUcsEnabled == settings.etpUcsEnabled && this.etpDisabledInUserSettings == settings.etpDisabledInUserSettings && this.eaaDisabledInUserSettings == settings.eaaDisabledInUserSettings && this.debugLogging == settings.debugLogging && Intrinsics.areEqual(this.policyUpdatedAt, settings.policyUpdatedAt) && Intrinsics.areEqual(this.dpsEndpoint1, settings.dpsEndpoint1) && Intrinsics.areEqual(this.dpsEndpoint2, settings.dpsEndpoint2) && Intrinsics.areEqual(this.lastSignalDate, settings.lastSignalDate) && Intrinsics.areEqual(this.etpConfigSyncAt, settings.etpConfigSyncAt) && Intrinsics.areEqual(this.etpPolicySyncAt, settings.etpPolicySyncAt) && Intrinsics.areEqual(this.answerXTokenExpiry, settings.answerXTokenExpiry) && Intrinsics.areEqual(this.reportSentAt, settings.reportSentAt);
    }

    public int hashCode() {
        // The first stage folds the fields from minLoggingLevel through etpIdpEnabled in field
        // order, passing 31 at each step.
        int result = HashCombiner.mixBoolean(HashCombiner.mixBoolean(Strings.mixString(Strings.mixString(Strings.mixString(Strings.mixString(HashCombiner.mixBoolean(this.minLoggingLevel.hashCode() * 31, 31, this.onPremises), 31, this.idpBase), 31, this.authorizationEndpoint), 31, this.tokenEndpoint), 31, this.username), 31, this.bindingRequired), 31, this.etpIdpEnabled);
        // The second stage adds etpUcsEnabled, multiplies by 31, then folds in the three remaining
        // booleans.
        result = HashCombiner.mixBoolean(HashCombiner.mixBoolean(HashCombiner.mixBoolean((this.etpUcsEnabled.hashCode() + result) * 31, 31, this.etpDisabledInUserSettings), 31, this.eaaDisabledInUserSettings), 31, this.debugLogging);
        kotlinx.datetime.Instant expiry = this.policyUpdatedAt;
        // From here on each nullable field adds its hash, or 0 when null, and the running sum is
        // multiplied by 31 before the next field. The last field, reportSentAt, is added without a
        // final multiply.
        int i = (result + (expiry == null ? 0 : expiry.hashCode())) * 31;
        String str = this.dpsEndpoint1;
        int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.dpsEndpoint2;
        int i3 = (i2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        kotlinx.datetime.Instant expiry2 = this.lastSignalDate;
        int i4 = (i3 + (expiry2 == null ? 0 : expiry2.hashCode())) * 31;
        kotlinx.datetime.Instant expiry3 = this.etpConfigSyncAt;
        int i5 = (i4 + (expiry3 == null ? 0 : expiry3.hashCode())) * 31;
        kotlinx.datetime.Instant expiry4 = this.etpPolicySyncAt;
        int i6 = (i5 + (expiry4 == null ? 0 : expiry4.hashCode())) * 31;
        kotlinx.datetime.Instant expiry5 = this.answerXTokenExpiry;
        int i7 = (i6 + (expiry5 == null ? 0 : expiry5.hashCode())) * 31;
        kotlinx.datetime.Instant expiry6 = this.reportSentAt;
        return i7 + (expiry6 == null ? 0 : expiry6.hashCode());
    }

    public String toString() {
        // Printed under the label Settings( rather than the class name.
        return "Settings(minLoggingLevel=" + this.minLoggingLevel + ", onPremises=" + this.onPremises + ", idpBase=" + this.idpBase + ", authorizationEndpoint=" + this.authorizationEndpoint + ", tokenEndpoint=" + this.tokenEndpoint + ", username=" + this.username + ", bindingRequired=" + this.bindingRequired + ", etpIdpEnabled=" + this.etpIdpEnabled + ", etpUcsEnabled=" + this.etpUcsEnabled + ", etpDisabledInUserSettings=" + this.etpDisabledInUserSettings + ", eaaDisabledInUserSettings=" + this.eaaDisabledInUserSettings + ", debugLogging=" + this.debugLogging + ", policyUpdatedAt=" + this.policyUpdatedAt + ", dpsEndpoint1=" + this.dpsEndpoint1 + ", dpsEndpoint2=" + this.dpsEndpoint2 + ", lastSignalDate=" + this.lastSignalDate + ", etpConfigSyncAt=" + this.etpConfigSyncAt + ", etpPolicySyncAt=" + this.etpPolicySyncAt + ", answerXTokenExpiry=" + this.answerXTokenExpiry + ", reportSentAt=" + this.reportSentAt + ")";
    }
}
