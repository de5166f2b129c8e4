/*
 * Returns the single RotationTokenSerializer instance for RotationToken.
 */
package app.cas.model;

public final class RotationTokenCompanion {
	public final kotlinx.serialization.KSerializer serializer() {
		return RotationTokenSerializer.INSTANCE;
	}
}
