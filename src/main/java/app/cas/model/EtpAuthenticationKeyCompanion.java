/*
 * Returns the single EtpAuthenticationKeySerializer instance for EtpAuthenticationKey.
 */
package app.cas.model;

public final class EtpAuthenticationKeyCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return EtpAuthenticationKeySerializer.INSTANCE;
	}
}
