package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in under the made-up name util.Permissions for androidx.core.content.ContextCompat. Hands on to it. */
public final class Permissions {
    private Permissions() {
    }

    /** ContextCompat.checkSelfPermission(context, permission). */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
