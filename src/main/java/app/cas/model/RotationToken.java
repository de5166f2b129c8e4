/*
 * Immutable strings key, keyId and keyType that RotationTokenSerializer, reached through
 * Companion, writes in that order and rebuilds. The only constructor takes the seen mask, so
 * instances come from decoding. equals, hashCode and toString cover the three fields in
 * declaration order.
 */
package app.cas.model;

import L6.V_2;

import activationstate.Builders;
import common.Strings;

@kotlinx.serialization.Serializable
public final class RotationToken {
	public static final RotationTokenCompanion Companion = new RotationTokenCompanion();

	public final String key;

	public final String keyId;

	public final String keyType;

	// Used by the serializer; each bit of seen marks a decoded field, all three are required.
	public RotationToken(int seen, String key, String keyId, String keyType) {
		// Three required fields give the mask 7. With keyId missing, seen is 1|4 = 5, and 5 & 7 =
		// 5, so V_2.h gets 5, 7 and the descriptor before the throw.
		if (7 != (seen & 7)) {
			V_2.h(seen, 7, RotationTokenSerializer.INSTANCE.c());
			throw null;
		}
		this.key = key;
		this.keyId = keyId;
		this.keyType = keyType;
	}

	public boolean equals(Object other) {
		if (this == other) return true;

		if (!(other instanceof RotationToken)) return false;
		RotationToken that = (RotationToken) other;

		if (!e6.j_2.a(key, that.key)) return false;
		if (!e6.j_2.a(keyId, that.keyId)) return false;
		if (!e6.j_2.a(keyType, that.keyType)) return false;
		return true;
	}

	public int hashCode() {
		// key seeds the hash times 31, and Strings.hashStep folds in keyId. keyType's hash is
		// added last.
		int result = Strings.hashStep(key.hashCode() * 31, 31, keyId);
		return keyType.hashCode() + result;
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("RotationToken(key=").append(key).append(", keyId=")
				.append(keyId).append(", keyType="), keyType, ")");
	}

}
