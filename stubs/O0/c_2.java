/**
 * Stand-in under the decompiler's name O0.c_2 for a library class that is not identified: the
 * state DeviceActivator's no-argument role sets up (a and b from O0.a_2, c a count starting at 0)
 * and holds. That role is built by nothing in the app.
 */
package O0;

public final class c_2 {
    public a_2 a;
    public a_2 b;
    public int c;
}
