/*
 * Immutable value of four strings (customerId, deviceId, keyId, key). AuthenticationKeySerializer,
 * reached through the static Companion, writes it field by field and rebuilds it through the
 * mask-checked constructor. equals, hashCode and toString each walk the four fields in declaration
 * order.
 */
package app.cas.model;

import L6.V_2;

import activationstate.Builders;
import common.Strings;

@kotlinx.serialization.Serializable
public final class AuthenticationKey {
	public static final AuthenticationKeyCompanion Companion = new AuthenticationKeyCompanion();

	public final String customerId;
	public final String deviceId;
	public final String keyId;

	public final String key;

	// Used by the serializer; each bit of seen marks a decoded field, all four are required.
	public AuthenticationKey(int seen, String customerId, String deviceId, String keyId, String key) {
		// Only the low four bits count. If keyId never arrived, seen is 1|2|8 = 11, which is not
		// 15, so V_2.h gets the mask, the expected 15 and the descriptor before the throw.
		if (15 != (seen & 0xf)) {
			V_2.h(seen, 15, AuthenticationKeySerializer.INSTANCE.c());
			throw null;
		}
		this.customerId = customerId;
		this.deviceId = deviceId;
		this.keyId = keyId;
		this.key = key;
	}

	/**
	 * This constructor runs no checks, yet hashCode calls hashCode on customerId and key directly,
	 * so callers must pass them non-null.
	 */
	public AuthenticationKey(String customerId, String deviceId, String keyId, String key) {
		this.customerId = customerId;
		this.deviceId = deviceId;
		this.keyId = keyId;
		this.key = key;
	}

	public boolean equals(Object other) {

		if (this == other) return true;

		if (!(other instanceof AuthenticationKey)) return false;
		AuthenticationKey that = (AuthenticationKey) other;

		if (!e6.j_2.a(customerId, that.customerId)) return false;
		if (!e6.j_2.a(deviceId, that.deviceId)) return false;
		if (!e6.j_2.a(keyId, that.keyId)) return false;
		if (!e6.j_2.a(key, that.key)) return false;
		return true;
	}

	public int hashCode() {
		int result = Strings.hashStep(Strings.hashStep(customerId.hashCode() * 31, 31, deviceId), 31, keyId);
		return key.hashCode() + result;
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("AuthenticationKey(customerId=").append(customerId)
				.append(", deviceId=").append(deviceId).append(", keyId=").append(keyId).append(", key="), key, ")");
	}
}
