package j1;

/**
 * Stand-in under the decompiler's name j1.f_2: the androidx.core.util.Consumer that androidx.core's
 * provider RequestExecutor hands a result to on the caller's handler. A Consumer.
 */
public interface f_2 extends androidx.core.util.Consumer<Object> {
}
