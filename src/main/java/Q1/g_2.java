/*
 * Two shared one-argument functions over a View, chosen by mode e. f (mode 0) returns the view's
 * parent when that parent is itself a View. g (mode 1) returns the f_2 stored as a view tag. Both
 * return null in every other case.
 */
package Q1;

import android.view.View;
import android.view.ViewParent;

import e6.j_2;
import kotlin.jvm.internal.Lambda;

public final class g_2 extends Lambda implements d6.c_2 {
    public static final g_2 f = new g_2(1, 0);
    public static final g_2 g = new g_2(1, 1);
    public final int e;

    public g_2(int arity, int mode) {
        super(arity);
        this.e = mode;
    }

    @Override
    public final Object k(Object obj) {
        switch (this.e) {
            case 0:
                View view = (View) obj;
                j_2.f(view, "view");
                ViewParent parent = view.getParent();
                // A ViewParent that is not a View, such as the top of the hierarchy, gives null
                // here.
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            default:
                View view2 = (View) obj;
                j_2.f(view2, "view");
                // Owner stored as a view tag
                Object tag = view2.getTag(2131361987);
                if (tag instanceof f_2) {
                    return (f_2) tag;
                }
                return null;
        }
    }
}
