package animation;

/**
 * Stand-in under the decompiler's name animation.ResponseSource for an unidentified library type
 * that TimedAnimationSpec's selection methods (implemented by app.vpn.TokenHelper) choose among.
 * No file reads a member of it.
 */
public interface ResponseSource {
}
