/*
 * Abstracts a millisecond time source so that each implementation chooses its clock.
 */
package app.vpn;

public interface Clock {
    long timestampMillis();
}
