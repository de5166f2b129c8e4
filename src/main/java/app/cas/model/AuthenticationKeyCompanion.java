package app.cas.model;

public final class AuthenticationKeyCompanion {
	/**
	 * Always the single shared instance.
	 */
	public final H6.a_2 serializer() {
		return AuthenticationKeySerializer.INSTANCE;
	}
}
