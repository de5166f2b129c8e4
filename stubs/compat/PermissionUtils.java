package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in under the made-up name compat.PermissionUtils for androidx.core's ContextCompat
 * permission check. Hands on to it.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** ContextCompat.checkSelfPermission(context, permission): 0 (PERMISSION_GRANTED) when granted. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
