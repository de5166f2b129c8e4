package app.continuation;

/**
 * Stand-in under the decompiler's name app.continuation.ThrowingCallback for an unidentified
 * library interface that app.vpn.TokenHelper (an R8-merged class) implements; the member is the
 * one TokenHelper overrides. No file calls it.
 */
public interface ThrowingCallback {
    Object throwUnchecked(CheckedFailure failure);
}
