/*
 * Produces fresh private/public key pairs from a KeyPairGenerator taken from the keyPairGenerator
 * holder, and wraps each pair in a KeyPairWrapper. generateKeyPair2 is the public entry point: it
 * calls the private generator and rethrows any NoSuchAlgorithmException or NullPointerException as
 * a new checked Exception through sneakyThrow, so callers see no throws clause.
 */
package app.crypto;

import calviren.support.ZtHelpers;
import app.tunnel.ServiceFactory;

import P5.p_2;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

public final class KeyPairFactory {
	public final p_2 keyPairGenerator;

	public KeyPairFactory() {
		this.keyPairGenerator = ZtHelpers.newUnsafeLazy(new ServiceFactory(12));
	}

	// The lazy initializer may throw NoSuchAlgorithmException without declaring it.
	private KeyPairWrapper generateKeyPair() throws NoSuchAlgorithmException {
		// Each call draws a new pair, and the value in the holder must be a KeyPairGenerator or
		// the cast fails.
		final KeyPair keyPair = ((KeyPairGenerator) this.keyPairGenerator.getValue()).generateKeyPair();
		final PrivateKey privateKey = keyPair.getPrivate();
		final PublicKey publicKey = keyPair.getPublic();
		return new KeyPairWrapper(privateKey, publicKey);
	}

	public KeyPairWrapper generateKeyPair2() {
		try {
			return this.generateKeyPair();
		} catch (final NoSuchAlgorithmException e) {
			// The original exception and its stack trace are dropped, and only the class name
			// survives as the message.
			throw KeyPairFactory.<RuntimeException>sneakyThrow(new Exception("NoSuchAlgorithmException"));
		} catch (final NullPointerException e) {
			throw KeyPairFactory.<RuntimeException>sneakyThrow(new Exception("NullPointerException"));
		}
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked Exception escapes undeclared, and the
		// RuntimeException return type lets callers write throw.
		throw (T) thrown;
	}
}
