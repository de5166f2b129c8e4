package app.auth2;

import clients.ActivationClient;

public final class SessionConfig {

    public final ActivationClient client;
    public final A6.B_2 zone;

    /**
     * Only timeZone goes through j_2.f; the client is stored as given.
     */
    public SessionConfig(ActivationClient activationClient, A6.B_2 timeZone) {
        e6.j_2.f(timeZone, "timeZone");
        this.client = activationClient;
        this.zone = timeZone;
    }
}
