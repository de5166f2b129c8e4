package app.eaa.signal;

import app.etp2.DotMode;

/** Maps DotMode ordinals to the case labels used by StateResolver. */
public abstract class StateMapping {
    public static final int[] DOT_MODE_SWITCH_MAP;

    static {
        int[] map = new int[DotMode.values().length];
        // If UNDEFINED is missing at runtime, the map stays all zero and every mode falls to the
        // default branch.
        try {
            map[DotMode.UNDEFINED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        DOT_MODE_SWITCH_MAP = map;
    }

    public StateMapping() {
    }
}
