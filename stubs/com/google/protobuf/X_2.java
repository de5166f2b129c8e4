/**
 * Stand-in under the decompiler's name: com.google.protobuf.RawMessageInfo, the schema of a
 * generated message ({@link w_2} hands it to the library as the real RawMessageInfo).
 *
 * The decompiled message passes only its default instance and its field names; the encoded
 * description string that protoc writes beside them is not in the files. It is rebuilt here in
 * RawMessageInfo's documented layout from the message class itself: a proto3 message, the field
 * numbers from its NAME_FIELD_NUMBER constants and the wire types from the Java field types
 * (String: string with UTF-8 check, boolean: bool, long: int64, int: int32, which is the wire
 * form of an open proto3 enum as well).
 */
package com.google.protobuf;

import java.lang.reflect.Field;
import java.util.Locale;

public final class X_2 {
    final MessageLite defaultInstance;
    final String info;
    final Object[] objects;

    public X_2(MessageLite defaultInstance, Object[] fieldNames) {
        this.defaultInstance = defaultInstance;
        this.objects = fieldNames;
        this.info = describe(defaultInstance.getClass(), fieldNames);
    }

    private static String describe(Class<?> messageClass, Object[] fieldNames) {
        int count = fieldNames.length;
        int[] numbers = new int[count];
        int[] types = new int[count];
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (int i = 0; i < count; i++) {
            String name = (String) fieldNames[i];
            numbers[i] = fieldNumber(messageClass, name);
            types[i] = fieldType(messageClass, name);
            min = Math.min(min, numbers[i]);
            max = Math.max(max, numbers[i]);
        }
        StringBuilder out = new StringBuilder();
        append(out, 0); // flags: proto3
        append(out, count);
        if (count == 0) {
            return out.toString();
        }
        append(out, 0); // oneofs
        append(out, 0); // has-bits words
        append(out, min);
        append(out, max);
        append(out, count); // entries
        append(out, 0); // map fields
        append(out, 0); // repeated fields
        append(out, 0); // check-initialized fields
        for (int i = 0; i < count; i++) {
            append(out, numbers[i]);
            append(out, types[i]);
        }
        return out.toString();
    }

    private static int fieldNumber(Class<?> messageClass, String fieldName) {
        String constant = fieldName.replace("_", "").toUpperCase(Locale.ROOT) + "_FIELD_NUMBER";
        try {
            return messageClass.getField(constant).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(messageClass.getName() + " has no " + constant, e);
        }
    }

    private static int fieldType(Class<?> messageClass, String fieldName) {
        Class<?> type;
        try {
            Field field = messageClass.getDeclaredField(fieldName);
            type = field.getType();
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(messageClass.getName() + " has no field " + fieldName, e);
        }
        if (type == String.class) {
            return FieldType.STRING.id() | 0x200;
        } else if (type == boolean.class) {
            return FieldType.BOOL.id();
        } else if (type == long.class) {
            return FieldType.INT64.id();
        } else if (type == int.class) {
            return FieldType.INT32.id();
        }
        throw new IllegalStateException(messageClass.getName() + "." + fieldName + " has type " + type);
    }

    /** RawMessageInfo's integer encoding: values below 0xD800 as one char, larger ones in 13-bit parts. */
    private static void append(StringBuilder out, int value) {
        while (value >= 0xD800) {
            out.append((char) (0xE000 | (value & 0x1FFF)));
            value >>>= 13;
        }
        out.append((char) value);
    }
}
