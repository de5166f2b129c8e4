/*
 * A function reference that adds each candidate passed to k() to the T.e_2 list held as its
 * receiver. LanreVanDispatcher uses it to collect scroll capture candidates.
 */
package lanrevan;

import P5.A_2;

public final class ListAddFunctionReference extends e6.a_2 implements d6.c_2 {
    public ListAddFunctionReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }

    @Override
    public final Object k(Object candidate) {
        ((T.e_2) this.b).c((LanreVanCandidate) candidate);
        return A_2.a;
    }
}
