/*
 * Returns the single AuthenticationKeySerializer instance for AuthenticationKey.
 */
package app.cas.model;

public final class AuthenticationKeyCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return AuthenticationKeySerializer.INSTANCE;
	}
}
