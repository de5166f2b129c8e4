/*
 * Supplies a Bundle in one of two modes chosen by the constructor. Mode 0 registers itself under
 * "androidx.savedstate.Restarter" and saves a set of class names. Mode 1 wraps an owner and
 * returns an empty Bundle.
 */
package Q1;

import android.os.Bundle;

import e6.j_2;

import j.i_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class a_2 implements d_2 {
    public final int a;
    public final Object b;

    public a_2(i_2 owner) {
        this.a = 1;
        this.b = owner;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                Bundle bundle = new Bundle();
                // The set is copied into a list in insertion order, so an empty set stores an
                // empty list under "classes_to_restore".
                bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet) this.b));
                return bundle;
            default:
                Bundle bundle2 = new Bundle();
                ((i_2) this.b).n().getClass();
                return bundle2;
        }
    }

    public a_2(e_2 registry) {
        this.a = 0;
        j_2.f(registry, "registry");
        this.b = new LinkedHashSet();
        registry.f("androidx.savedstate.Restarter", this);
    }
}
