/**
 * Stand-in under a made-up readable name (as QueryTask and VpnRequestHandler use it):
 * androidx.room.util.StringUtil.newStringBuilder, with the first part of the statement appended
 * (the decompiled calls pass it in). Hands on to it.
 */
package text;

import androidx.room.util.StringUtil;

public final class Strings {
    private Strings() {
    }

    /** {@code StringUtil.newStringBuilder().append(start)}. */
    public static StringBuilder startBuilder(String start) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(start);
        return builder;
    }

    /** The same as {@link #startBuilder} (VpnRequestHandler's name for it). */
    public static StringBuilder newBuilder(String start) {
        return startBuilder(start);
    }
}
