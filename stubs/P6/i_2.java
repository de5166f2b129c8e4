/**
 * Stand-in under the decompiler's name: AppAuth's token request task (the private
 * AuthorizationService.TokenRequestTask). Hands on to AppAuth: execute() runs the request through
 * AuthorizationService.performTokenRequest, on a service made for this request with the given
 * issuer-https setting, and disposes that service when the callback has run.
 */
package P6;

import android.content.Context;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationService;

public final class i_2 {
    public final u_2 request;
    public final F6.g_2 clientAuthentication;
    public final AuthorizationService.TokenResponseCallback callback;
    public final Boolean skipIssuerHttpsCheck;
    public final Context context;

    public i_2(u_2 request, F6.g_2 clientAuthentication, AuthorizationService.TokenResponseCallback callback,
            Boolean skipIssuerHttpsCheck, Context context) {
        this.request = request;
        this.clientAuthentication = clientAuthentication;
        this.callback = callback;
        this.skipIssuerHttpsCheck = skipIssuerHttpsCheck;
        this.context = context;
    }

    /** Starts the request; the callback runs on the main thread, as AppAuth's task does it. */
    public void execute(Void... unused) {
        AppAuthConfiguration configuration = new AppAuthConfiguration.Builder()
                .setSkipIssuerHttpsCheck(skipIssuerHttpsCheck)
                .build();
        AuthorizationService service = new AuthorizationService(context, configuration);
        service.performTokenRequest(request.request, clientAuthentication.authentication(), (response, ex) -> {
            service.dispose();
            callback.onTokenRequestCompleted(response, ex);
        });
    }
}
