/*
 * Sets ClientPolicy fields in place: each method first calls the inherited d(), then passes
 * instance, cast to ClientPolicy, and its argument to the matching static setter or clear method
 * there. Errors come from those static methods, so a null String argument throws
 * NullPointerException and FeatureState.UNRECOGNIZED throws IllegalArgumentException. Every method
 * calls d() before it writes, and new setters keep that order. The update lambdas in this package
 * take a builder from a ClientPolicy, call one or two of these setters and finish with b().
 */
package app.policy;

import com.google.protobuf.O_2;
import com.google.protobuf.u_2;

public final class ClientPolicyBuilder extends u_2
        implements O_2 {
    /**
     * ClientPolicy.d creates builders by passing DEFAULT_INSTANCE here.
     */
    public ClientPolicyBuilder(ClientPolicy clientPolicy) {
        super(clientPolicy);
    }

    /**
     * Long setters take any value, including 0 and negative numbers; no range is checked.
     */
    public final void setPolicyUpdatedAt(long value) {
        this.d();
        ClientPolicy.setPolicyUpdatedAt((ClientPolicy) this.instance, value);
    }

    public final void setReportSentAt(long value) {
        this.d();
        ClientPolicy.setReportSentAt((ClientPolicy) this.instance, value);
    }

    public final void setTokenEndpoint(String value) {
        this.d();
        ClientPolicy.setTokenEndpoint((ClientPolicy) this.instance, value);
    }

    /**
     * A null value throws NullPointerException from the static setter, after d() has already run.
     */
    public final void setUsername(String value) {
        this.d();
        ClientPolicy.setUsername((ClientPolicy) this.instance, value);
    }

    public final void setAnswerXTokenExpiry(long value) {
        this.d();
        ClientPolicy.setAnswerXTokenExpiry((ClientPolicy) this.instance, value);
    }

    public final void setAuthorizationEndpoint(String value) {
        this.d();
        ClientPolicy.setAuthorizationEndpoint((ClientPolicy) this.instance, value);
    }

    public final void setBindingRequired(boolean value) {
        this.d();
        ClientPolicy.setBindingRequired((ClientPolicy) this.instance, value);
    }

    public final void setDebugLogging(boolean value) {
        this.d();
        ClientPolicy.setDebugLogging((ClientPolicy) this.instance, value);
    }

    public final void setDpsEndpoint1(String value) {
        this.d();
        ClientPolicy.setDpsEndpoint1((ClientPolicy) this.instance, value);
    }

    public final void setDpsEndpoint2(String value) {
        this.d();
        ClientPolicy.setDpsEndpoint2((ClientPolicy) this.instance, value);
    }

    public final void setEaaDisabledByUser(boolean value) {
        this.d();
        ClientPolicy.setEaaDisabledByUser((ClientPolicy) this.instance, value);
    }

    public final void setEtpConfigSyncAt(long value) {
        this.d();
        ClientPolicy.setEtpConfigSyncAt((ClientPolicy) this.instance, value);
    }

    public final void setEtpDisabledByUser(boolean value) {
        this.d();
        ClientPolicy.setEtpDisabledByUser((ClientPolicy) this.instance, value);
    }

    public final void setEtpIdpEnabled(boolean value) {
        this.d();
        ClientPolicy.setEtpIdpEnabled((ClientPolicy) this.instance, value);
    }

    public final void setEtpPolicySyncAt(long value) {
        this.d();
        ClientPolicy.setEtpPolicySyncAt((ClientPolicy) this.instance, value);
    }

    /**
     * UNRECOGNIZED makes the static setter throw IllegalArgumentException after d() has already
     * run; the other three states are stored as 0, 1 or 2.
     */
    public final void setEtpUcsEnabled(FeatureState featureState) {
        this.d();
        ClientPolicy.setEtpUcsEnabled((ClientPolicy) this.instance, featureState);
    }

    public final void setIdpBase(String value) {
        this.d();
        ClientPolicy.setIdpBase((ClientPolicy) this.instance, value);
    }

    public final void setLastSignalDate(long value) {
        this.d();
        ClientPolicy.setLastSignalDate((ClientPolicy) this.instance, value);
    }

    /**
     * The level becomes 0, which is read back as LOW.
     */
    public final void clearMinLoggingLevel() {
        this.d();
        ClientPolicy.clearMinLoggingLevel((ClientPolicy) this.instance);
    }

    public final void clearOnPremises() {
        this.d();
        ClientPolicy.clearOnPremises((ClientPolicy) this.instance);
    }
}
