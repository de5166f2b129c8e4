package app.di;

/**
 * Pairs a factory with an int index. The constructor takes them in the reverse order of the
 * fields.
 */
public final class IndexedRef {
    public final int index;
    public final ProviderFactory value;

    public IndexedRef(ProviderFactory providerFactory, int i) {
        this.index = i;
        this.value = providerFactory;
    }
}
