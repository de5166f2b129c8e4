/*
 * Resumption frame for UserInfoLoader.launch: o stores the resumed value, sets label's sign bit
 * and calls launch again with a null first argument and this frame.
 */
package app.auth3;

import net.openid.appauth.TokenResponse;

public final class LaunchContinuation extends W5.c_2 {
    public final UserInfoLoader owner;
    public TokenResponse pendingSession;
    public int label;
    public Object result;

    public LaunchContinuation(UserInfoLoader owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.launch(null, this);
    }
}
