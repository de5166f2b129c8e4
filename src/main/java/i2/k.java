package i2;

/**
 * A class R8 merged from several: AppComponent.cacheRegistry() builds it empty and fills b (the
 * synthetic_ip_addresses DAO), e (the io dispatcher) and f (its own list).
 */
public final class k {
    public Object b;
    public Object e;
    public Object f;
    public k() {
    }
}
