/*
 * Serializes EtpAuthenticationKey as four string elements, deviceId, key, keyId and keyType, at
 * positions 0 to 3. b writes them in that order. d accepts them in any order, sets one bit of seen
 * per element and passes the mask to the constructor that rejects incomplete input. c returns the
 * descriptor set up once in the static block.
 */
package app.cas.model;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class EtpAuthenticationKeySerializer implements A_2 {

	public static final EtpAuthenticationKeySerializer INSTANCE = new EtpAuthenticationKeySerializer();
	private static final J6.g_2 descriptor;

	@Override
	public final kotlinx.serialization.KSerializer[] a() {
		// One shared i0_2.a entry per position, since every field is a String.
		kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[4];
		kotlinx.serialization.KSerializer stringSerializer = i0_2.a;
		serializers[0] = stringSerializer;
		serializers[1] = stringSerializer;
		serializers[2] = stringSerializer;
		serializers[3] = stringSerializer;
		return serializers;
	}

	@Override
	public final void b(t_2 encoder, Object value) {
		EtpAuthenticationKey authenticationKey = (EtpAuthenticationKey) value;
		e6.j_2.f(encoder, "encoder");
		e6.j_2.f(authenticationKey, "value");
		J6.g_2 desc = descriptor;
		t_2 output = encoder.a(desc);
		output.u(desc, 0, authenticationKey.deviceId);
		output.u(desc, 1, authenticationKey.key);
		output.u(desc, 2, authenticationKey.keyId);
		output.u(desc, 3, authenticationKey.keyType);
		output.v(desc);
	}

	@Override
	public final J6.g_2 c() {
		return descriptor;
	}

	@Override
	public final Object d(K6.b_2 decoder) {
		e6.j_2.f(decoder, "decoder");
		J6.g_2 desc = descriptor;
		K6.a_2 input = decoder.A(desc);
		String keyType = null;
		int reading = 1;
		int seen = 0;
		String deviceId = null;
		String key = null;
		String keyId = null;

		while (true) {
			while (reading != 0) {
				// -1 ends the read loop. Each index from 0 to 3 stores its field and sets bit 1 <<
				// index, so a repeated index just overwrites the earlier value.
				int index = input.g(desc);
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							if (index != 2) {
								if (index != 3) {
									// Indices above 3 stop decoding with an exception rather than
									// being ignored.
									throw new kotlinx.serialization.UnknownFieldException(index);
								}

								keyType = input.b(desc, 3);
								seen |= 8;
							} else {
								keyId = input.b(desc, 2);
								seen |= 4;
							}
						} else {
							key = input.b(desc, 1);
							seen |= 2;
						}
					} else {
						deviceId = input.b(desc, 0);
						seen |= 1;
					}
				} else {
					reading = 0;
				}
			}

			// k runs once all elements are read, and then the constructor checks seen. The outer
			// while(true) returns on its first pass.
			input.k(desc);
			return new EtpAuthenticationKey(seen, deviceId, key, keyId, keyType);
		}
	}

	static {
		// The listed names are snake_case, unlike the Java fields, and their order matches the
		// positions used in b and d. INSTANCE is declared earlier, so it is non-null here.
		X_2 elements = new X_2("com.akamai.android.calviren.core.model.cas.EtpAuthenticationKey", INSTANCE, 4);
		elements.l("device_id", false);
		elements.l("key", false);
		elements.l("key_id", false);
		elements.l("key_type", false);
		descriptor = elements;
	}
}
