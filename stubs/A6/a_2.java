package A6;

/**
 * Stand-in under the decompiler's name for kotlin.NoWhenBranchMatchedException (merged by the
 * shrinker, which added the int class id that the callers pass). It is the real exception.
 */
public final class a_2 extends kotlin.NoWhenBranchMatchedException {
    public a_2(int classId) {
        super();
    }
}
