/*
 * Immutable key pairing a Resources.Theme with an int id; two keys are equal when their themes
 * compare equal and their ids match.
 */
package app.imagecache;

import activationstate.Builders;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeKey {
    public final Resources.Theme theme;
    public final int id;

    public ThemeKey(Resources.Theme theme, int id) {
        this.theme = theme;
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeKey)) return false;
        ThemeKey that = (ThemeKey) other;
        return Intrinsics.areEqual(this.theme, that.theme) && this.id == that.id;
    }

    @Override
    public final int hashCode() {
        // Computed as theme hash × 31 + id, so a theme hash of 7 and an id of 2 give 219.
        return Integer.hashCode(this.id) + (this.theme.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Builders.toStringWith(new StringBuilder("Key(theme=").append(this.theme).append(", id="), this.id, ')');
    }
}
