/*
 * Serializable value wrapping a single url string. It is built only through the mask-checking
 * constructor that ClientSerializer calls after decoding, and equality and hash depend on url
 * alone.
 */
package galreria;

import kotlinx.serialization.Serializable;
import L6.V_2;
import activationstate.Builders;
import e6.Intrinsics;

@Serializable
public final class Client {
    public static final ClientCompanion Companion = new ClientCompanion();
    public final String url;

    public Client(int seen, String url) {
        // Bit 0 of seen marks that url was decoded; without it V_2.h is called with the expected
        // mask 1 and the constructor does not complete.
        if (1 != (seen & 1)) {
            V_2.h(seen, 1, ClientSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Client)) {
            return false;
        } else {
            Client other = (Client)o;
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.concat(new StringBuilder("Client(url="), this.url, ")");
    }
}
