package app.data;

/**
 * A class R8 merged from several (a multi-constructor holder): AppComponent builds it with kind 0
 * and fills its five slots by field; what each slot holds depends on the builder that made it
 * (provideSyncRepository: clock, settings store, settings repository, DNS auth token repository,
 * dispatcher; seedingRepository: token helper, seeding config parser, settings store, seeding
 * client, settings repository; entitlementRepository: the ClientPolicy DataStore bundle, settings
 * store, entitlement DAO, dispatcher, the stored entitlement code).
 */
public final class SyncRepository {
    public Object source;
    public Object store;
    public Object delegate;
    public Object service;
    public Object state;
    public final int kind;

    public SyncRepository(int kind) {
        this.kind = kind;
    }
}
