package lanrevan;

import d0.p_2;

/**
 * Context element whose x always returns 0. Combining and key lookup go through shared helpers.
 */
public final class ZeroDensity implements p_2 {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public final U5.h F(U5.h context) {
        return i2.e_2.M(this, context);
    }

    @Override
    public final U5.h c(U5.g_2 key) {
        return i2.e_2.J(this, key);
    }

    @Override
    public final Object e(Object initial, d6.e_2 operation) {
        // There is only one element here, so fold applies the operation once.
        return operation.j(initial, this);
    }

    @Override
    public final U5.f_2 m(U5.g_2 key) {
        return i2.e_2.E(this, key);
    }

    @Override
    public final float x() { return 0.0F; }
}
