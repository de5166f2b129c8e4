package errors;

/**
 * Stand-in under a made-up name: kotlin.NoWhenBranchMatchedException. Extends it; the int is the
 * constructor selector R8 left in (0: the one without arguments).
 */
public class NoBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoBranchMatchedException(int unused) {
        super();
    }
}
