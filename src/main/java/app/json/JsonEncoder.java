/*
 * Writes Java objects as JSON through an Android JsonWriter, choosing how to write each value from
 * its runtime type. encodeValue is the recursive core: numbers, enums and byte arrays become
 * single values, other arrays and collections become JSON arrays, and maps with String keys become
 * objects whose entries go through encodeField. For other classes it looks up an object
 * serializer, then a value encoder. It hands either one this encoder, which then writes named
 * fields through add and the typed add methods, or bare values through addString and
 * addBooleanValue. Every write goes to the one shared writer, so output order is call order.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder implements encoders.ObjectEncoderContext, ValueEncoderContext {
    /**
     * Guard flag read by checkOpen; it is assigned true here and no code in this class changes it.
     */
    public final boolean open = true;
    /**
     * Wraps the caller's Writer; the add methods and encodeValue all write to this same instance.
     */
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime Class, since get uses the object's getClass(), so a subclass does not
     * match its parent's entry.
     */
    public final HashMap objectSerializers;
    /**
     * Also keyed by exact runtime Class, and consulted only after the object serializer lookup
     * misses.
     */
    public final HashMap typeAdapters;
    /**
     * Receives objects that matched neither map and are not enums, after an object has already
     * been opened for them.
     */
    public final FallbackEncoder fallbackSerializer;
    // When set, fields with a null value are left out.
    public final boolean serializeNulls;

    /**
     * The maps are stored as given, not copied, so later changes the caller makes to them are seen
     * by this encoder.
     */
    public JsonEncoder(
            Writer writer,
            HashMap objectEncoderMap,
            HashMap valueEncoderMap,
            FallbackEncoder fallbackEncoder,
            boolean serializeNulls) {
        this.writer = new JsonWriter(writer);
        this.objectSerializers = objectEncoderMap;
        this.typeAdapters = valueEncoderMap;
        this.fallbackSerializer = fallbackEncoder;
        this.serializeNulls = serializeNulls;
    }

    /**
     * Routes through encodeField, so the serializeNulls rule decides whether a null value is
     * written.
     */
    @Override
    public final encoders.ObjectEncoderContext add(encoders.FieldDescriptor fieldDescriptor, Object obj)
            throws IOException {
        String name = fieldDescriptor.name;
        encodeField(obj, name);
        return this;
    }

    /**
     * Writes the name and the primitive directly, with no type dispatch; JsonWriter rejects NaN
     * and infinities unless it is lenient.
     */
    @Override
    public final encoders.ObjectEncoderContext addDouble(encoders.FieldDescriptor fieldDescriptor, double value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final encoders.ObjectEncoderContext addLong(encoders.FieldDescriptor fieldDescriptor, long value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    /**
     * The int widens to the long overload of JsonWriter.value, so it prints without a decimal
     * point.
     */
    @Override
    public final encoders.ObjectEncoderContext addInt(encoders.FieldDescriptor fieldDescriptor, int value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final encoders.ObjectEncoderContext addBoolean(encoders.FieldDescriptor fieldDescriptor, boolean value)
            throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    /**
     * Writes a bare value with no name, for ValueEncoders that encodeValue calls after the field
     * name is already written.
     */
    @Override
    public final ValueEncoderContext addString(String value) throws IOException {
        checkOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext addBooleanValue(boolean value) throws IOException {
        checkOpen();
        writer.value(value);
        return this;
    }

    /**
     * Returns this for chaining and, for null input, writes a JSON null. IOExceptions from the
     * writer are rethrown unchecked, so the method declares no throws clause.
     */
    public final JsonEncoder encodeValue(Object obj) {
        try {
            JsonWriter jsonWriter2 = this.writer;
            if (obj != null) {
                // This check comes before the serializer maps, so any Number subclass is written
                // as a number even if a serializer is registered for its class.
                if (obj instanceof Number) {
                    jsonWriter2.value((Number) obj);
                    return this;
                } else if (obj.getClass().isArray()) {
                    // A byte array becomes one Base64 string, not a JSON array; for example {1, 2,
                    // 3} becomes "AQID".
                    if (obj instanceof byte[]) {
                        byte[] bytes = (byte[]) obj;
                        checkOpen();
                        writer.value(Base64.encodeToString(bytes, 2));
                        return this;
                    }
                    // The loop index i is shared by whichever typed branch below runs.
                    jsonWriter2.beginArray();
                    int i = 0;
                    if (obj instanceof int[]) {
                        int[] array = (int[]) obj;
                        int length = array.length;
                        while (i < length) {
                            jsonWriter2.value(array[i]);
                            i++;
                        }
                    } else if (obj instanceof long[]) {
                        long[] array2 = (long[]) obj;
                        int length2 = array2.length;
                        while (i < length2) {
                            checkOpen();
                            jsonWriter2.value(array2[i]);
                            i++;
                        }
                    } else if (obj instanceof double[]) {
                        double[] array3 = (double[]) obj;
                        int length3 = array3.length;
                        while (i < length3) {
                            jsonWriter2.value(array3[i]);
                            i++;
                        }
                    } else if (obj instanceof boolean[]) {
                        boolean[] array4 = (boolean[]) obj;
                        int length4 = array4.length;
                        while (i < length4) {
                            jsonWriter2.value(array4[i]);
                            i++;
                        }
                    } else if (obj instanceof Number[]) {
                        Number[] array5 = (Number[]) obj;
                        int length5 = array5.length;
                        while (i < length5) {
                            encodeValue(array5[i]);
                            i++;
                        }
                    } else {
                        Object[] array6 = (Object[]) obj;
                        int length6 = array6.length;
                        while (i < length6) {
                            encodeValue(array6[i]);
                            i++;
                        }
                    }
                    jsonWriter2.endArray();
                    return this;
                } else if (obj instanceof Collection) {
                    jsonWriter2.beginArray();
                    Iterator it = ((Collection) obj).iterator();
                    while (it.hasNext()) {
                        encodeValue(it.next());
                    }
                    jsonWriter2.endArray();
                    return this;
                } else if (obj instanceof Map) {
                    jsonWriter2.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        Object key = entry.getKey();
                        try {
                            String key2 = (String) key;
                            encodeField(entry.getValue(), key2);
                        } catch (ClassCastException e) {
                            throw new encoders.EncodingException(
                                    String.format(
                                            "Only String keys are currently supported in maps,"
                                                    + " got %s of type %s instead.",
                                            key,
                                            key.getClass()),
                                    e);
                        }
                    }
                    jsonWriter2.endObject();
                    return this;
                } else {
                    // Dispatch order from here: object serializer, value encoder, enum handling,
                    // then the fallback.
                    Class<?> cls = obj.getClass();
                    encoders.ObjectSerializer objectSerializer =
                            (encoders.ObjectSerializer) this.objectSerializers.get(cls);
                    if (objectSerializer != null) {
                        // The encoder opens and closes the object itself, so the serializer only
                        // adds fields between the two calls.
                        jsonWriter2.beginObject();
                        objectSerializer.encode(obj, this);
                        jsonWriter2.endObject();
                        return this;
                    } else {
                        Class<?> cls2 = obj.getClass();
                        encoders.ValueEncoder valueEncoder =
                                (encoders.ValueEncoder) this.typeAdapters.get(cls2);
                        if (valueEncoder != null) {
                            valueEncoder.encode(obj, this);
                            return this;
                        }
                        // A NumberedEnum writes its number; any other enum writes its constant
                        // name, so a constant RED becomes "RED".
                        if (obj instanceof Enum) {
                            if (obj instanceof NumberedEnum) {
                                int number = ((NumberedEnum) obj).getNumber();
                                checkOpen();
                                writer.value(number);
                            } else {
                                String name = ((Enum) obj).name();
                                checkOpen();
                                writer.value(name);
                            }
                        } else {
                            JsonWriter wr = jsonWriter2;
                            wr.beginObject();
                            fallbackSerializer.encode(obj, this);
                            throw null;
                        }
                        return this;
                    }
                }
            }
            jsonWriter2.nullValue();
            return this;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes one named member. With serializeNulls set, a null value produces neither name nor
     * value. Otherwise the name is followed by an explicit null. For example, field "a" holding
     * null gives nothing in the first mode and "a":null in the second.
     */
    public final JsonEncoder encodeField(Object obj, String str) throws IOException {
        if (this.serializeNulls) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            writer.name(str);
            encodeValue(obj);
        } else {
            checkOpen();
            writer.name(str);
            if (obj == null) {
                writer.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    /**
     * The add methods call this before each writer call; when open is false it throws
     * IllegalStateException, before anything is written.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context"
                            + " anymore.");
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
