/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.daead.DeterministicAeadWrapper. b
 * is its WRAPPER (private in the library, read from it), which y4.n_2.g registers.
 */
package D4;

import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;

import java.lang.reflect.Field;

public final class f_2 {
    /** {@code DeterministicAeadWrapper.WRAPPER}. */
    public static final PrimitiveWrapper<?, ?> b = wrapper();

    private f_2() {
    }

    private static PrimitiveWrapper<?, ?> wrapper() {
        try {
            Field field = DeterministicAeadWrapper.class.getDeclaredField("WRAPPER");
            field.setAccessible(true);
            return (PrimitiveWrapper<?, ?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DeterministicAeadWrapper.WRAPPER", e);
        }
    }
}
