/*
 * Captures a modifier, text, line limit, TextStyle and colour, and replays Checks.StyledText with
 * them when j is invoked. The constructor's trailing int is dropped, and the incoming int is only
 * null-checked.
 */
package app.vpn.screens;

import components.Checks;

public final class TextStyleSetter implements d6.e_2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final int maxLines;
    public final androidx.compose.ui.text.TextStyle style;
    /**
     * The colour is stored as the packed long form that Compose uses for Color values.
     */
    public final long color;

    public TextStyleSetter(androidx.compose.ui.Modifier modifier, String text, int maxLines, androidx.compose.ui.text.TextStyle style, long color, int unused) {
        this.modifier = modifier;
        this.text = text;
        this.maxLines = maxLines;
        this.style = style;
        this.color = color;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        // StyledText always gets V of the same constant.
        int changed = R.d_2.V(385);
        androidx.compose.ui.text.TextStyle style = this.style;
        long color = this.color;
        Checks.StyledText(modifier, text, maxLines, style, color, composer, changed);
        return P5.A_2.a;
    }
}
