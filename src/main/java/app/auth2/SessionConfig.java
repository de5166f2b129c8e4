/*
 * Pairs an activation client with a time zone. The zone must be non-null, while the client is not
 * checked.
 */
package app.auth2;

import clients.ActivationClient;

public final class SessionConfig {

    public final ActivationClient client;
    public final kotlinx.datetime.TimeZone zone;

    public SessionConfig(ActivationClient activationClient, kotlinx.datetime.TimeZone timeZone) {
        e6.j_2.f(timeZone, "timeZone");
        this.client = activationClient;
        this.zone = timeZone;
    }
}
