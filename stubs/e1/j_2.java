/**
 * Stand-in under the decompiler's name e1.j_2: androidx.core.content.res.ResourcesCompat's font
 * loading. Hands on to it: a(context, id, value, style, callback, isRequestFromLayoutInflator) is
 * ResourcesCompat.getFont(context, id, value, style, callback), the public form of the call (it
 * passes true for a request from the layout inflater, as the files do).
 */
package e1;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class j_2 {
    private j_2() {
    }

    /** {@code ResourcesCompat.getFont(context, id, value, style, callback)}. */
    public static Typeface a(Context context, int id, TypedValue value, int style, F5.a_2 callback, boolean isRequestFromLayoutInflator) {
        if (!isRequestFromLayoutInflator) {
            throw new IllegalArgumentException("only the layout inflater's font request (true) is used by the app");
        }
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
