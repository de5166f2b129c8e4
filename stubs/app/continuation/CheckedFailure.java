package app.continuation;

/**
 * Stand-in under the decompiler's name app.continuation.CheckedFailure for an unidentified
 * library throwable that ThrowingCallback.throwUnchecked (implemented by app.vpn.TokenHelper)
 * rethrows. A checked exception, as the rethrow without declaring it tells.
 */
public class CheckedFailure extends Exception {
    public CheckedFailure(Throwable cause) {
        super(cause);
    }
}
