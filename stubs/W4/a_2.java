package W4;

/**
 * Stand-in under the decompiler's name W4.a_2: Firebase Crashlytics' CrashlyticsReportWithSessionId
 * (not served by Maven Central). DnsUdpWorker mode 1 (R8's merged copy of Crashlytics' report
 * queue worker) reads its session id b for a log line; no file builds one.
 */
public class a_2 {
    public String b;
}
