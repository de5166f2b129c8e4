/*
 * Wraps one of two screen renderers as a two-argument function. The constructor picks kind and
 * captures the list, state, callback, date and time formatters, view model and flags. invoke later
 * passes them on, together with a composer built from the first argument and a mask derived from
 * flags.
 */
package app.activities.ui;

import activitylist.ScreenHelperB;

import history.JsonSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import viewmodel.ItemSource;
import viewmodel.ListEntries;
import viewmodel.ListState;

import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final ListState state;
    public final Function1 callback;
    /**
     * Holds a List for kind 0 and a ListEntries for kind 1; invoke casts by kind, so each
     * constructor's parameter type keeps that cast valid.
     */
    public final Object entries;
    public final DateTimeFormatter dateFormatter;
    public final DateTimeFormatter timeFormatter;
    public final ItemSource viewModel;
    public final int flags;

    public ContentLambda(ListState state, Function1 callback, List entries, DateTimeFormatter d, DateTimeFormatter timeFormatter, ItemSource viewModel, int flags) {
        this.kind = 0;
        this.state = state;
        this.callback = callback;
        this.entries = entries;
        this.dateFormatter = d;
        this.timeFormatter = timeFormatter;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    /**
     * Sets kind 1; the list comes first here, whereas the kind 0 constructor takes the state
     * first.
     */
    public ContentLambda(ListEntries list, ListState m2, Function1 function1, DateTimeFormatter timeFormatter2, DateTimeFormatter timeFormatter3, ItemSource aiCompanionViewModel, int i) {
        this.kind = 1;
        this.entries = list;
        this.state = m2;
        this.callback = function1;
        this.dateFormatter = timeFormatter2;
        this.timeFormatter = timeFormatter3;
        this.viewModel = aiCompanionViewModel;
        this.flags = i;
    }

    @Override
    public final
    Object invoke(
            Object a,
            Object b
    ) {
        int kind = this.kind;
        // The second argument is cast to Integer and its value dropped, so any other type throws
        // ClassCastException before anything is rendered.
        R.p_2 cr = R.p_2.of(a);
        ((Integer) b).intValue();
        // Bit 0 is always set before R.d_2.V is called: flags 6 becomes 7, and flags 7 stays 7.
        int mask = R.d_2.V(this.flags | 1);
        switch (kind) {
            case 0:
                JsonSerializer.renderList(state, callback, (List) entries, dateFormatter, timeFormatter,
                        viewModel, cr, mask);
                break;
            default:
                ScreenHelperB.renderScreen((ListEntries) entries, state, callback, dateFormatter, timeFormatter, viewModel, cr, mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
