/*
 * Builds the JSON object of device signals for a client, tenant and device identity. toJson copies
 * fields from DeviceInfo and adds fixed values for client version, platform and mobile flag. It
 * formats the signal time in the given zone with a lazily created formatter that all calls share.
 * Checked exceptions from JSONObject.put are rethrown unchanged through sneakyThrow.
 */
package app.auth2;

import device.DeviceInfo;
import app.tunnel.ServiceFactory;

import java.time.format.DateTimeFormatter;

import org.json.JSONObject;

public abstract class DeviceInfoJson {

    /**
     * Initialized on the first getValue() and reused by every later toJson call.
     */
    public static final kotlin.Lazy timestampFormatter = t4.c_2.z(new ServiceFactory(9));

    public static final JSONObject toJson(DeviceInfo deviceInfo, String clientID, String tenantID, String deviceID, String idpHost, String deviceName, kotlinx.datetime.Instant signalTime, kotlinx.datetime.TimeZone timeZone) {
        try {
            // Only the receiver, the three IDs and timeZone are null-checked. For a null idpHost
            // or deviceName, org.json's put removes the key instead of storing null.
            e6.j_2.f(deviceInfo, "<this>");
            e6.j_2.f(clientID, "clientID");
            e6.j_2.f(tenantID, "tenantID");
            e6.j_2.f(deviceID, "deviceID");
            e6.j_2.f(timeZone, "timeZone");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("akamai_device_id", deviceID);
            jSONObject.put("app_version", deviceInfo.appVersion);
            jSONObject.put("client_id", clientID);
            jSONObject.put("client_version", "2.1.0");
            jSONObject.put("device_biometric", deviceInfo.biometric);
            jSONObject.put("device_name", deviceName);
            jSONObject.put("device_screen_lock", deviceInfo.screenLock);
            jSONObject.put("idp_username", deviceInfo.idpUsername);
            jSONObject.put("mobile_device", true);
            jSONObject.put("os_build", deviceInfo.osBuild);
            jSONObject.put("os_platform", "Android");
            jSONObject.put("os_version", deviceInfo.osVersion);
            // The flag is inverted, so an intact device reports other_abnormalities as false.
            jSONObject.put("other_abnormalities", !deviceInfo.intact);
            Object value = timestampFormatter.getValue();
            e6.j_2.e(value, "getValue(...)");
            jSONObject.put("signal_timestamp", w3.a_2.Z(signalTime, timeZone, (DateTimeFormatter) value));
            jSONObject.put("tenant_id", tenantID);
            jSONObject.put("idp_host", idpHost);
            return jSONObject;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets this branch end without a
            // value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
