package app.di;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Stand-in under the decompiler's name (in app.di, beside the component that implements it) for
 * the activity component's Hilt supertype ActivityComponent. It is that interface.
 */
public interface ProfileListMessage extends ActivityComponent {
}
