package app.hilt;

/**
 * Stand-in under the decompiler's name for the activity component's entry point to the view-model
 * keys and factories (DefaultViewModelFactories.ActivityEntryPoint, which MainActivity's lookup
 * names hostnames.ActivityScope). It is that interface.
 */
public interface HasComponent extends hostnames.ActivityScope {
}
