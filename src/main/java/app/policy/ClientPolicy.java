/*
 * Holds a client configuration as a protocol-buffer message of 21 fields: endpoint strings, on/off
 * flags, long time values and three int fields read back as FeatureState or LogLevel. The static
 * setters write the private fields directly and are reached through ClientPolicyBuilder, which
 * wraps them one for one. Getters read the fields and decode the enum ints, mapping unknown
 * numbers to UNRECOGNIZED. parseFrom reads a whole message from a file stream, starting from the
 * shared DEFAULT_INSTANCE. d returns, by an index derived from its argument, the default instance,
 * new instances, builders, the field-name table or a lazily created parser.
 */
package app.policy;

import app.enums.Ordinals;
import com.google.protobuf.C_2;
import com.google.protobuf.O_2;
import com.google.protobuf.V_2;
import com.google.protobuf.W_2;
import com.google.protobuf.X_2;
import com.google.protobuf.Y_2;
import com.google.protobuf.a0_2;
import com.google.protobuf.i_2;
import com.google.protobuf.o_2;
import com.google.protobuf.w_2;

import java.io.FileInputStream;
import java.io.IOException;

public final class ClientPolicy extends w_2
        implements O_2 {
    /**
     * Field numbers run from 1 to 21 with none repeated; their order matches the name table built
     * in d.
     */
    public static final int ANSWERXTOKENEXPIRY_FIELD_NUMBER = 18;
    public static final int AUTHORIZATIONENDPOINT_FIELD_NUMBER = 9;
    public static final int BINDINGREQUIRED_FIELD_NUMBER = 12;
    public static final int DEBUGLOGGING_FIELD_NUMBER = 21;
    /**
     * Created once in the static block; parseFrom, d and the builders that d hands out all start
     * from it.
     */
    private static final ClientPolicy DEFAULT_INSTANCE;
    public static final int DPSENDPOINT1_FIELD_NUMBER = 6;
    public static final int DPSENDPOINT2_FIELD_NUMBER = 7;
    public static final int EAADISABLEDBYUSER_FIELD_NUMBER = 19;
    public static final int ETPCONFIGSYNCAT_FIELD_NUMBER = 16;
    public static final int ETPDISABLEDBYUSER_FIELD_NUMBER = 14;
    public static final int ETPDNSPROXYENABLED_FIELD_NUMBER = 17;
    public static final int ETPIDPENABLED_FIELD_NUMBER = 11;
    public static final int ETPPOLICYSYNCAT_FIELD_NUMBER = 15;
    public static final int ETPUCSENABLED_FIELD_NUMBER = 13;
    public static final int IDPBASE_FIELD_NUMBER = 1;
    public static final int LASTSIGNALDATE_FIELD_NUMBER = 8;
    public static final int MINLOGGINGLEVEL_FIELD_NUMBER = 3;
    public static final int ONPREMISES_FIELD_NUMBER = 2;
    /**
     * Null until d is first asked for the parser; volatile, so a thread that reads it without
     * taking the lock sees a fully stored value.
     */
    private static volatile V_2 PARSER;
    public static final int POLICYUPDATEDAT_FIELD_NUMBER = 5;
    public static final int REPORTSENTAT_FIELD_NUMBER = 20;
    public static final int TOKENENDPOINT_FIELD_NUMBER = 10;
    public static final int USERNAME_FIELD_NUMBER = 4;
    private long answerXTokenExpiry_;
    private String authorizationEndpoint_;
    private boolean bindingRequired_;
    private boolean debugLogging_;
    private String dpsEndpoint1_;
    private String dpsEndpoint2_;
    private boolean eaaDisabledByUser_;
    private long etpConfigSyncAt_;
    private boolean etpDisabledByUser_;
    /**
     * Holds a FeatureState number; getEtpDnsProxyEnabled turns 0, 1 and 2 back into states.
     */
    private int etpDnsProxyEnabled_;
    private boolean etpIdpEnabled_;
    private long etpPolicySyncAt_;
    /**
     * Holds a FeatureState number: setEtpUcsEnabled stores 0, 1 or 2, and getEtpUcsEnabled maps it
     * back.
     */
    private int etpUcsEnabled_;
    private String idpBase_ = "";
    private long lastSignalDate_;
    /**
     * 0 decodes as LOW, which is also what clearMinLoggingLevel restores.
     */
    private int minLoggingLevel_;
    private boolean onPremises_;
    private long policyUpdatedAt_;
    private long reportSentAt_;
    private String tokenEndpoint_;
    private String username_;

    static {
        ClientPolicy clientPolicy;
        DEFAULT_INSTANCE = clientPolicy = new ClientPolicy();
        w_2.k(clientPolicy);
    }

    /**
     * Starts every String field at "" (idpBase_ at its declaration), so a fresh message returns
     * empty strings rather than null; numbers and flags keep Java's zero defaults, which decode to
     * UNDEFINED and LOW.
     */
    public ClientPolicy() {
        ClientPolicy clientPolicy = this;
        clientPolicy.username_ = "";
        clientPolicy.dpsEndpoint1_ = "";
        clientPolicy.dpsEndpoint2_ = "";
        clientPolicy.authorizationEndpoint_ = "";
        clientPolicy.tokenEndpoint_ = "";
    }

    /**
     * Calling getClass on both arguments throws NullPointerException for a null policy or value
     * before anything is written; the other String setters follow the same pattern.
     */
    public static void setIdpBase(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.idpBase_ = value;
    }

    /**
     * Primitive setters accept any value, including 0 and negative numbers, with no range check.
     */
    public static void setLastSignalDate(ClientPolicy clientPolicy, long value) {
        clientPolicy.lastSignalDate_ = value;
    }

    /**
     * Resets the level to 0, which getMinLoggingLevel reports as LOW.
     */
    public static void clearMinLoggingLevel(ClientPolicy clientPolicy) {
        clientPolicy.getClass();
        clientPolicy.minLoggingLevel_ = 0;
    }

    public static void clearOnPremises(ClientPolicy clientPolicy) {
        clientPolicy.onPremises_ = false;
    }

    public static void setPolicyUpdatedAt(ClientPolicy clientPolicy, long value) {
        clientPolicy.policyUpdatedAt_ = value;
    }

    public static void setReportSentAt(ClientPolicy clientPolicy, long value) {
        clientPolicy.reportSentAt_ = value;
    }

    public static void setTokenEndpoint(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.tokenEndpoint_ = value;
    }

    public static void setUsername(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.username_ = value;
    }

    public static ClientPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Reads one complete message from the stream. A new message comes from the default instance,
     * and a schema looked up for its class fills it from the stream's reader and then gets b
     * called on it. The message is returned only if w_2.g(message, true) is true.
     */
    public static ClientPolicy parseFrom(FileInputStream stream) {
        try {
            w_2 defaultInstance = DEFAULT_INSTANCE;
            i_2 input = new i_2(stream);
            o_2 registry = o_2.a();
            w_2 message = defaultInstance.j();
            try {
                if (false) {
                    throw (C_2) null;
                }
                Y_2 schema = W_2.c.a(message.getClass());
                Object reader = input.b;
                // Uses the stream's existing reader b when it is set, otherwise the one returned
                // by input.c().
                schema.i(message, reader == null ? input.c() : reader, registry);
                schema.b(message);
            } catch (C_2 e) {
                // A C_2 with its b flag set is replaced by a new C_2 that keeps the old one as its
                // cause; any other C_2 passes through unchanged.
                throw e.b ? new C_2(e.getMessage(), e) : e;
            } catch (a0_2 e) {
                // Only the message of the a0_2 is kept in the new C_2.
                throw new C_2(e.getMessage());
            } catch (IOException e) {
                // An IOException whose cause is a C_2 is unwrapped so callers see the C_2 itself;
                // any other IOException becomes a C_2 with the IOException as its cause.
                if (e.getCause() instanceof C_2) {
                    throw (C_2) e.getCause();
                }
                throw new C_2(e.getMessage(), e);
            } catch (RuntimeException e) {
                // Runtime exceptions are unwrapped in the same way, but any without a C_2 cause
                // propagate as they are.
                if (e.getCause() instanceof C_2) {
                    throw (C_2) e.getCause();
                }
                throw e;
            }
            // Runs after parsing; a false result fails the parse with a C_2 whose message comes
            // from a fresh a0_2.
            if (!w_2.g(message, true)) {
                Throwable e = new a0_2();
                throw new C_2(e.getMessage());
            }
            return (ClientPolicy) message;
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves unchanged even though parseFrom
            // declares no throws clause, so callers must catch broadly.
            throw sneakyThrow(thrown);
        }
    }

    public static void setAnswerXTokenExpiry(ClientPolicy clientPolicy, long value) {
        clientPolicy.answerXTokenExpiry_ = value;
    }

    public static void setAuthorizationEndpoint(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.authorizationEndpoint_ = value;
    }

    public static void setBindingRequired(ClientPolicy clientPolicy, boolean value) {
        clientPolicy.bindingRequired_ = value;
    }

    public static void setDebugLogging(ClientPolicy clientPolicy, boolean value) {
        clientPolicy.debugLogging_ = value;
    }

    public static void setDpsEndpoint1(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.dpsEndpoint1_ = value;
    }

    public static void setDpsEndpoint2(ClientPolicy clientPolicy, String value) {
        clientPolicy.getClass();
        value.getClass();
        clientPolicy.dpsEndpoint2_ = value;
    }

    public static void setEaaDisabledByUser(ClientPolicy clientPolicy, boolean value) {
        clientPolicy.eaaDisabledByUser_ = value;
    }

    public static void setEtpConfigSyncAt(ClientPolicy clientPolicy, long value) {
        clientPolicy.etpConfigSyncAt_ = value;
    }

    public static void setEtpDisabledByUser(ClientPolicy clientPolicy, boolean value) {
        clientPolicy.etpDisabledByUser_ = value;
    }

    public static void setEtpIdpEnabled(ClientPolicy clientPolicy, boolean value) {
        clientPolicy.etpIdpEnabled_ = value;
    }

    public static void setEtpPolicySyncAt(ClientPolicy clientPolicy, long value) {
        clientPolicy.etpPolicySyncAt_ = value;
    }

    /**
     * Rejects UNRECOGNIZED because its number -1 has no stored form; UNDEFINED, ENABLED and
     * DISABLED store 0, 1 and 2. A null featureState passes the check and then throws
     * NullPointerException when number is read.
     */
    public static void setEtpUcsEnabled(ClientPolicy clientPolicy, FeatureState featureState) {
        clientPolicy.getClass();
        if (featureState == FeatureState.UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        clientPolicy.etpUcsEnabled_ = featureState.number;
    }

    public final long getAnswerXTokenExpiry() {
        return this.answerXTokenExpiry_;
    }

    public final String getAuthorizationEndpoint() {
        return this.authorizationEndpoint_;
    }

    public final boolean getBindingRequired() {
        return this.bindingRequired_;
    }

    public final boolean getDebugLogging() {
        return this.debugLogging_;
    }

    public final String getDpsEndpoint1() {
        return this.dpsEndpoint1_;
    }

    public final String getDpsEndpoint2() {
        return this.dpsEndpoint2_;
    }

    public final boolean getEaaDisabledByUser() {
        return this.eaaDisabledByUser_;
    }

    public final long getEtpConfigSyncAt() {
        return this.etpConfigSyncAt_;
    }

    public final boolean getEtpDisabledByUser() {
        return this.etpDisabledByUser_;
    }

    public final boolean getEtpIdpEnabled() {
        return this.etpIdpEnabled_;
    }

    public final long getEtpPolicySyncAt() {
        return this.etpPolicySyncAt_;
    }

    /** Whether the ETP proxy is on for this device (the trusted proxy the ETP registration checks). */
    public final FeatureState getEtpDnsProxyEnabled() {
        int number = this.etpDnsProxyEnabled_;
        // Maps 0, 1 and 2 to UNDEFINED, ENABLED and DISABLED; any other stored number, say 7, maps
        // to null and is returned as UNRECOGNIZED, so the getter never returns null.
        FeatureState featureState = number != 0 ? (number != 1 ? (number != 2 ? null : FeatureState.DISABLED) : FeatureState.ENABLED) : FeatureState.UNDEFINED;
        return featureState == null ? FeatureState.UNRECOGNIZED : featureState;
    }

    public final FeatureState getEtpUcsEnabled() {
        int number = this.etpUcsEnabled_;
        // Uses the same mapping, so a value stored by setEtpUcsEnabled always decodes back to the
        // state that was passed in.
        FeatureState featureState = number != 0 ? (number != 1 ? (number != 2 ? null : FeatureState.DISABLED) : FeatureState.ENABLED) : FeatureState.UNDEFINED;
        return featureState == null ? FeatureState.UNRECOGNIZED : featureState;
    }

    public final String getIdpBase() {
        return this.idpBase_;
    }

    public final long getLastSignalDate() {
        return this.lastSignalDate_;
    }

    public final LogLevel getMinLoggingLevel() {
        int number = this.minLoggingLevel_;
        // 0 gives LOW, 1 MEDIUM and 2 HIGH; any other number, e.g. 3, gives UNRECOGNIZED.
        LogLevel logLevel = number != 0 ? (number != 1 ? (number != 2 ? null : LogLevel.HIGH) : LogLevel.MEDIUM) : LogLevel.LOW;
        return logLevel == null ? LogLevel.UNRECOGNIZED : logLevel;
    }

    public final boolean getOnPremises() {
        return this.onPremises_;
    }

    public final long getPolicyUpdatedAt() {
        return this.policyUpdatedAt_;
    }

    public final long getReportSentAt() {
        return this.reportSentAt_;
    }

    public final String getTokenEndpoint() {
        return this.tokenEndpoint_;
    }

    public final String getUsername() {
        return this.username_;
    }

    @Override
    public final Object d(int method) {
        // Index 0 gives the byte 1, 1 gives null, 2 the field table, 3 a new empty message, 4 a
        // builder over DEFAULT_INSTANCE, 5 DEFAULT_INSTANCE itself and 6 the shared parser; any
        // other index throws UnsupportedOperationException.
        int index = Ordinals.ordinal(method);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            if (index != 5) {
                                if (index != 6) {
                                    throw new UnsupportedOperationException();
                                }
                                // The unlocked read serves calls after the first, and the re-read
                                // under the class lock ensures that only one thread creates and
                                // stores the v_2 built from DEFAULT_INSTANCE.
                                V_2 parser = PARSER;
                                if (parser != null) return parser;
                                synchronized (ClientPolicy.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new com.google.protobuf.v_2(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                                return parser;
                            }
                            return DEFAULT_INSTANCE;
                        }
                        return new ClientPolicyBuilder(DEFAULT_INSTANCE);
                    }
                    return new ClientPolicy();
                }
                // Names are listed by field number, from idpBase_ for 1 to debugLogging_ for 21,
                // and are spelled exactly as the private fields.
                Object[] fields = new Object[]{"idpBase_", "onPremises_", "minLoggingLevel_", "username_", "policyUpdatedAt_", "dpsEndpoint1_", "dpsEndpoint2_", "lastSignalDate_", "authorizationEndpoint_", "tokenEndpoint_", "etpIdpEnabled_", "bindingRequired_", "etpUcsEnabled_", "etpDisabledByUser_", "etpPolicySyncAt_", "etpConfigSyncAt_", "etpDnsProxyEnabled_", "answerXTokenExpiry_", "eaaDisabledByUser_", "reportSentAt_", "debugLogging_"};
                return new X_2(DEFAULT_INSTANCE, fields);
            }
            return null;
        }
        return (byte) 1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
