package app.auth2;

import app.eaa.signal.TunnelRepository;

import e6.Intrinsics;

/**
 * Only validateAuth and ioDispatcher go through Intrinsics.f. authRepository and tunnelRepository
 * are stored exactly as passed.
 */
public final class AuthValidator {
    public final x3.l_2 authRepository;
    public final TunnelRepository tunnelRepository;
    public final ValidateAuthUseCase validateAuth;
    public final w6.c_2 ioDispatcher;

    public AuthValidator(x3.l_2 authRepository, TunnelRepository tunnelRepository, ValidateAuthUseCase validateAuth, w6.c_2 ioDispatcher) {
        Intrinsics.f(validateAuth, "validateAuth");
        Intrinsics.f(ioDispatcher, "ioDispatcher");
        this.authRepository = authRepository;
        this.tunnelRepository = tunnelRepository;
        this.validateAuth = validateAuth;
        this.ioDispatcher = ioDispatcher;
    }
}
