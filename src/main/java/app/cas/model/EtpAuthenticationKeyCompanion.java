package app.cas.model;

public final class EtpAuthenticationKeyCompanion {
	/**
	 * Always the single shared instance.
	 */
	public final H6.a_2 serializer() {
		return EtpAuthenticationKeySerializer.INSTANCE;
	}
}
