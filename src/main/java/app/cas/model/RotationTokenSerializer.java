/*
 * Serializes RotationToken as three string elements, key, keyId and keyType, at positions 0 to 2.
 * The static block builds the descriptor that c returns, and b writes the fields in position
 * order. d reads them in any order, marks each one in seen, and lets the constructor reject any
 * mask short of 7.
 */
package app.cas.model;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class RotationTokenSerializer implements A_2 {
	public static final RotationTokenSerializer INSTANCE = new RotationTokenSerializer();
	private static final J6.g_2 descriptor;

	static {
		// This block sits below INSTANCE, so INSTANCE is already set when passed here. The names
		// are snake_case and listed in the positions that b and d use.
		X_2 elements = new X_2("com.akamai.android.calviren.core.model.cas.RotationToken", INSTANCE, 3);
		elements.l("key", false);
		elements.l("key_id", false);
		elements.l("key_type", false);
		descriptor = elements;
	}

	@Override
	public final kotlinx.serialization.KSerializer[] a() {
		kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[3];
		kotlinx.serialization.KSerializer stringSerializer = i0_2.a;
		serializers[0] = stringSerializer;
		serializers[1] = stringSerializer;
		serializers[2] = stringSerializer;
		return serializers;
	}

	@Override
	public final void b(t_2 encoder, Object value) {
		RotationToken token = (RotationToken) value;
		e6.j_2.f(encoder, "encoder");
		e6.j_2.f(token, "value");
		J6.g_2 desc = descriptor;
		t_2 output = encoder.a(desc);
		output.u(desc, 0, token.key);
		output.u(desc, 1, token.keyId);
		output.u(desc, 2, token.keyType);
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
		String key = null;
		int reading = 1;
		int seen = 0;
		String keyId = null;
		String keyType = null;

		while (true) {
			while (reading != 0) {
				// -1 ends the loop. A repeated index overwrites the earlier value and sets the
				// same bit again.
				int index = input.g(desc);
				if (index != -1) {
					switch (index) {
						case 0:
							key = input.b(desc, 0);
							seen |= 1;
							break;
						case 1:
							keyId = input.b(desc, 1);
							seen |= 2;
							break;
						case 2:
							keyType = input.b(desc, 2);
							seen |= 4;
							break;
						default:
							// Any index above 2 aborts decoding.
							throw new kotlinx.serialization.UnknownFieldException(index);
					}
				} else {
					reading = 0;
				}
			}

			// k runs after the last element. The outer while(true) returns on its first pass.
			input.k(desc);
			return new RotationToken(seen, key, keyId, keyType);
		}
	}
}
