package mathutil;

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable;

import java.lang.reflect.Method;

/**
 * Stand-in under a made-up readable name: Compose UI's FontScaleConverterTable.Companion, whose
 * private lookupAndInterpolate(value, sourceValues, targetValues) is reached by reflection.
 * interpolate takes the target table before the source table, as the decompiled
 * app.font.FontScaleConverter passes them (its sp-to-dp conversion names the dp table first).
 */
public final class ModuleDescriptor {
    private ModuleDescriptor() {
    }

    /** FontScaleConverterTable.lookupAndInterpolate(value, sourceValues, targetValues). */
    public static float interpolate(float value, float[] targetValues, float[] sourceValues) {
        try {
            Method method = FontScaleConverterTable.Companion.getClass().getDeclaredMethod("lookupAndInterpolate", float.class, float[].class, float[].class);
            method.setAccessible(true);
            return (Float) method.invoke(FontScaleConverterTable.Companion, value, sourceValues, targetValues);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
