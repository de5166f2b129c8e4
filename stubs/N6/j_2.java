package N6;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.json.internal.JsonNamesMapKt.
 * Hands on to it.
 */
public final class j_2 {
    private j_2() {
    }

    /** JsonNamesMapKt.namingStrategy(descriptor, json). */
    public static JsonNamingStrategy n(SerialDescriptor descriptor, Json json) {
        return JsonNamesMapKt.namingStrategy(descriptor, json);
    }
}
