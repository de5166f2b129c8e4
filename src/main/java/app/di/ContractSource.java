package app.di;

/**
 * The contract source (binding 32; ProviderFactory builds it as ComponentFactory over itself): the
 * enrollment repository keeps it.
 */
public final class ContractSource {
    public final Object factory;

    public ContractSource(Object factory) {
        this.factory = factory;
    }
}
