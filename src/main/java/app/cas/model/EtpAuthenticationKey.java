/*
 * Immutable value of the strings deviceId, key, keyId and keyType. EtpAuthenticationKeySerializer,
 * reached through Companion, encodes them in that order and rebuilds the value through the
 * mask-checked constructor. The public four-argument constructor passes each argument to e6.j_2.f
 * with its name before storing it. equals, hashCode and toString cover all four fields in the same
 * order.
 */
package app.cas.model;

import L6.V_2;

import activationstate.Builders;
import common.Strings;

@kotlinx.serialization.Serializable
public final class EtpAuthenticationKey {
	public static final EtpAuthenticationKeyCompanion Companion = new EtpAuthenticationKeyCompanion();

	public final String deviceId;
	public final String key;
	public final String keyId;
	public final String keyType;

	// Used by the serializer; each bit of seen marks a decoded field, all four are required.
	public EtpAuthenticationKey(int seen, String deviceId, String key, String keyId, String keyType) {
		// Only bits 0 to 3 matter. A missing keyType gives seen = 1|2|4 = 7, which is not 15, so
		// V_2.h receives 7, 15 and the descriptor before the throw.
		if (15 != (seen & 0xf)) {
			V_2.h(seen, 15, EtpAuthenticationKeySerializer.INSTANCE.c());
			throw null;
		}
		this.deviceId = deviceId;
		this.key = key;
		this.keyId = keyId;
		this.keyType = keyType;
	}

	public EtpAuthenticationKey(String deviceId, String key, String keyId, String keyType) {
		e6.j_2.f(deviceId, "deviceId");
		e6.j_2.f(key, "key");
		e6.j_2.f(keyId, "keyId");
		e6.j_2.f(keyType, "keyType");
		this.deviceId = deviceId;
		this.key = key;
		this.keyId = keyId;
		this.keyType = keyType;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof EtpAuthenticationKey)) {
			return false;
		} else {
			EtpAuthenticationKey that = (EtpAuthenticationKey) other;
			if (!e6.j_2.a(this.deviceId, that.deviceId)) {
				return false;
			} else if (!e6.j_2.a(this.key, that.key)) {
				return false;
			} else if (!e6.j_2.a(this.keyId, that.keyId)) {
				return false;
			} else {
				return e6.j_2.a(this.keyType, that.keyType);
			}
		}
	}

	public final int hashCode() {
		// deviceId seeds the hash times 31, and Strings.hashStep folds in key and keyId. keyType's
		// hash is added last, unmultiplied.
		int result = Strings.hashStep(Strings.hashStep(this.deviceId.hashCode() * 31, 31, this.key), 31, this.keyId);
		return this.keyType.hashCode() + result;
	}

	public final String toString() {
		return Builders.appendAndBuild(new StringBuilder("EtpAuthenticationKey(deviceId=").append(this.deviceId)
				.append(", key=").append(this.key).append(", keyId=").append(this.keyId).append(", keyType="),
				this.keyType, ")");
	}
}
