/**
 * Stand-in under the decompiler's name: androidx.core.util.PatternsCompat (its two patterns that
 * the IdP lookup uses). Hands on to it: a is DOMAIN_NAME, b is WEB_URL.
 */
package m1;

import java.util.regex.Pattern;

import androidx.core.util.PatternsCompat;

public final class b_2 {
    private b_2() {
    }

    /** {@code PatternsCompat.DOMAIN_NAME}. */
    public static final Pattern a = PatternsCompat.DOMAIN_NAME;
    /** {@code PatternsCompat.WEB_URL}. */
    public static final Pattern b = PatternsCompat.WEB_URL;
}
