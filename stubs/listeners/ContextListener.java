package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.akamai.android.calviren.MainActivity;

import dagger.MembersInjector;

/**
 * Stand-in under the decompiler's name for the OnContextAvailableListener lambdas that R8 merged
 * into one class chosen by kind. Kind 1 is the one a Hilt activity adds in its constructor: when
 * the context is available it injects the activity once, through its generated component (which
 * must be a dagger.MembersInjector of MainActivity).
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public ContextListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onContextAvailable(Context context) {
        if (kind != 1) {
            throw new IllegalStateException("No context listener of kind " + kind);
        }
        MainActivity activity = (MainActivity) owner;
        if (!activity.injected) {
            activity.injected = true;
            Object component = activity.generatedComponent();
            if (!(component instanceof MembersInjector)) {
                throw new IllegalStateException("The activity component " + component + " cannot inject MainActivity");
            }
            ((MembersInjector<MainActivity>) component).injectMembers(activity);
        }
    }
}
