/*
 * Holds a pair of token strings, answerX and nevada, together with their expiry Instant. One
 * constructor is used by EtpDnsAuthenticationTokenSerializer and checks that all three elements
 * were decoded. The other builds a token directly and rejects null arguments. Equality and hashing
 * cover all three fields, and only expiry and nevada have getters.
 */
package app.etp2;

import common.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlinx.datetime.Instant;

@Serializable
public final class EtpDnsAuthenticationToken {
    public static final EtpDnsAuthenticationTokenCompanion Companion = new EtpDnsAuthenticationTokenCompanion();

    public final String answerX;

    public final String nevada;

    public final Instant expiry;

    /**
     * seen1 bits 1, 2 and 4 stand for answerX, nevada and expiry. For example, a mask of 3 means
     * expiry was absent, so the constructor throws.
     */
    public EtpDnsAuthenticationToken(int seen1, String answerX, String nevada, Instant expiry) {
        // All three fields are required
        if (7 == (seen1 & 7)) {
            this.answerX = answerX;
            this.nevada = nevada;
            this.expiry = expiry;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, EtpDnsAuthenticationTokenSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Direct constructor for code that already has all three values; any null argument fails
     * immediately.
     */
    public EtpDnsAuthenticationToken(String answerX, String nevada, Instant expiry) {
        Intrinsics.checkNotNullParameter(answerX, "answerX");
        Intrinsics.checkNotNullParameter(nevada, "nevada");
        Intrinsics.checkNotNullParameter(expiry, "expiry");
        this.answerX = answerX;
        this.nevada = nevada;
        this.expiry = expiry;
    }

    public final Instant getExpiry() {
        return this.expiry;
    }

    public final String getNevada() {
        return this.nevada;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EtpDnsAuthenticationToken)) {
            return false;
        }
        EtpDnsAuthenticationToken etpDnsAuthenticationToken = (EtpDnsAuthenticationToken) other;
        if (!Intrinsics.areEqual(this.answerX, etpDnsAuthenticationToken.answerX)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nevada, etpDnsAuthenticationToken.nevada)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiry, etpDnsAuthenticationToken.expiry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // answerX starts the hash and nevada is folded in through Strings.addHash. expiry's hash
        // is added last, and none of the three is null-guarded.
        return this.expiry.hashCode() + Strings.addHash(this.answerX.hashCode() * 31, 31, this.nevada);
    }

    @Override
    public final String toString() {
        return "EtpDnsAuthenticationToken(answerX=" + this.answerX + ", nevada=" + this.nevada + ", expiry=" + this.expiry + ")";
    }
}
