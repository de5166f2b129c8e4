/*
 * Immutable pair of an ImageVector and an int configFlags, with value equality over both fields.
 */
package app.imagecache;

import activationstate.Builders;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorEntry {
    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageVectorEntry)) return false;
        ImageVectorEntry that = (ImageVectorEntry) other;
        return Intrinsics.areEqual(this.imageVector, that.imageVector) &&
                this.configFlags == that.configFlags;
    }

    /**
     * Combines as imageVector hash × 31 + configFlags, since Integer.hashCode returns the int
     * itself. For example, a vector hash of 10 with flags 3 gives 313, and equal entries always
     * hash equally.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Builders.toStringWith(new StringBuilder("ImageVectorEntry(imageVector=").append(this.imageVector).append(", configFlags="), this.configFlags, ')');
    }
}
