package animation;

/**
 * Stand-in under the decompiler's name animation.TimedAnimationSpec for an unidentified library
 * interface that app.vpn.TokenHelper (an R8-merged class) implements; the members are the ones
 * TokenHelper overrides. No file calls them.
 */
public interface TimedAnimationSpec {
    ResponseSource select(long time, ResponseSource first, ResponseSource second, ResponseSource third);

    ResponseSource fallback(long time, ResponseSource first, ResponseSource second, ResponseSource third);

    int getDelayMillis();

    int getDurationMillis();
}
