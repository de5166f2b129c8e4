/*
 * Collects a flow into a Compose MutableState, so after each emission the state holds the latest
 * emitted value.
 */
package app.activation;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class LocalStateSetter implements FlowCollector {
    /**
     * Chooses a branch in emit, but every branch makes the same setValue call, so any value
     * behaves the same.
     */
    public final int caseIndex;
    public final MutableState state;

    public LocalStateSetter(MutableState mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override
    public final Object emit(Object string, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                this.state.setValue(string);
                // Returns Unit right away; emit never suspends, and collection continues at once.
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(string);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(string);
                return Unit.INSTANCE;
            default:
                this.state.setValue(string);
                return Unit.INSTANCE;
        }
    }
}
