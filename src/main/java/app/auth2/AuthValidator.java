/*
 * Groups an auth data store, a PolicyStore, the ValidateAuthUseCase and a dispatcher in final
 * fields, and declares only its constructor. Only validateAuth and ioDispatcher go through
 * Intrinsics.f; both stores are stored exactly as passed.
 */
package app.auth2;

import app.eaa.signal.PolicyStore;

import e6.Intrinsics;

public final class AuthValidator {
    public final app.store.DataStore authRepository;
    public final PolicyStore tunnelRepository;
    public final ValidateAuthUseCase validateAuth;
    public final w6.c_2 ioDispatcher;

    public AuthValidator(app.store.DataStore authRepository, PolicyStore tunnelRepository, ValidateAuthUseCase validateAuth, w6.c_2 ioDispatcher) {
        Intrinsics.f(validateAuth, "validateAuth");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.authRepository = authRepository;
        this.tunnelRepository = tunnelRepository;
        this.validateAuth = validateAuth;
        this.ioDispatcher = ioDispatcher;
    }
}
