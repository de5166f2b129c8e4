/*
 * Serializable holder for a list of answer lists, built by DotResponseSerializer. Its constructor
 * takes the decoder's seen-bit mask and refuses to create an instance when the single answers
 * element was absent.
 */
package app.etp2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

@Serializable
public final class DotResponse {
    public static final DotResponseCompanion Companion = new DotResponseCompanion();
    /**
     * Slot 0 lines up with element index 0 and describes a list whose items are lists of strings.
     */
    public static final KSerializer[] serializers = {new ArrayListSerializer(new ArrayListSerializer(StringSerializer.INSTANCE))};
    public final List answers;

    public DotResponse(int seen1, List answers) {
        // Every required field must have been decoded
        if (1 == (seen1 & 1)) {
            this.answers = answers;
        } else {
            // throwMissingFieldException reports which required elements the mask lacks. The throw
            // that follows ends the branch, so the final field needs no assignment here.
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, DotResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DotResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answers, ((DotResponse) other).answers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.answers.hashCode();
    }

    @Override
    public final String toString() {
        return "DotResponse(answers=" + this.answers + ")";
    }
}
