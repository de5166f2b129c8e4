/*
 * Checks DotResponse's serializer on real kotlinx.serialization: a nested answers list decodes,
 * encodes back to the same string, and an object without answers is refused.
 */
package app.etp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

/** The decompiled serializer of the discover-dot answer works on the real kotlinx.serialization. */
public class DotResponseSerializerTest {
    @Test
    public void roundTripsJsonAndRejectsAMissingField() {
        String json = "{\"answers\":[[\"192.0.2.1\",\"192.0.2.2\"],[\"dot.example\"]]}";
        DotResponse response = Json.Default.decodeFromString(DotResponse.Companion.serializer(), json);
        assertEquals(Arrays.asList(Arrays.asList("192.0.2.1", "192.0.2.2"), Arrays.asList("dot.example")), response.answers);
        // Json.Default writes compact JSON with no spaces, so the output can be compared with the
        // input string character for character.
        assertEquals(json, Json.Default.encodeToString(DotResponse.Companion.serializer(), response));
        // An empty object lacks the required answers field, so decoding throws
        // MissingFieldException.
        assertThrows(MissingFieldException.class,
                () -> Json.Default.decodeFromString(DotResponse.Companion.serializer(), "{}"));
    }
}
