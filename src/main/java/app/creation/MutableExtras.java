package app.creation;

import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        this(ExtrasDefaults.EMPTY);
    }

    /**
     * Starts with all entries of initialExtras. The no-argument form starts from
     * ExtrasDefaults.EMPTY.
     */
    public MutableExtras(Extras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        super();
        values.putAll(initialExtras.values);
    }
}
