/**
 * Stand-in under the decompiler's name Z1.v_2: R8's outline class, a holder of short static
 * sequences that R8 moved out of their callers (string building for toString(), the Compose
 * layout's composite-key-hash update). Each member runs the same calls on the real classes.
 *
 * Not here yet: e(component, id), the outline of DoubleCheck.provider(new SwitchingProvider(
 * component, id)) that AppComponent calls; it needs the project's component and provider classes,
 * which are not in the build yet.
 */
package Z1;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class v_2 {
    private v_2() {
    }

    /** {@code builder.append(value).append(suffix).toString()}. */
    public static String l(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** {@code builder.append(value).append(suffix).toString()}. */
    public static String m(StringBuilder builder, String suffix, long value) {
        return builder.append(value).append(suffix).toString();
    }

    /** {@code builder.append(value).append(suffix).toString()}. */
    public static String n(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * The Layout's composite-key-hash update: {@code composer.updateRememberedValue(keyHash)} then
     * {@code composer.apply(keyHash, setCompositeKeyHash)}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void t(int keyHash, Composer composer, int applyKeyHash, Function2 setCompositeKeyHash) {
        composer.updateRememberedValue(Integer.valueOf(keyHash));
        composer.apply(Integer.valueOf(applyKeyHash), setCompositeKeyHash);
    }
}
