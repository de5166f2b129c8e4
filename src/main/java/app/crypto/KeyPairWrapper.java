/*
 * Immutable holder that pairs a private key with its public key, with equality and hashing over
 * both keys.
 */
package app.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

public final class KeyPairWrapper {
	public final PrivateKey privateKey;
	public final PublicKey publicKey;

	public KeyPairWrapper(final PrivateKey privateKey, final PublicKey publicKey) {
		this.privateKey = privateKey;
		this.publicKey = publicKey;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof KeyPairWrapper) {
				final KeyPairWrapper keyPair = (KeyPairWrapper) other;

				// If a key in this instance is null, equals and hashCode throw
				// NullPointerException.
				return (this.privateKey.equals(keyPair.privateKey))
					&& (this.publicKey.equals(keyPair.publicKey));
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Folds the two key hashes with multiplier 31, over the same fields that equals compares.
		return (31 * (this.privateKey.hashCode())) + (this.publicKey.hashCode());
	}

	@Override
	public String toString() {
		return "KeyPair(privateKey=" + this.privateKey + ", publicKey=" + this.publicKey + ")";
	}
}
