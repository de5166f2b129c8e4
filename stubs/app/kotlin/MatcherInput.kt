package app.kotlin

/**
 * Stand-in under a made-up readable name for the state of kotlin.text.DelimitedRangesSequence
 * (a private class of the Kotlin stdlib, the sequence behind split/lineSequence/rangesDelimitedBy)
 * whose iterator MatchRangeIterator repeats. Wraps a real DelimitedRangesSequence and hands each
 * member on to its private field (input, limit, getNextMatch) by reflection.
 */
internal class MatcherInput(private val sequence: Sequence<IntRange>) {
    private fun field(name: String): Any? =
        Class.forName("kotlin.text.DelimitedRangesSequence").getDeclaredField(name)
            .apply { isAccessible = true }.get(sequence)

    /** DelimitedRangesSequence.input. */
    val text: CharSequence get() = field("input") as CharSequence

    /** DelimitedRangesSequence.limit. */
    val limit: Int get() = field("limit") as Int

    /** DelimitedRangesSequence.getNextMatch. */
    @Suppress("UNCHECKED_CAST")
    val finder: (CharSequence, Int) -> Pair<Int, Int>?
        get() = field("getNextMatch") as (CharSequence, Int) -> Pair<Int, Int>?
}
