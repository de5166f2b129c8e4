/*
 * Appends each log message as one line to a text file under the app's EAALogs directory, the file
 * name being the current instant formatted by one lazily built formatter plus .txt, and the line's
 * timestamp coming from another. The constructor resolves the directory, version strings and
 * priority letters once; log reads them on every call and opens, writes and closes the file each
 * time. If the directory could not be set up, log does nothing.
 */
package app.util2;

import kotlinx.datetime.TimeZone;
import kotlinx.datetime.Instant;

import app.tunnel.ServiceFactory;

import kotlin.Lazy;
import kotlin.Pair;

import Q5.A_2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import app.util3.ComposeUtils;
import app.time.DateTimeProvider;
import logging.LogTree;
import calviren.support.ZtHelpers;

public final class FileLogTree extends LogTree {
    public final DateTimeProvider dateTime;
    public final Lazy fileNameFormatter;
    public final long versionCode;
    public final Object levelNames;
    public final Lazy timestampFormatter;
    public final String appVersion;
    public final TimeZone timeZone;
    public final File logDir;

    /**
     * Any exception while creating the directory leaves logDir null rather than failing
     * construction.
     */
    public FileLogTree(DateTimeProvider dateTime, TimeZone timeZone, Context context) {
        super();
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(context, "context");
        this.dateTime = dateTime;
        this.timeZone = timeZone;
        // Priorities 3, 4, 5 and 6 map to D, I, W and E; other priorities have no entry.
        this.levelNames = A_2.W(new Pair[]{new Pair(3, "D"), new Pair(6, "E"), new Pair(4, "I"), new Pair(5, "W")});
        this.appVersion = ComposeUtils.getVersionName(context);
        this.versionCode = ComposeUtils.getVersionCode(context);
        this.timestampFormatter = ZtHelpers.newUnsafeLazy(new ServiceFactory(14));
        this.fileNameFormatter = ZtHelpers.newUnsafeLazy(new ServiceFactory(15));
        File dir = null;
        try {
            File logDir = new File(context.getFilesDir(), "EAALogs");
            if (!logDir.exists()) {
                logDir.mkdir();
            }
            dir = logDir;
        } catch (Exception e) {
        }
        this.logDir = dir;
    }

    @Override
    public final void log(int priority, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        File logDir = this.logDir;
        if (logDir == null) {
            return;
        }
        try {
            DateTimeProvider dateTimeProvider = this.dateTime;
            dateTimeProvider.getClass();
            // One instant serves both the file name and the timestamp, so a line always lands in
            // the file its own time selects.
            Instant now = DateTimeProvider.now();
            Object value = this.fileNameFormatter.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            // Opened in append mode, so earlier lines in the same file are kept.
            FileOutputStream out = new FileOutputStream(new File(logDir, ComposeUtils.formatDateTime(now, this.timeZone, (DateTimeFormatter) value) + ".txt"), true);
            try {
                String levelName = (String) ((Map) this.levelNames).get(Integer.valueOf(priority));
                String versionStr = "appVersion " + this.appVersion + " (" + this.versionCode + ")";
                Object value2 = this.timestampFormatter.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                String str = levelName + " " + versionStr + " " + ComposeUtils.formatDateTime(now, this.timeZone, (DateTimeFormatter) value2) + " " + m6.k.b1(message).toString() + "\n";
                Charset charset = m6.a_2.a;
                byte[] bytes = str.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                out.write(bytes);
            } catch (Throwable th) {
                // close the stream before rethrowing the original failure
                ComposeUtils.closeFinally(out, th);
                // Errors that are not Exceptions still reach the caller; the outer catch swallows
                // every Exception, so a failed write is silently dropped.
                throw th;
            }
            out.close();
        } catch (Exception e) {
        }
    }

}
