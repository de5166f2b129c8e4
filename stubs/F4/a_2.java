/**
 * Stand-in under the decompiler's name: com.google.crypto.tink.internal.KeyParser. Hands on to it: holds
 * the real KeyParser; field a is its getObjectIdentifier(), and equality is the real object's.
 */
package F4;

import com.google.crypto.tink.internal.KeyParser;

public final class a_2 {
    public final KeyParser<?> parser;
    /** {@code getObjectIdentifier()}. */
    public final com.google.crypto.tink.util.Bytes a;

    public a_2(KeyParser<?> parser) {
        this.parser = parser;
        this.a = parser.getObjectIdentifier();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && parser.equals(((a_2) other).parser);
    }

    @Override
    public int hashCode() {
        return parser.hashCode();
    }
}
