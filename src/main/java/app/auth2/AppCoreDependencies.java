/*
 * Bundles a clock, an Android context and a dispatcher in final fields. The constructor passes
 * each argument with its name to Intrinsics.f before storing it, and SessionCleanupUseCase keeps
 * an instance in its cleanUpLogFiles field.
 */
package app.auth2;

import android.content.Context;

import app.time.DateTimeProvider;

import e6.Intrinsics;

public final class AppCoreDependencies {
    public final DateTimeProvider dateTime;
    public final Context context;
    public final w6.c_2 ioDispatcher;

    public AppCoreDependencies(DateTimeProvider dateTime, Context context, w6.c_2 ioDispatcher) {
        Intrinsics.f(dateTime, "dateTime");
        Intrinsics.f(context, "context");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.dateTime = dateTime;
        this.context = context;
        this.ioDispatcher = ioDispatcher;
    }
}
