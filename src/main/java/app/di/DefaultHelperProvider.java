package app.di;

import app.hilt.DefaultHelper;
import app.inject.Provider;

/**
 * Returns a new DefaultHelper on every call. Nothing is cached here.
 */
public final class DefaultHelperProvider implements Provider {
    @Override
    public final Object get() {
        return new DefaultHelper();
    }
}
