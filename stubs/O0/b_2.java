/**
 * Stand-in under the decompiler's name O0.b_2 for a library class that is not identified:
 * DeviceActivator's no-argument role makes one and holds it. That role is built by nothing in the
 * app, and nothing is called on the object.
 */
package O0;

public final class b_2 {
}
