package D5;

import android.content.Context;

/**
 * Stand-in under the decompiler's name D5.b_2: Hilt's
 * dagger.hilt.android.internal.modules.ApplicationContextModule, which R8 merged with other
 * holders of a Context (the int of the two-argument constructor is the merged class's id; the
 * files build it with ids 6 and 8 and with the no-argument constructor, then set a). The files
 * only read and write the held application context, field a, which the real module keeps
 * private; so this stand-in is that holder and nothing more.
 */
public final class b_2 {
    public Context a;

    public b_2() {
    }

    public b_2(Context context, int mergedClassId) {
        this.a = context;
    }
}
