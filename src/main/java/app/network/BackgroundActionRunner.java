/*
 * Holds one of seven no-argument actions chosen by kind, with two untyped operands captured at
 * construction, and runs it when b() is called. Kinds 0 and 1 unregister a NetworkChangeCallback
 * from a ConnectivityManager. Kind 2 hands its String and SealedClassSerializer operands to an
 * outside call and returns that call's result. Kinds 3 and 4 build serialization metadata for an
 * enum and for a descriptor's alternative JSON names. Kind 5 starts a sync for an AlertsViewModel,
 * and any other kind starts an ActivityTextTask for a MainActivity. Each branch casts first and
 * second without checking them, so the caller must supply operands of the types that kind expects.
 */
package app.network;

import L6.X_2;
import kotlinx.serialization.internal.EnumDescriptor;
import L6.w_2;

import kotlinx.serialization.json.JsonNames;

import app.alerts.AlertsViewModel;
import app.alerts.SyncStarter;
import app.activation2.WorkScheduler;
import app.events.ActivityTextEvent;
import app.main.ActivityTextTask;

import P5.A_2;

import android.net.ConnectivityManager;

import androidx.lifecycle.U_2;

import com.akamai.android.calviren.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import p6.B_2;

public final class BackgroundActionRunner implements d6.a_2 {
    /**
     * Selects the branch in b(). Values 0 through 5 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int kind;

    /**
     * The operand types depend on kind. For example, kind 0 expects a ConnectivityManager here and
     * a NetworkChangeCallback in second.
     */
    public final Object first;
    public final Object second;

    public BackgroundActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object b() {
        // This unit value is the result of every branch that acts only through side effects.
        kotlin.Unit unit = A_2.a;
        Object firstValue = first;
        Object secondValue = second;
        switch (kind) {
            case 0: {
                ConnectivityManager manager = (ConnectivityManager) firstValue;
                // A null manager is skipped, so teardown still returns normally when no
                // ConnectivityManager was obtained.
                if (manager != null) {
                    NetworkChangeCallback callback = (NetworkChangeCallback) secondValue;
                    manager.unregisterNetworkCallback(callback);
                }

                return unit;
            }
            // Does the same work as kind 0: both kinds unregister the callback.
            case 1: {
                ConnectivityManager manager = (ConnectivityManager) firstValue;
                if (manager != null) {
                    NetworkChangeCallback callback = (NetworkChangeCallback) secondValue;
                    manager.unregisterNetworkCallback(callback);
                }

                return unit;
            }
            case 2:
                return t0.c_2.w((String) firstValue, J6.c_2.e, new J6.g_2[0], new H6.e_2((kotlinx.serialization.SealedClassSerializer) secondValue, 0));
            case 3: {
                w_2 enumSerializer = (w_2) firstValue;
                String serialName = (String) secondValue;
                // getClass() acts as a null check on the serializer before its values array is
                // read.
                enumSerializer.getClass();
                Enum[] values = enumSerializer.a;
                // Adds one element per enum constant, named by Enum.name() in declaration order.
                // An enum with no constants yields a descriptor with zero elements.
                EnumDescriptor descriptor = new EnumDescriptor(serialName, values.length);
                int count = values.length;

                for (int i = 0; i < count; ++i) {
                    Enum value = values[i];
                    descriptor.addElement(value.name(), false);
                }

                return descriptor;
            }
            case 4: {
                // Collects the alternative JSON names of each element and rejects duplicates
                Map indices = new LinkedHashMap<>();
                kotlinx.serialization.json.Json json = (kotlinx.serialization.json.Json) secondValue;
                kotlinx.serialization.json.JsonConfiguration configuration = json.getConfiguration();
                J6.g_2 descriptor = (J6.g_2) firstValue;
                N6.j_2.n(descriptor, json);
                int elementCount = descriptor.e();
                for (int i = 0; i < elementCount; i++) {
                    Iterable annotations = descriptor.j(i);
                    ArrayList jsonNames = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            jsonNames.add(annotation);
                        }
                    }
                    // Only an element with exactly one JsonNames annotation contributes names.
                    // With zero or several such annotations, names is null and the element is
                    // skipped.
                    JsonNames names = (JsonNames) (jsonNames.size() == 1 ? jsonNames.get(0) : null);
                    if (names != null) {
                        String[] alternatives = names.names();
                        if (alternatives != null) {
                            for (String name : alternatives) {
                                String elementKind;
                                // The label only affects the error message. It is "enum value"
                                // when the descriptor's kind equals J6.l_2.d, and "property"
                                // otherwise.
                                if (e6.j_2.a(descriptor.c(), J6.l_2.d)) {
                                    elementKind = "enum value";
                                } else {
                                    elementKind = "property";
                                }
                                // A name already mapped to an earlier element, or repeated within
                                // one annotation, throws. For example, if element 0 claims "id"
                                // and element 2 also claims "id", the message names both elements
                                // and the descriptor.
                                if (indices.containsKey(name)) {
                                    String message = "The suggested name '" + name + "' for " + elementKind + " " + descriptor.f(i)
                                            + " is already one of the names for " + elementKind + " "
                                            + descriptor.f(((Number) Q5.A_2.V(name, indices)).intValue()) + " in " + descriptor;
                                    e6.j_2.f(message, "message");
                                    throw new kotlinx.serialization.UnknownFieldException(message);
                                }
                                // Maps each alternative name to its element index. LinkedHashMap
                                // keeps the names in insertion order.
                                indices.put(name, i);
                            }
                        }
                    }
                }

                // When no element declares alternative names, Q5.v_2.b is returned in place of the
                // empty map.
                return indices.isEmpty() ? Q5.v_2.b : indices;
            }
            case 5: {
                AlertsViewModel viewModel = (AlertsViewModel) firstValue;
                I1.a_2 viewModelScope = U_2.k(viewModel);
                WorkScheduler scheduler = (WorkScheduler) secondValue;
                // Passes a new SyncStarter, built from the scheduler and the view model, to B_2.v
                // together with the scope that U_2.k returns for the view model. The branch itself
                // then returns unit.
                B_2.v(viewModelScope, null, 0, new SyncStarter(scheduler, viewModel, null), 3);
                return unit;
            }
            default: {
                // In the default branch, the text of the ActivityTextEvent in second and the
                // MainActivity in first build a new ActivityTextTask. That task goes to B_2.v
                // together with the scope that U_2.i returns for the activity.
                String text = ((ActivityTextEvent) secondValue).text;
                MainActivity activity = (MainActivity) firstValue;
                B_2.v(U_2.i(activity), null, 0, new ActivityTextTask(activity, text, null), 3);
                return unit;
            }
        }
    }
}
