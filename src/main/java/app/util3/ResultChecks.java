package app.util3;

/**
 * Hands a coroutine's resume value on to kotlin.ResultKt.throwOnFailure, which Kotlin code cannot
 * name (it is published for inline use only); ComposeUtils.throwOnFailure calls this.
 */
final class ResultChecks {
    private ResultChecks() {
    }

    static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
