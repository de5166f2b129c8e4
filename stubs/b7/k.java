package b7;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.StringFormat;
import okhttp3.MediaType;
import retrofit2.Converter;

/**
 * Stand-in under the decompiler's name b7.k, a class into which R8 merged static helpers of
 * several libraries. Each member names the real one it hands on to. (Members used by UI files are
 * added by their owners.)
 */
public final class k {
    private k() {}

    /** kotlinx.serialization.builtins.nullable: the nullable form of a serializer. */
    public static <T> KSerializer<T> E(KSerializer<T> serializer) {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer);
    }

    /** Retrofit's kotlinx-serialization converter: format.asConverterFactory(contentType). */
    public static Converter.Factory v(StringFormat format, MediaType contentType) {
        return retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(format, contentType);
    }
}
