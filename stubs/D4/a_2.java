/**
 * Stand-in under the decompiler's name: the primitive factory of a Tink key manager
 * (com.google.crypto.tink.internal.PrimitiveFactory), R8-merged with an int selector. The files
 * build only variant 0, the DeterministicAead factory of AesSivKeyManager; the key manager the
 * library registers (see D4.c_2) carries its own factory, so this only records which one it is.
 */
package D4;

public final class a_2 {
    public final Class<?> primitiveClass;
    public final int variant;

    public a_2(Class<?> primitiveClass, int variant) {
        this.primitiveClass = primitiveClass;
        this.variant = variant;
    }
}
