/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.internal.ParametersParser. Hands on to it: holds
 * the real ParametersParser; field a is its getObjectIdentifier(), and equality is the real object's.
 */
package F4;

import com.google.crypto.tink.internal.ParametersParser;

public final class l_2 {
    public final ParametersParser<?> parser;
    /** {@code getObjectIdentifier()}. */
    public final com.google.crypto.tink.util.Bytes a;

    public l_2(ParametersParser<?> parser) {
        this.parser = parser;
        this.a = parser.getObjectIdentifier();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l_2 && parser.equals(((l_2) other).parser);
    }

    @Override
    public int hashCode() {
        return parser.hashCode();
    }
}
