package app.kotlin

import java.util.NoSuchElementException
import kotlin.ranges.IntRange

/**
 * Range iterator for Matcher that steps through the source read-only CharSequence
 * and yields the ranges between the matches reported by the finder.
 */
internal class MatchRangeIterator(private val input: MatcherInput) : Iterator<IntRange> {

    private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextItem: IntRange? = null
    private var currentIndex = 0.coerceIn(0, input.text.length)
    private var matchCount = 0
    private var nextSearchIndex = currentIndex

    private fun calcNext() {
        // A negative search index means the tail range was already yielded.
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        // With limit n, matchCount reaches n on the n-th call, so at most n ranges are yielded and
        // the last one is the rest of the text. A search index past the end also ends with the
        // tail range.
        if ((input.limit > 0 && ++matchCount >= input.limit) || nextSearchIndex > input.text.length) {
            // If currentIndex equals the length, this is the empty range length..length-1.
            nextItem = IntRange(currentIndex, input.text.lastIndex)
            nextSearchIndex = -1
        } else {
            val match = input.finder(input.text, nextSearchIndex)
            if (match == null) {
                nextItem = IntRange(currentIndex, input.text.lastIndex)
                nextSearchIndex = -1
            } else {
                var (index, length) = match
                // A match starting at currentIndex yields an empty range, e.g. 3 until 3.
                nextItem = currentIndex until index
                currentIndex = index + length
                // Empty match, need to increase nextSearchIndex so we don't find the same match again.
                nextSearchIndex = currentIndex + (if (length == 0) 1 else 0)
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()

        // state == 1, we found an item with the range information.
        val found = nextItem as IntRange
        nextItem = null
        // Reset to unknown so the next hasNext or next call computes the following range.
        nextState = -1
        return found
    }
}
