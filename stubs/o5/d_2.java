/**
 * Stand-in under the decompiler's name o5.d_2 for a library class that is not identified (R8's
 * int-selected merged class): DeviceActivator's no-argument role makes one with selector 16 and
 * holds it. That role is built by nothing in the app, and nothing is called on the object.
 */
package o5;

public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
