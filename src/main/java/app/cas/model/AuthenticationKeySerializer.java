/*
 * Serializes AuthenticationKey as four string elements at positions 0 to 3: customerId, deviceId,
 * keyId, key. b writes them in that order. d reads elements in whatever order they arrive, records
 * each one as a bit of seen, and hands the mask to the constructor that rejects missing fields. c
 * exposes the descriptor built once in the static block.
 */
package app.cas.model;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class AuthenticationKeySerializer implements A_2 {
	public static final AuthenticationKeySerializer INSTANCE = new AuthenticationKeySerializer();
	private static final J6.g_2 descriptor;

	@Override
	public final kotlinx.serialization.KSerializer[] a() {
		// All four positions share the one i0_2.a entry, matching the four String fields.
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
		AuthenticationKey authenticationKey = (AuthenticationKey) value;
		e6.j_2.f(encoder, "encoder");
		e6.j_2.f(authenticationKey, "value");
		J6.g_2 desc = descriptor;
		t_2 output = encoder.a(desc);
		output.u(desc, 0, authenticationKey.customerId);
		output.u(desc, 1, authenticationKey.deviceId);
		output.u(desc, 2, authenticationKey.keyId);
		output.u(desc, 3, authenticationKey.key);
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
		// seen collects bit 1 << index for each element read. Fields start null, so a missing one
		// reaches the constructor as null and the mask check catches it.
		int reading = 1;
		int seen = 0;
		String customerId = null;
		String deviceId = null;
		String keyId = null;
		String key = null;

		while (true) {
			while (reading != 0) {
				// -1 ends the loop. A repeated index overwrites the earlier value and sets the
				// same bit again.
				int index = input.g(desc);
				if (index != -1) {
					if (index != 0) {
						if (index != 1) {
							if (index != 2) {
								if (index != 3) {
									// Any index above 3 aborts decoding instead of being skipped.
									throw new kotlinx.serialization.UnknownFieldException(index);
								}

								key = input.b(desc, 3);
								seen |= 8;
							} else {
								keyId = input.b(desc, 2);
								seen |= 4;
							}
						} else {
							deviceId = input.b(desc, 1);
							seen |= 2;
						}
					} else {
						customerId = input.b(desc, 0);
						seen |= 1;
					}
				} else {
					reading = 0;
				}
			}

			// k runs only after the last element is read. The outer while(true) returns on its
			// first pass.
			input.k(desc);
			return new AuthenticationKey(seen, customerId, deviceId, keyId, key);
		}
	}

	static {
		// INSTANCE is declared above this block, so it is already set when passed here. The names
		// are listed in the index order 0 to 3 that b and d use.
		X_2 elements = new X_2("com.akamai.android.calviren.core.model.cas.AuthenticationKey", INSTANCE, 4);
		elements.l("customerId", false);
		elements.l("deviceId", false);
		elements.l("keyId", false);
		elements.l("key", false);
		descriptor = elements;
	}
}
