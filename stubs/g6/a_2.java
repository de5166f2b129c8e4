package g6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Stand-in under the decompiler's name g6.a_2 for the member app.vpn.ui.RouteIcon calls on it:
 * X(id, composer, changed) is Compose UI's painterResource(id) (the painter that Icon, O.J_2.a,
 * draws for a navigation destination's drawable). Hands on to it.
 */
public final class a_2 {
    private a_2() {
    }

    public static Painter X(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
