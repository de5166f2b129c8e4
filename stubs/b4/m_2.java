/**
 * Stand-in under the decompiler's name b4.m_2 for a library type that is not identified (by its
 * place beside a URL and a name, a loader's request headers): DeviceActivator's URL role holds one.
 * That role is built by nothing in the app, and nothing is called on it.
 */
package b4;

public interface m_2 {
}
