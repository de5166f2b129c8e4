/**
 * Stand-in under a made-up readable name (as QueryTask uses it):
 * androidx.room.util.StringUtil.appendPlaceholders. Hands on to it (the decompiled call puts the
 * count first).
 */
package flow;

import androidx.room.util.StringUtil;

public final class FlowHelper {
    private FlowHelper() {
    }

    /** {@code StringUtil.appendPlaceholders(builder, count)}. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
