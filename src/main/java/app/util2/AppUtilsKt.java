/*
 * Gathers stateless static helpers: a two-series window update fed from packet samples, tagged and
 * debug-gated wrappers around LogSink, a float dot product with a least-squares polynomial fit
 * built on it, and a reader that walks a big-endian table directory in a mapped buffer to build a
 * z1.b_2. The logging wrappers all end in LogSink.log, the debug variants first checking
 * Helpers.debugEnabled, and solveLeastSquares calls dotProduct for every projection and norm.
 */
package app.util2;

import Q5.u_2;

import kotlin.jvm.internal.Intrinsics;

import j0.c_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.List;

import t7.W0_2;
import t7.b0_2;

import app.input.d_2;
import app.input.o_2;
import app.input.q_2;

import w0.a_2;

import logging.LogSink;

import support.Helpers;

public abstract class AppUtilsKt {
    /**
     * Updates window.a and window.b in step and records packet.b in window.c. When o_2.a(packet)
     * holds, both series are emptied first; when o_2.c(packet) is false, each packet.k entry and
     * then packet.l are added, each series receiving its own c_2 transform of the same value. The
     * gap check reads window.c before the final assignment overwrites it, so it compares against
     * the previous call's packet.b.
     */
    public static final void updateWindow(w0.b_2 window, q_2 packet) {
        if (o_2.a(packet)) {
            b0_2 first = window.a;
            Q5.k.c0((a_2[]) first.c, null);
            first.b = 0;
            b0_2 second = window.b;
            Q5.k.c0((a_2[]) second.c, null);
            second.b = 0;
            window.c = 0L;
        }
        if (!o_2.c(packet)) {
            long v = packet.b;
            List list = packet.k;
            // A null list falls back to u_2.b so the loop needs no null branch.
            if (list == null) {
                list = u_2.b;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                d_2 item = (d_2) list.get(i);
                b0_2 first2 = window.a;
                long v1 = item.a;
                // Each entry is added at its own time item.a, while the trailing packet.l sample
                // below uses packet.b.
                first2.c(c_2.d(item.c), v1);
                long value = item.c;
                b0_2 second2 = window.b;
                second2.c(c_2.e(value), v1);
            }
            b0_2 first3 = window.a;
            long now = packet.l;
            first3.c(c_2.d(now), v);
            b0_2 second3 = window.b;
            second3.c(c_2.e(now), v);
        }
        // start over when the last sample is more than 40 time units old
        if (o_2.c(packet) && packet.b - window.c > 40) {
            b0_2 first4 = window.a;
            Q5.k.c0((a_2[]) first4.c, null);
            first4.b = 0;
            b0_2 second4 = window.b;
            Q5.k.c0((a_2[]) second4.c, null);
            second4.b = 0;
            window.c = 0L;
        }
        // Runs on every path, including after a reset, so the next call's gap is measured from
        // this packet.
        window.c = packet.b;
    }

    /**
     * Prefixes the tag and forwards a copy of params; a null receiver fails the Intrinsics check
     * before anything is logged.
     */
    public static final void infoEaa(LogSink infoEaa, String s, Object... params) {
        Intrinsics.checkNotNullParameter(infoEaa, "<this>");
        infoEaa.log("EAA: " + s, Arrays.copyOf(params, params.length));
    }

    public static final void infoEtp(LogSink infoEtp, String s, Object... params) {
        Intrinsics.checkNotNullParameter(infoEtp, "<this>");
        infoEtp.log("ETP: " + s, Arrays.copyOf(params, params.length));
    }

    public static final void logIfEnabled(LogSink logSink, String s, Object... params) {
        Intrinsics.checkNotNullParameter(logSink, "<this>");
        if (Helpers.debugEnabled) {
            logSink.log(s, Arrays.copyOf(params, params.length));
        }
    }

    /**
     * Checks the flag, then delegates to infoEaa, so the tag is added exactly once.
     */
    public static final void debugEaa(LogSink debugEaa, String s, Object... params) {
        Intrinsics.checkNotNullParameter(debugEaa, "<this>");
        if (Helpers.debugEnabled) {
            infoEaa(debugEaa, s, Arrays.copyOf(params, params.length));
        }
    }

    public static final void debugEtp(LogSink debugEtp, String s, Object... params) {
        Intrinsics.checkNotNullParameter(debugEtp, "<this>");
        if (Helpers.debugEnabled) {
            infoEtp(debugEtp, s, Arrays.copyOf(params, params.length));
        }
    }

    /**
     * Loops over the first array's length, so fArr2 must be at least that long or an
     * ArrayIndexOutOfBoundsException is thrown; empty input gives 0.
     */
    public static final float dotProduct(float[] fArr, float[] fArr2) {
        int length = fArr.length;
        float sum = 0.0f;
        for (int i = 0; i < length; i++) {
            sum += fArr[i] * fArr2[i];
        }
        return sum;
    }

    public static final void errorEaa(LogSink errorEaa, Throwable th, String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(errorEaa, "<this>");
        errorEaa.log("EAA: " + str, th, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void errorEtp(LogSink errorEtp, Throwable th, String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(errorEtp, "<this>");
        errorEtp.log("ETP: " + str, th, Arrays.copyOf(objArr, objArr.length));
    }

    public static final void logExceptionIfEnabled(LogSink logSink, Exception exc, String s, Object... params) {
        Intrinsics.checkNotNullParameter(logSink, "<this>");
        if (Helpers.debugEnabled) {
            logSink.log(s, exc, Arrays.copyOf(params, params.length));
        }
    }

    public static final void errorEaaIfEnabled(LogSink logSink, Throwable th, String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(logSink, "<this>");
        if (Helpers.debugEnabled) {
            errorEaa(logSink, th, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    public static final void errorEtpIfEnabled(LogSink logSink, Throwable th, String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(logSink, "<this>");
        if (Helpers.debugEnabled) {
            errorEtp(logSink, th, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    /**
     * Fits y against powers of x over the first n points, writing coefficients lowest power first
     * into output[0..degree]; x and y need at least n entries and output at least degree + 1.
     * Example: points (0,1) and (1,3) give degree 1 and output {1, 2}, that is y = 1 + 2x.
     */
    public static final void solveLeastSquares(float[] x, float[] y, int n, float[] output) {
        if (n == 0) {
            W0_2.d("At least one point must be provided");
            throw null;
        }
        // Capped at 2 and at n - 1: one point fits a constant, two a line, three or more a
        // parabola.
        int degree = Math.min(2, n - 1);
        float[][] basis = new float[degree + 1][];
        for (int i = 0; i < degree + 1; i++) {
            basis[i] = new float[n];
        }
        for (int k = 0; k < n; k++) {
            float val = 1.0f;
            for (int i2 = 0; i2 < degree + 1; i2++) {
                // Row i holds x^i for each point, so x = 3 puts 1, 3 and 9 in rows 0, 1 and 2.
                basis[i2][k] = val;
                val *= x[k];
            }
        }
        float[][] orthonormalBasis = new float[degree + 1][];
        for (int i3 = 0; i3 < degree + 1; i3++) {
            orthonormalBasis[i3] = new float[n];
        }
        float[][] r = new float[degree + 1][];
        for (int i4 = 0; i4 < degree + 1; i4++) {
            r[i4] = new float[degree + 1];
        }
        // Gram-Schmidt: build the orthonormal basis and the upper triangular factor
        for (int i5 = 0; i5 < degree + 1; i5++) {
            float[] col = orthonormalBasis[i5];
            float[] vec = basis[i5];
            Intrinsics.checkNotNullParameter(vec, "<this>");
            Intrinsics.checkNotNullParameter(col, "destination");
            System.arraycopy(vec, 0, col, 0, n);
            for (int j = 0; j < i5; j++) {
                float[] basisVector = orthonormalBasis[j];
                // Each projection uses the column as already reduced by earlier vectors, the
                // modified form of Gram-Schmidt.
                float dot = dotProduct(col, basisVector);
                for (int l = 0; l < n; l++) {
                    col[l] = col[l] - (basisVector[l] * dot);
                }
            }
            float norm = (float) Math.sqrt(dotProduct(col, col));
            // Floors the norm so a column that vanishes, as when all x are equal, is divided by
            // 1e-6 rather than zero.
            if (norm < 1.0E-6f) {
                norm = 1.0E-6f;
            }
            float invNorm = 1.0f / norm;
            for (int l2 = 0; l2 < n; l2++) {
                col[l2] = col[l2] * invNorm;
            }
            float[] rRow = r[i5];
            for (int j2 = 0; j2 < degree + 1; j2++) {
                // Below the diagonal is zero; the rest are projections of the original basis rows
                // onto the new vector.
                rRow[j2] = j2 < i5 ? 0.0f : dotProduct(col, basis[j2]);
            }
        }
        // back substitution
        for (int i6 = degree; -1 < i6; i6--) {
            float sum = dotProduct(orthonormalBasis[i6], y);
            float[] rRow2 = r[i6];
            if (i6 + 1 <= degree) {
                for (int l3 = degree; l3 >= i6 + 1; l3--) {
                    sum -= rRow2[l3] * output[l3];
                }
            }
            output[i6] = sum / rRow2[i6];
        }
    }

    /**
     * Reads through a duplicate, leaving the mapped buffer's own position untouched. The header is
     * 4 skipped bytes, an unsigned 16-bit count and 6 more skipped bytes; each 16-byte entry is a
     * tag, 4 skipped bytes, an unsigned 32-bit offset and 4 skipped bytes.
     */
    public static z1.b_2 readMetadata(MappedByteBuffer mappedByteBuffer) {
        try {
            ByteBuffer duplicate = mappedByteBuffer.duplicate();
            duplicate.order(ByteOrder.BIG_ENDIAN);
            duplicate.position(duplicate.position() + 4);
            int numTables = duplicate.getShort() & 65535;
            if (numTables > 100) {
                throw new IOException("Cannot read metadata.");
            }
            duplicate.position(duplicate.position() + 6);
            // find the offset of the table tagged 'meta'
            long offset = -1;
            for (int i = 0; i < numTables; i++) {
                int tag = duplicate.getInt();
                duplicate.position(duplicate.position() + 4);
                offset = duplicate.getInt() & 4294967295L;
                duplicate.position(duplicate.position() + 4);
                if (1835365473 == tag) {
                    break;
                }
                // Reset on a miss so that after the loop -1 means no entry matched.
                offset = -1;
            }
            if (offset != -1) {
                // The arithmetic reduces to position(offset); the int cast makes offsets past
                // Integer.MAX_VALUE fail here.
                duplicate.position((int) (((long) duplicate.position()) + (offset - ((long) duplicate.position()))));
                duplicate.position(duplicate.position() + 12);
                // After 12 skipped bytes comes an unsigned count of 12-byte records: tag, offset
                // from the table start, and a skipped third field.
                long numRecords = duplicate.getInt() & 4294967295L;
                long j = 0;
                while (true) {
                    if (j >= numRecords) {
                        break;
                    }
                    int storedTag = duplicate.getInt();
                    long offset2 = duplicate.getInt() & 4294967295L;
                    duplicate.getInt();
                    if (1164798569 == storedTag || 1701669481 == storedTag) {
                        duplicate.position((int) (offset + offset2));
                        z1.b_2 metadata = new z1.b_2();
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        // From here reads are little-endian and absolute: b is the record start
                        // plus the int stored there, e is b minus the int stored at b, and f is
                        // the short at e.
                        int offsetToStringTable = duplicate.getInt(duplicate.position());
                        metadata.g = duplicate;
                        metadata.b = duplicate.position() + offsetToStringTable;
                        metadata.e = metadata.b - duplicate.getInt(metadata.b);
                        metadata.f = ((ByteBuffer) metadata.g).getShort(metadata.e);
                        return metadata;
                    }
                    j++;
                }
            }
            // Reached when no directory entry or record matches; it goes through the catch below
            // like any other failure.
            throw new IOException("Cannot read metadata.");
        } catch (Throwable th) {
            // Every failure leaves with its original type even though the method declares no
            // throws clause.
            throw sneakyThrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the throwable is thrown as-is; the return
        // type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /** The DoT reader's debug line: debugEtp under the name it calls. */
    public static final void logDebug(LogSink logSink, String s) {
        // Prints only when Helpers.debugEnabled is set, with the ETP: prefix added by infoEtp.
        debugEtp(logSink, s);
    }

    /** The DoT reader's info line: infoEtp under the name it calls. */
    public static final void logInfo(LogSink logSink, String s) {
        infoEtp(logSink, s);
    }

    /** The DoT reader's error line: errorEtpIfEnabled under the name it calls. */
    public static final void logError(LogSink logSink, Throwable th, String s) {
        // Silent unless debug is enabled, even though it carries a throwable.
        errorEtpIfEnabled(logSink, th, s);
    }

    /** The vpn thread's stop line (ConditionalMapper, its own tag in front): logIfEnabled under the name it calls. */
    public static final void log(LogSink logSink, String s) {
        logIfEnabled(logSink, s);
    }
}
