/**
 * Stand-in under the decompiler's name O0.a_2 for a library class that is not identified: the
 * state constants (a, b) that DeviceActivator's no-argument role puts into its O0.c_2 state. That
 * role is built by nothing in the app; the constants are only held.
 */
package O0;

public enum a_2 {
    a,
    b
}
