/*
 * Immutable snapshot of three OS and app version strings, three pass/fail flags and an optional
 * IdP username. equals checks the fields in declaration order and stops at the first difference.
 * hashCode folds them in the same order with multiplier 31, and toString prints them all.
 */
package app.cas.model;

import activationstate.Builders;
import common.Strings;

import util.Hashes;

public final class DevicePosture {
	public final String osVersion;
	public final String osBuildVersion;
	public final String currentAppVersion;
	public final boolean biometricPass;
	public final boolean screenLockPass;
	public final boolean jbPass;
	/**
	 * The only reference field not passed to e6.j_2.f in the constructor, and the only one
	 * hashCode guards against null.
	 */
	public final String idpUsername;

	public DevicePosture(String osVersion, String osBuildVersion, String currentAppVersion, boolean biometricPass,
			boolean screenLockPass, boolean jbPass, String idpUsername) {
		e6.j_2.f(osVersion, "osVersion");
		e6.j_2.f(osBuildVersion, "osBuildVersion");
		e6.j_2.f(currentAppVersion, "currentAppVersion");
		this.osVersion = osVersion;
		this.osBuildVersion = osBuildVersion;
		this.currentAppVersion = currentAppVersion;
		this.biometricPass = biometricPass;
		this.screenLockPass = screenLockPass;
		this.jbPass = jbPass;
		this.idpUsername = idpUsername;
	}

	public boolean equals(Object other) {
		if (this == other) return true;
		else if (!(other instanceof DevicePosture)) return false;
		else {
			DevicePosture that = (DevicePosture) other;
			if (!e6.j_2.a(this.osVersion, that.osVersion)) return false;
			else if (!e6.j_2.a(this.osBuildVersion, that.osBuildVersion)) return false;
			else if (!e6.j_2.a(this.currentAppVersion, that.currentAppVersion)) return false;
			else if (this.biometricPass != that.biometricPass) return false;
			else if (this.screenLockPass != that.screenLockPass) return false;
			else if (this.jbPass != that.jbPass) return false;
			else return e6.j_2.a(this.idpUsername, that.idpUsername);
		}
	}

	public int hashCode() {
		// Strings.hashStep folds the three version strings and Hashes.hashStep the three booleans,
		// in declaration order. Folding in a field that equals ignores would let equal objects
		// hash differently.
		int result = Hashes.hashStep(Hashes.hashStep(Hashes.hashStep(
				Strings.hashStep(Strings.hashStep(this.osVersion.hashCode() * 31, 31, this.osBuildVersion), 31,
						this.currentAppVersion),
				31, this.biometricPass), 31, this.screenLockPass), 31, this.jbPass);
		// idpUsername is added last without a further multiply, and null adds 0.
		return (this.idpUsername == null ? 0 : this.idpUsername.hashCode()) + result;
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("DevicePosture(osVersion=").append(this.osVersion)
				.append(", osBuildVersion=").append(this.osBuildVersion)
				.append(", currentAppVersion=").append(this.currentAppVersion)
				.append(", biometricPass=").append(this.biometricPass)
				.append(", screenLockPass=").append(this.screenLockPass)
				.append(", jbPass=").append(this.jbPass)
				.append(", idpUsername="), this.idpUsername, ")");
	}
}
