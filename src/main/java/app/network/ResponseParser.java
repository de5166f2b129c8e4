/*
 * Holds one of five single-argument functions chosen by kind, with two captured operands. Kind 0
 * turns one key of a JSON object into a lowercase key paired with the tcp and tunnel ServiceEntry
 * values parsed from its array. It decodes each element with a kind 1 parser and filters with
 * ConditionalMapper kind 1. Kind 2 shrinks a text style by five percent when the layout reports
 * overflow, kind 3 refreshes a permission state before forwarding the grant result, and the
 * default kind attaches a lifecycle observer. Any throwable, including checked org.json
 * exceptions, propagates unchanged through rethrow.
 */
package app.network;

import A.g0_2;

import app.activation2.ServiceEntryParser;
import app.config.ServiceEntry;

import K0.D_2;
import K0.G_2;

import P5.A_2;

import Q5.s_2;

import R.F_2;
import R.Y_2;

import Z4.u0_2;

import androidx.lifecycle.LifecycleEventObserver;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseParser implements d6.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResponseParser(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object k(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    // first must be a ServiceEntryParser, and second must be the JSONObject that
                    // contains key.
                    String key = (String) input;
                    e6.j_2.c(key);
                    // Locale.ROOT makes the lowercased key independent of the device language. The
                    // lookup below still uses the original key.
                    String lowerKey = key.toLowerCase(Locale.ROOT);
                    e6.j_2.e(lowerKey, "toLowerCase(...)");

                    JSONObject jsonObject = (JSONObject) this.second;
                    // Throws JSONException if the key is missing or its value is not an array.
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    e6.j_2.e(jsonArray, "getJSONArray(...)");

                    ServiceEntryParser parser = (ServiceEntryParser) this.first;
                    parser.getClass();
                    // Parses every array element and keeps only the tcp and tunnel entries
                    kotlin.ranges.IntRange indices = i2.e_2.X(0, jsonArray.length());
                    e6.j_2.f(indices, "<this>");
                    s_2 indexSequence = new s_2(0, indices);
                    // Each index is decoded by a kind 1 ResponseParser that shares this parser and
                    // this array.
                    ResponseParser parseEntry = new ResponseParser(1, parser, jsonArray);
                    l6.g_2 parsedEntries = new l6.g_2(2, parseEntry, indexSequence);
                    ConditionalMapper isTcpOrTunnel = new ConditionalMapper(1);
                    List matchingEntries = l6.j_2.O(new l6.f_2(parsedEntries, true, isTcpOrTunnel));
                    return new kotlin.Pair(lowerKey, matchingEntries);
                }
                case 1: {
                    int index = (Integer) input;
                    ServiceEntryParser parser = (ServiceEntryParser) this.first;
                    JSONArray element = (JSONArray) this.second;
                    // Turns the array element back into text and decodes it with the parser's Json
                    // instance and its lazily created entry serializer. A malformed element makes
                    // the decode throw, which aborts the whole key.
                    return (ServiceEntry) ((kotlinx.serialization.json.Json) parser.json)
                            .decodeFromString((kotlinx.serialization.KSerializer) ((kotlin.Lazy) parser.entrySerializer).getValue(), element.get(index).toString());
                }
                case 2: {
                    D_2 textLayout = (D_2) input;
                    e6.j_2.f(textLayout, "textLayout");
                    // Compares the upper 32 bits of c with b.d. While they are smaller, the style
                    // shrinks; otherwise the state in second is set to true.
                    if ((int) (textLayout.c >> 32) < textLayout.b.d) {
                        Y_2 resultStyle = (Y_2) this.first;
                        G_2 currentStyle = (G_2) resultStyle.getValue();
                        long fontSize = ((G_2) resultStyle.getValue()).a.b;
                        // An unspecified font size cannot be scaled, so it is rejected.
                        if (u0_2.C(fontSize)) {
                            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
                        }
                        // Shrinks the font size by five percent
                        resultStyle.setValue(G_2.a(currentStyle, 0L, u0_2.F((float) (W0.m_2.c(fontSize) * 0.95), 0xff00000000L & fontSize), null,
                                null, 0L, 0, 0L, null, 16777213));
                    } else {
                        ((Y_2) this.second).setValue(Boolean.TRUE);
                    }
                    return A_2.a;
                }
                case 3: {
                    Boolean granted = (Boolean) input;
                    // The result is null-checked. The status is then read again from the system
                    // before the callback in second receives the grant flag.
                    granted.getClass();
                    com.google.accompanist.permissions.MutablePermissionState permissionState = (com.google.accompanist.permissions.MutablePermissionState) this.first;
                    permissionState.refreshPermissionStatus$permissions_release(); com.google.accompanist.permissions.PermissionStatus status = permissionState.getStatus();
                    permissionState.setStatus(status);
                    ((d6.c_2) this.second).k(granted);
                    return A_2.a;
                }
                default: {
                    // Registers the observer on the lifecycle immediately and returns a g0_2 built
                    // from both, which becomes the effect's result.
                    e6.j_2.f((F_2) input, "$this$DisposableEffect");
                    androidx.lifecycle.A_2 lifecycle = (androidx.lifecycle.A_2) this.first;
                    LifecycleEventObserver observer = (LifecycleEventObserver) this.second;
                    lifecycle.a(observer);
                    return new g0_2(8, lifecycle, observer);
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept this throw without a throws clause. The
        // exception escapes as it is, and the RuntimeException return type only lets callers write
        // a throw statement.
        throw (T) thrown;
    }
}
