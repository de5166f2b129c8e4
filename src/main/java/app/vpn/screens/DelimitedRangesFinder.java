/*
 * Puts five unrelated behaviours behind one two-argument j, chosen by kind. Kinds 0 to 2 replay a
 * stored composable call (SettingsComponents.ContentColumn, SettingsComponents.ItemList or
 * InfoScreen) with the argument captured at construction. Kind 3 and the default branch are the
 * search step of a DelimitedRangesSequence: each returns a (start, length) pair for the next
 * delimiter at or after a start index, or null. The argument holds either the composable's input,
 * a List of string delimiters, or a char array of delimiter characters. It is cast to match the
 * kind, so a mismatched kind and argument throws ClassCastException.
 */
package app.vpn.screens;

import app.deviceinfo.DeviceInfoViewModel;
import app.hostnames.HeaderChecks;
import components.SettingsComponents;
import items.ItemSource;

import java.util.Iterator;
import java.util.List;

public final class DelimitedRangesFinder implements d6.e_2 {
    public final int kind;
    public final Object argument;

    /**
     * Behaves the same as the other constructor. The leading int is discarded.
     */
    public DelimitedRangesFinder(int unused, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    public DelimitedRangesFinder(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object j(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    // In the composable kinds the getClass call only fails fast on a null int. Its
                    // value is ignored and a fixed value goes to V.
                    R.p_2 composer = R.p_2.of(first);
                    ((Integer) second).getClass();
                    int changed = R.d_2.V(49);
                    SettingsComponents.ContentColumn((androidx.compose.runtime.internal.ComposableLambdaImpl) this.argument, composer, changed);
                    return P5.A_2.a;
                }
            case 1:
                {
                    R.p_2 composer = R.p_2.of(first);
                    ((Integer) second).getClass();
                    int changed = R.d_2.V(1);
                    SettingsComponents.ItemList((ItemSource) this.argument, composer, changed);
                    return P5.A_2.a;
                }
            case 2:
                {
                    R.p_2 composer = R.p_2.of(first);
                    ((Integer) second).getClass();
                    int changed = R.d_2.V(1);
                    app.deviceinfo.InfoScreenKt.InfoScreen((DeviceInfoViewModel) this.argument, composer, changed);
                    return P5.A_2.a;
                }
            case 3:
                {
                    // Finds the first of the string delimiters at or after the start index
                    CharSequence sequence = (CharSequence) first;
                    // The start index is unboxed from Integer, so a null start throws. It is
                    // reassigned below as the scan position.
                    int startIndex = (Integer) second;
                    e6.j_2.f(sequence, "$this$DelimitedRangesSequence");
                    List delimiters = (List) this.argument;
                    int size = delimiters.size();
                    kotlin.Pair range = null;
                    kotlin.Pair match;
                    search: {
                        // With exactly one delimiter it is searched for directly from startIndex,
                        // and a negative G0 result counts as no match. An empty list does not take
                        // this path: it goes to the loop below, where no candidate ever matches,
                        // so null is returned.
                        if (size == 1) {
                            String delimiter = (String) Q5.l_2.N0(delimiters);
                            int index = m6.k.G0(sequence, delimiter, startIndex, false, 4);
                            if (index >= 0) {
                                Integer position = index;
                                match = new kotlin.Pair(position, delimiter);
                            } else {
                                match = null;
                            }
                        } else {
                            // Negative starts are clamped to 0. The range runs up to
                            // sequence.length() inclusive, so the position just past the last
                            // character is also tried. For example, for "a,b" (length 3) with
                            // start -2, positions 0, 1, 2 and 3 are tested.
                            kotlin.ranges.IntProgression indices = new kotlin.ranges.IntRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length());
                            boolean isString = sequence instanceof String;
                            int step = indices.getStep();
                            int last = indices.getLast();
                            // Strings and other CharSequences take separate loops of the same
                            // shape. They differ only in the region-match helper they call.
                            if (isString) {
                                // IntRange has step 1, so only startIndex <= last matters here. A
                                // start beyond the length gives null without scanning.
                                if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                    while (true) {
                                        // At each position the delimiters are tried in list order
                                        // and the first match wins. With delimiters ["ab", "abc"]
                                        // at a position holding "abc", "ab" is returned with
                                        // length 2.
                                        Iterator iterator = delimiters.iterator();
                                        Object candidate;
                                        String delimiter;
                                        String string;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            delimiter = (String) candidate;
                                            string = (String) sequence;
                                        } while (!m6.r_2.s0(0, startIndex, delimiter.length(), delimiter, string, false));
                                        String found = (String) candidate;
                                        if (found != null) {
                                            Integer position = startIndex;
                                            match = new kotlin.Pair(position, found);
                                            break search;
                                        }
                                        // The loop checks for last before adding step, so the scan
                                        // never moves beyond the end of the range.
                                        if (startIndex == last) {
                                            break;
                                        }
                                        startIndex += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = delimiters.iterator();
                                    Object candidate;
                                    String delimiter;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        delimiter = (String) candidate;
                                    } while (!m6.k.N0(delimiter, false, 0, sequence, startIndex, delimiter.length()));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer position = startIndex;
                                        match = new kotlin.Pair(position, found);
                                        break search;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // The matched delimiter is swapped for its length, so callers receive
                    // (position, length) and never the delimiter text.
                    if (match != null) {
                        Integer length = ((String) match.getSecond()).length();
                        range = new kotlin.Pair(match.getFirst(), length);
                    }
                    return range;
                }
            default:
                {
                    // Finds the first of the delimiter characters at or after the start index
                    CharSequence sequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    e6.j_2.f(sequence, "$this$DelimitedRangesSequence");
                    // Any one of the chars in the argument counts as a delimiter, and each match
                    // covers exactly one character. For delimiters ",;" on "a;b" from index 0, the
                    // result is (1, 1).
                    int index = m6.k.H0(sequence, (char[]) this.argument, startIndex, false);
                    kotlin.Pair range;
                    if (index < 0) {
                        range = null;
                    } else {
                        Integer position = index;
                        Integer length = 1;
                        range = new kotlin.Pair(position, length);
                    }
                    return range;
                }
        }
    }
}
