package history;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in under the decompiler's name history.JsonSerializer for material3's Tab and TabRow as
 * RenderLambda calls them (the same functions a2.r_2 stands for, under another merged name):
 * renderToggle is Tab(selected, onClick, modifier, enabled, text), renderSelection is
 * TabRow(selectedTabIndex, modifier, tabs). Hands on to a2.r_2.
 */
public final class JsonSerializer {
    private JsonSerializer() {
    }

    /** Tab(selected, onClick, modifier, enabled, text). */
    public static void renderToggle(boolean selected, Function0 onClick, Modifier modifier, boolean enabledPlaceholder, Object text, Composer composer, int changed) {
        a2.r_2.b(selected, onClick, modifier, enabledPlaceholder, text, composer, changed);
    }

    /** TabRow(selectedTabIndex, modifier, tabs). */
    public static void renderSelection(int selectedTabIndex, Modifier modifier, Object tabs, Composer composer, int changed) {
        a2.r_2.c(selectedTabIndex, modifier, tabs, composer, changed);
    }
}
