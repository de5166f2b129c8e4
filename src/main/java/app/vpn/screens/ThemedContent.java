/*
 * Wraps a composable lambda in one or two layers, chosen by kind. Kind 0 calls the content
 * directly with 0. Any other kind reads a theme value through composer.k(L1_2.a) and builds a
 * style from it with K0.G_2.a. It then passes that style and a kind-0 ThemedContent, wrapped by
 * Z.g_2.b, to D1.a.
 */
package app.vpn.screens;

import O.D1;
import O.K1_2;
import O.L1_2;

public final class ThemedContent implements d6.e_2 {
    public final int kind;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public ThemedContent(androidx.compose.runtime.internal.ComposableLambdaImpl content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    R.p_2 composer = R.p_2.of(composerArg);
                    // Each branch makes its own skip test, so the inner kind-0 wrapper decides
                    // independently of the outer one.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The content always receives 0 rather than the incoming value.
                        Integer changed = 0;
                        content.invoke(composer, changed);
                    }
                    return P5.A_2.a;
                }
            default:
                {
                    R.p_2 composer = R.p_2.of(composerArg);
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // Provides a text style built from the current theme value to the wrapped content
                        D1.a(K0.G_2.a(O.K1_2.of(composer.k(L1_2.a)).l, 0L, 0L, null, null, 0L, 3, 0L, null, 16744447),
                                Z.g_2.b(-1542645460, new ThemedContent(content, 0), composer), composer, 48);
                    }
                    return P5.A_2.a;
                }
        }
    }
}
