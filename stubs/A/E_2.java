package A;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in under the decompiler's name for placement lambdas that R8 merged into one class chosen
 * by kind. Kind 1 is the one of the stylus-handwriting layout: it places the placeable at
 * (-horizontalPadding, -verticalPadding).
 */
public final class E_2 implements Function1<Object, Object> {
    public final Object placeable;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final int kind;

    public E_2(Object placeable, int horizontalPadding, int verticalPadding, int kind) {
        this.placeable = placeable;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        if (kind != 1) {
            throw new IllegalStateException("No placement of kind " + kind);
        }
        ((Placeable.PlacementScope) scope).place((Placeable) placeable, -horizontalPadding, -verticalPadding, 0f);
        return Unit.INSTANCE;
    }
}
