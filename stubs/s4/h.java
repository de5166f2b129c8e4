package s4;

/**
 * Stand-in under the decompiler's name s4.h: Google Play services' TaskCompletionSource (not
 * served by Maven Central) that Crashlytics' report queue completes once a report is sent. No
 * file builds one or reads a member of it.
 */
public class h {
}
