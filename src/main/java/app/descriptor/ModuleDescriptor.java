package app.descriptor;

/**
 * The stateless Hilt module instance (kind 4) that AppComponent builds with
 * {@code new ModuleDescriptor(4)} and hands to the repositories it builds (SyntheticIpRepository);
 * the callers only construct it.
 */
public final class ModuleDescriptor {
    public final int kind;

    public ModuleDescriptor(int kind) {
        this.kind = kind;
    }
}
