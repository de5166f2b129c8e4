/*
 * Converts font sizes between sp and dp using two paired tables of sample points, which are handed
 * to ModuleDescriptor.interpolate in one argument order for each direction. The constructor
 * requires the tables to have equal, nonzero lengths. Equality, hashing and text output are all
 * based on the contents of both arrays.
 */
package app.font;

import kotlin.jvm.internal.Intrinsics;
import mathutil.ModuleDescriptor;

import java.util.Arrays;

public final class FontScaleConverter implements ScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Both empty tables and unequal lengths are rejected, so every fromSp entry has a toDp
        // partner at the same index.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero");
        }
        // The caller's arrays are stored as given, not copied, so changing them later changes this
        // converter's results and hash.
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public final float convertSpToDp(float f) {
        // This is the same call as convertDpToSp with the two tables swapped; how the tables are
        // used is decided inside ModuleDescriptor.interpolate.
        return ModuleDescriptor.interpolate(f, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float convertDpToSp(float f) {
        return ModuleDescriptor.interpolate(f, this.fromSpValues, this.toDpValues);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        float[] otherFromSp = fontScaleConverter.fromSpValues;
        // Arrays are compared element by element, so two converters built from separate but equal
        // arrays are equal.
        return Arrays.equals(this.fromSpValues, otherFromSp) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    public final int hashCode() {
        // The result is 31 times the fromSp hash plus the toDp hash; for example, hashes of 2 and
        // 5 give 67.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    public final String toString() {
        float[] fromSp = this.fromSpValues;
        String fromSpText = Arrays.toString(fromSp);
        Intrinsics.checkNotNullExpressionValue(fromSpText, "toString(this)");
        float[] toDp = this.toDpValues;
        String toDpText = Arrays.toString(toDp);
        Intrinsics.checkNotNullExpressionValue(toDpText, "toString(this)");
        return "FontScaleConverter{fromSpValues=" + fromSpText + ", toDpValues=" + toDpText + "}";
    }
}
