/*
 * Holds one of eleven single-argument functions chosen by kind. k() casts its input to the type
 * that branch expects and returns a predicate result, a formatted string, a new value or unit. The
 * branches filter pairs that hold non-empty lists, match service entries by protocol, register
 * five JSON element sub-descriptors on a builder, format map entries and futures, draw a random
 * number, allocate a direct buffer and log a VPN thread stop. No state is kept between calls apart
 * from kind.
 */
package app.network;

import N6.v_2;

import P5.A_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import app.config.ServiceEntry;
import app.lambdas.DescriptorLambdas;
import logging.LogTags;
import app.network2.ConnectionState;
import app.util2.AppUtilsKt;
import app.vpn.VpnConstants;

import m6.r_2;

public final class ConditionalMapper implements d6.c_2 {
    public final int kind;

    public ConditionalMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object k(Object input) {
        switch (this.kind) {
            case 0: {
                kotlin.Pair pair = (kotlin.Pair) input;
                e6.j_2.f(pair, "<destruct>");
                // Returns true when the pair's second component, a list, has at least one element.
                // The first component is ignored.
                return !((List) pair.getSecond()).isEmpty();
            }
            case 1: {
                ServiceEntry entry = (ServiceEntry) input;
                e6.j_2.f(entry, "it");
                String protocol = entry.protocol;
                // Returns true when r_2.q0 matches the protocol against "tcp" or "tunnel" with
                // true as its third argument. ResponseParser kind 0 uses this branch to filter
                // entries.
                return r_2.q0(protocol, "tcp", true) || r_2.q0(protocol, "tunnel", true);
            }
            case 2: {
                J6.a_2 builder = new J6.a_2((kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) input);
                e6.j_2.f(builder, "$this$buildSerialDescriptor");
                DescriptorLambdas primitiveDescriptor = new DescriptorLambdas(2);
                // Each JSON element kind is registered under its name, with M6.o_2 wrapped around
                // DescriptorLambdas kinds 2 through 6, in that order.
                builder.a("JsonPrimitive", new M6.o_2(primitiveDescriptor));
                DescriptorLambdas nullDescriptor = new DescriptorLambdas(3);
                builder.a("JsonNull", new M6.o_2(nullDescriptor));
                DescriptorLambdas literalDescriptor = new DescriptorLambdas(4);
                builder.a("JsonLiteral", new M6.o_2(literalDescriptor));
                DescriptorLambdas objectDescriptor = new DescriptorLambdas(5);
                builder.a("JsonObject", new M6.o_2(objectDescriptor));
                DescriptorLambdas arrayDescriptor = new DescriptorLambdas(6);
                builder.a("JsonArray", new M6.o_2(arrayDescriptor));
                return A_2.a;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) input;
                e6.j_2.f(entry, "<destruct>");
                String key = (String) entry.getKey();
                kotlinx.serialization.json.JsonElement value = (kotlinx.serialization.json.JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // v_2.a writes the key, and the colon and the value's toString follow with no
                // spaces between them.
                v_2.a(sb, key);
                return sb.append(':').append(value).toString();
            }
            case 4:
                ((Boolean) input).getClass();
                return A_2.a;
            case 5:
                e6.j_2.f(input, "it");
                h6.d_2.b.getClass();
                // nextInt(2147418112) returns 0 to 2147418111, so adding 65536 gives 65536 up to
                // 2147483647, which is Integer.MAX_VALUE, with no overflow.
                return h6.d_2.e.a().nextInt(2147418112) + 65536;
            case 6:
                return input == null;
            case 7: {
                Map.Entry future = (Map.Entry) input;
                Object key = future.getKey();
                // The flag is true while the future is not yet done. The result looks like "job:
                // true " and ends with a trailing space so results can be concatenated.
                boolean state = !((Future) future.getValue()).isDone();
                return key + ": " + state + " ";
            }
            case 8: {
                ConnectionState it = (ConnectionState) input;
                e6.j_2.f(it, "it");

                // The connection state is only null-checked. Each call returns a new direct buffer
                // of 16384 bytes.
                return ByteBuffer.allocateDirect(16 * 1024);
            }
            case 9: {
                Map.Entry entry = (Map.Entry) input;
                e6.j_2.f(entry, "it");
                return entry.getKey() + ": " + entry.getValue();
            }
            default: {
                // The throwable is not inspected. Every error logs the same stop message under the
                // default tag.
                Throwable error = (Throwable) input;
                AppUtilsKt.log(LogTags.DEFAULT, VpnConstants.TAG.concat(" vpn thread Stopped"));
                return A_2.a;
            }
        }
    }
}
