/*
 * Groups the inputs of a signal task: an IdP endpoint and call flag, two optional DPS endpoints, a
 * DevicePosture, tenant and client credentials, an optional access token and a device ID. equals
 * compares the ten fields in declaration order and stops at the first difference. hashCode folds
 * them in the same order with multiplier 31, and toString prints every field.
 */
package app.cas.model;

import activationstate.Builders;
import common.Strings;

import util.Hashes;

public final class SignalTaskParams {
	public final String idpEndpoint;
	public final String dpsEndpoint1;
	public final String dpsEndpoint2;
	public final boolean idpCall;
	public final DevicePosture devicePosture;
	public final String tenantID;
	public final String clientID;
	public final String clientSecret;
	public final String accessToken;
	public final String deviceID;

	public SignalTaskParams(String idpEndpoint, String dpsEndpoint1, String dpsEndpoint2, boolean idpCall,
			DevicePosture devicePosture, String tenantID, String clientID, String clientSecret, String accessToken,
			String deviceID) {
		// dpsEndpoint1, dpsEndpoint2 and accessToken are the only reference arguments not passed
		// to e6.j_2.f.
		e6.j_2.f(idpEndpoint, "idpEndpoint");
		e6.j_2.f(devicePosture, "devicePosture");
		e6.j_2.f(tenantID, "tenantID");
		e6.j_2.f(clientID, "clientID");
		e6.j_2.f(clientSecret, "clientSecret");
		e6.j_2.f(deviceID, "deviceID");
		this.idpEndpoint = idpEndpoint;
		this.dpsEndpoint1 = dpsEndpoint1;

		this.dpsEndpoint2 = dpsEndpoint2;
		this.idpCall = idpCall;

		this.devicePosture = devicePosture;
		this.tenantID = tenantID;

		this.clientID = clientID;
		this.clientSecret = clientSecret;

		this.accessToken = accessToken;
		this.deviceID = deviceID;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SignalTaskParams)) {
			return false;
		} else {
			SignalTaskParams that = (SignalTaskParams) other;
			if (!e6.j_2.a(this.idpEndpoint, that.idpEndpoint)) {
				return false;
			} else if (!e6.j_2.a(this.dpsEndpoint1, that.dpsEndpoint1)) {
				return false;
			} else if (!e6.j_2.a(this.dpsEndpoint2, that.dpsEndpoint2)) {
				return false;
			} else if (this.idpCall != that.idpCall) {
				return false;
			} else if (!e6.j_2.a(this.devicePosture, that.devicePosture)) {
				return false;
			} else if (!e6.j_2.a(this.tenantID, that.tenantID)) {
				return false;
			} else if (!e6.j_2.a(this.clientID, that.clientID)) {
				return false;
			} else if (!e6.j_2.a(this.clientSecret, that.clientSecret)) {
				return false;
			} else if (!e6.j_2.a(this.accessToken, that.accessToken)) {
				return false;
			} else {
				return e6.j_2.a(this.deviceID, that.deviceID);
			}
		}
	}

	public int hashCode() {
		// Trace with idpEndpoint "a" and both DPS endpoints null: 97 * 31 = 3007, then (3007 + 0)
		// * 31 = 93217, then (93217 + 0) * 31 = 2889727 goes to Hashes.hashStep together with
		// idpCall.
		int result = this.idpEndpoint.hashCode() * 31;
		String endpoint1 = this.dpsEndpoint1;
		result = (result + (endpoint1 == null ? 0 : endpoint1.hashCode())) * 31;
		String endpoint2 = this.dpsEndpoint2;
		result = Hashes.hashStep((result + (endpoint2 != null ? endpoint2.hashCode() : 0)) * 31, 31, this.idpCall);
		// devicePosture.hashCode() is added directly, so this hash changes whenever
		// DevicePosture's own hash changes. The four credential strings follow through
		// Strings.hashStep.
		result = Strings.hashStep(Strings.hashStep(Strings.hashStep(Strings.hashStep(
				(this.devicePosture.hashCode() + result) * 31, 31, this.tenantID), 31, this.clientID), 31,
				this.clientSecret), 31, this.accessToken);
		// deviceID's hash is added last without a further multiply.
		return this.deviceID.hashCode() + result;
	}

	public String toString() {
		return Builders.appendAndBuild(new StringBuilder("SignalTaskParams(idpEndpoint=").append(this.idpEndpoint)
				.append(", dpsEndpoint1=").append(this.dpsEndpoint1)
				.append(", dpsEndpoint2=").append(this.dpsEndpoint2)
				.append(", idpCall=").append(this.idpCall)
				.append(", devicePosture=").append(this.devicePosture)
				.append(", tenantID=").append(this.tenantID)
				.append(", clientID=").append(this.clientID)
				.append(", clientSecret=").append(this.clientSecret)
				.append(", accessToken=").append(this.accessToken)
				.append(", deviceID="), this.deviceID, ")");
	}
}
