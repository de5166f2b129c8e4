/*
 * Holds the target host, port, method and HTTP version of one proxied request, plus a "host:port"
 * log prefix and two mutable fields that start at fixed defaults. ForwardTask reads tagLog and
 * socketTag from it to label copies and log lines. equals, hashCode and toString all cover every
 * field, the mutable ones included, so setting cacheDomain or socketTag changes equality and the
 * hash.
 */
package app.proxy;

import activationstate.Builders;

import animation.HashMath;

import app.etp2.DomainEtpStatus;

import common.Strings;

public final class RequestContext {
    public final String host;
    public final int port;
    public final String method;
    public final String version;
    public final String tagLog;
    /**
     * Starts null; hashCode counts a null value as 0.
     */
    public DomainEtpStatus cacheDomain;
    /**
     * Starts at a fixed default; ForwardTask puts it into the copy labels, so changing it changes
     * those labels.
     */
    public String socketTag;

    public RequestContext(int port, String host, String method, String version) {
        // Built from the arguments, so host "example.com" and port 443 give "example.com:443"; it
        // is derived, yet still compared and hashed like the other fields.
        String tagLog = host + ":" + port;
        e6.j_2.f(host, "host");
        e6.j_2.f(version, "version");
        e6.j_2.f(tagLog, "tagLog");
        this.host = host;
        this.port = port;
        this.method = method;
        this.version = version;
        this.tagLog = tagLog;
        this.cacheDomain = null;
        this.socketTag = "explicit-proxy-nevada-proxy";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestContext)) {
            return false;
        }
        RequestContext other = (RequestContext) o;
        if (!e6.j_2.a(host, other.host)) {
            return false;
        }
        // Compared by value; every other field goes through e6.j_2.a.
        if (port != other.port) {
            return false;
        }
        if (!e6.j_2.a(method, other.method)) {
            return false;
        }
        if (!e6.j_2.a(version, other.version)) {
            return false;
        }
        if (!e6.j_2.a(tagLog, other.tagLog)) {
            return false;
        }
        if (!e6.j_2.a(cacheDomain, other.cacheDomain)) {
            return false;
        }
        if (!e6.j_2.a(socketTag, other.socketTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hostHash = host.hashCode() * 31;
        // Folds host, port, method, version and tagLog in that order with multiplier 31, the same
        // field order equals uses.
        int partial = Strings.addHash(Strings.addHash(Strings.addHash(HashMath.addInt(port, hostHash, 31), 31, method), 31, version), 31, tagLog);
        DomainEtpStatus cacheDomain = this.cacheDomain;
        // With a partial value of 10 and a null cacheDomain this gives (10 + 0) * 31 = 310, before
        // socketTag's hash is added.
        int result = (partial + (cacheDomain == null ? 0 : cacheDomain.hashCode())) * 31;
        return socketTag.hashCode() + result;
    }

    @Override
    public final String toString() {
        DomainEtpStatus cacheDomain = this.cacheDomain;
        String socketTag = this.socketTag;
        // Fields appear in declaration order; socketTag and the closing parenthesis are passed to
        // Builders.finish.
        return Builders.finish(new StringBuilder("RequestContext(host=").append(host).append(", port=").append(port).append(", method=")
                .append(method).append(", version=").append(version).append(", tagLog=").append(tagLog).append(", cacheDomain=")
                .append(cacheDomain).append(", socketTag="), socketTag, ")");
    }
}
