/*
 * A static initializer builds an int table indexed by ConnectionState ordinal and exposes it as
 * $SwitchMap$app$ztc$model$ConnectionInfo. Only index 5 is set, to 1, and every other slot stays
 * 0.
 */
package app.vpn3;

import app.etp2.DotMode;
import app.ztc.model.ConnectionState;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$ztc$model$ConnectionInfo;

    static {
        // Sized from values().length so that each ordinal has a slot; the store at index 5 needs
        // at least six constants.
        int[] connectionInfoMap = new int[ConnectionState.values().length];
        try {
            connectionInfoMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ztc$model$ConnectionInfo = connectionInfoMap;
        // The DotMode map is built but not stored.
        int[] dotModeMap = new int[DotMode.values().length];
        try {
            // Slots 2, 1 and 3 receive the case numbers 1, 2 and 3.
            dotModeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dotModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dotModeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
