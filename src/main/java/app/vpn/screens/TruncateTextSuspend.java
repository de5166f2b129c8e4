/*
 * Coroutine body that computes the display text of an expandable label from a finished text
 * layout. When expanded is true, it writes the full text, a space and the expandedPostfix styled
 * with postfixColor into displayText. Otherwise, if the layout exceeded its size or line limit, it
 * cuts the text at the end of the last allowed line and shortens it further to make room. It then
 * appends "... " and the styled postfix, and sets overflowed to true. j creates a fresh copy
 * through m and runs o at once; o does not suspend.
 */
package app.vpn.screens;

public final class TruncateTextSuspend extends W5.i_2 implements d6.e_2 {
    public final androidx.compose.ui.text.TextLayoutResult layoutResult;
    public final int maxLines;
    public final String text;
    public final String postfix;
    public final androidx.compose.runtime.MutableState expanded;
    public final long postfixColor;
    public final String expandedPostfix;
    public final androidx.compose.runtime.MutableState displayText;
    /**
     * displayText and overflowed are written by o. expanded is only read.
     */
    public final androidx.compose.runtime.MutableState overflowed;

    public TruncateTextSuspend(androidx.compose.ui.text.TextLayoutResult layoutResult, int maxLines, String text, String postfix, androidx.compose.runtime.MutableState expanded,
            long postfixColor, String expandedPostfix, androidx.compose.runtime.MutableState displayText, androidx.compose.runtime.MutableState overflowed, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.layoutResult = layoutResult;
        this.maxLines = maxLines;
        this.text = text;
        this.postfix = postfix;
        this.expanded = expanded;
        this.postfixColor = postfixColor;
        this.expandedPostfix = expandedPostfix;
        this.displayText = displayText;
        this.overflowed = overflowed;
    }

    @Override
    public final Object j(Object scopeArg, Object continuationArg) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        TruncateTextSuspend task = (TruncateTextSuspend) m((kotlin.coroutines.Continuation) continuationArg, scope);
        kotlin.Unit unit = P5.A_2.a;
        task.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object value) {
        long postfixColor = this.postfixColor;
        String expandedPostfix = this.expandedPostfix;
        return new TruncateTextSuspend(layoutResult, maxLines, text, postfix, expanded, postfixColor, expandedPostfix,
                this.displayText, overflowed, continuation);
    }

    @Override
    public final Object o(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        kotlin.Unit unit = P5.A_2.a;
        androidx.compose.ui.text.TextLayoutResult layoutResult = this.layoutResult;
        // With no layout result, both outputs are left as they are.
        if (layoutResult == null) {
            return unit;
        }
        boolean isExpanded = (Boolean) expanded.getValue();
        String text = this.text;
        androidx.compose.runtime.MutableState displayText = this.displayText;
        if (isExpanded) {
            // Full text followed by the styled postfix
            String expandedPostfix = this.expandedPostfix;
            K0.c_2 builder = new K0.c_2();
            builder.c(text);
            builder.c(" ");
            // Only expandedPostfix is appended between builder.e and builder.d(styleIndex). The
            // finally makes sure d runs even if appending throws.
            int styleIndex = builder.e(new K0.z_2(postfixColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            try {
                builder.c(expandedPostfix);
            } finally {
                builder.d(styleIndex);
            }
            displayText.setValue(builder.f());
            return unit;
        }
        // The high 32 bits of size are compared with the paragraph width and the low 32 bits with
        // its height.
        long size = K0.D_2Kt.c(layoutResult);
        androidx.compose.ui.text.MultiParagraph paragraph = layoutResult.getMultiParagraph();
        // Only shorten the text when the layout did not fit
        if ((int) (size >> 32) < paragraph.getWidth() || paragraph.getDidExceedMaxLines() || (int) (size & 0xffffffffL) < paragraph.getHeight()) {
            // maxLines is used as a 1-based count: the kept text ends where the 0-based line
            // maxLines - 1 ends.
            String visible = text.substring(0, layoutResult.getLineEnd(this.maxLines - 1, false));
            e6.j_2.e(visible, "substring(...)");
            String postfix = this.postfix;
            // Room is kept for the postfix plus four characters, which covers the "... " appended
            // later. Since lengths are never negative, the check can only trip if the sum
            // overflows int.
            int reserved = postfix.length() + 4;
            if (reserved < 0) {
                String message = A.V_2.g("Requested character count ", reserved, " is less than zero.");
                throw new IllegalArgumentException(message.toString());
            }
            // For a 17-character visible text and a 4-character postfix, reserved is 8 and keep is
            // 9. A negative keep is clamped to 0.
            int keep = visible.length() - reserved;
            String shortened = m6.k.a1(keep < 0 ? 0 : keep, visible);
            int index = m6.k.D0(shortened);
            String trimmed;
            // Drop trailing spaces and dots before the ellipsis
            while (true) {
                // Reaching -1 means every examined character was a space or a dot, so trimmed is
                // empty and the result starts with "... ".
                if (-1 >= index) {
                    trimmed = "";
                    break;
                }
                char ch = shortened.charAt(index);
                // For "Hello wo. " the loop steps back over the space and the dot and keeps "Hello
                // wo". index++ turns the position of the last kept character into the exclusive
                // end used by substring.
                if (ch != ' ' && ch != '.') {
                    index++;
                    trimmed = shortened.substring(0, index);
                    e6.j_2.e(trimmed, "substring(...)");
                    break;
                }
                index--;
            }
            K0.c_2 builder = new K0.c_2();
            builder.c(trimmed);
            builder.c("... ");
            int styleIndex = builder.e(new K0.z_2(postfixColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            try {
                builder.c(postfix);
            } finally {
                builder.d(styleIndex);
            }
            displayText.setValue(builder.f());
            // overflowed is only ever set to true in this class. Nothing here resets it, so once
            // set it stays set across later runs.
            Boolean overflow = Boolean.TRUE;
            overflowed.setValue(overflow);
            return unit;
        }
        // When the layout fits, displayText and overflowed are left untouched.
        return unit;
    }
}
