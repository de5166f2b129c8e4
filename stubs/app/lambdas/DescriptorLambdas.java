package app.lambdas;

/**
 * Stand-in under the decompiler's name for the merged descriptor lambdas of kotlinx.serialization.json
 * (JsonElementSerializer's buildSerialDescriptor block: "defer { JsonPrimitiveSerializer.descriptor }" ...),
 * as app/network/ConditionalMapper's kind 2 uses them. Each kind hands on to the real serializer's
 * descriptor: 2 JsonPrimitive, 3 JsonNull, 4 JsonLiteral, 5 JsonObject, 6 JsonArray.
 */
public final class DescriptorLambdas implements d6.a_2 {
    public final int kind;

    public DescriptorLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 2:
                return kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 3:
                return kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
            case 4:
                // JsonLiteralSerializer is internal to the library (package-private in its bytecode).
                try {
                    return ((kotlinx.serialization.KSerializer) Class.forName("kotlinx.serialization.json.JsonLiteralSerializer")
                            .getField("INSTANCE").get(null)).getDescriptor();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            case 5:
                return kotlinx.serialization.json.JsonObjectSerializer.INSTANCE.getDescriptor();
            case 6:
                return kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
            default:
                throw new IllegalArgumentException("unknown descriptor lambda " + this.kind);
        }
    }
}
