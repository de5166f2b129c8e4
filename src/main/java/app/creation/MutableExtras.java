/*
 * Builds an Extras whose values start with all entries put in from another Extras, or from
 * ExtrasDefaults.EMPTY when none is given.
 */
package app.creation;

import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        this(ExtrasDefaults.EMPTY);
    }

    public MutableExtras(Extras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        values.putAll(initialExtras.values);
    }
}
