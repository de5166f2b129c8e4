/*
 * Keeps values and keys in SharedPreferences as JSON strings written and read through a kotlinx
 * Json, and loads cached settings JSON through a parser. Each field is held as Object and cast
 * where it is used, so each must hold the expected type before the matching method runs: prefs a
 * SharedPreferences, encryptor a Json, cacheSource and settingsParser a SettingsJsonSource, the
 * two key-type fields KSerializers and pendingSettings an AtomicReference. Reads check contains
 * first, so a missing key gives null instead of being decoded. Writes use commit and return
 * whether it succeeded.
 */
package app.policy;

import animation.FlagGate;
import app.cas.model.EtpAuthenticationKey;
import app.settings.SettingsJsonSource;
import app.settings.model.CachedSettings;
import app.ucs.StoredActivationProfile;
import app.util.Strings;
import galreria.ActivationProfile;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class SettingsStore {
    public Object encryptor;
    public Object prefs;
    public Object settingsParser;
    public Object clock;
    public Object cacheSource;
    public Object profileKeyType;
    public Object authKeyType;
    public Object pendingSettings;
    public Object auxiliary;

    /**
     * Logs str followed by the JSON text, and only when debug level (3) is loggable for the tag.
     */
    public static void logSettings(JSONObject jSONObject, String str) {
        String concat = Strings.newBuilder(str).append(jSONObject.toString()).toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", concat, null);
        }
    }

    /**
     * Returns cached settings, or null when caching is skipped, nothing is cached, the cache has
     * expired or any step throws. FlagGate option 2 in cacheBehavior skips the cache entirely.
     * Option 3 keeps expired settings: with expiresAt 1000 and a current time of 2000, the result
     * is null unless option 3 is set.
     */
    public CachedSettings loadCachedSettings(int cacheBehavior) {
        CachedSettings settings;
        try {
            if (FlagGate.isEnabled(2, cacheBehavior)) {
                return null;
            }
            JSONObject json = ((SettingsJsonSource) this.cacheSource).readCachedSettings();
            if (json == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            }
            // The parse comes before the expiry check because expiresAt is only known once the
            // JSON is parsed.
            settings = ((SettingsJsonSource) this.settingsParser).parseSettings(json);
            logSettings(json, "Loaded cached settings: ");
            long currentTimeMillis = System.currentTimeMillis();
            if (!FlagGate.isEnabled(3, cacheBehavior) && settings.expiresAt < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                }
                return null;
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return null;
        }
        // This block only logs; settings is already final here and is returned even if the log
        // call throws.
        try {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
        }
        return settings;
    }

    public EtpAuthenticationKey getAuthKey() {
        return (EtpAuthenticationKey) readEncrypted((kotlinx.serialization.KSerializer) this.authKeyType, "etp_cas_auth_key");
    }

    /**
     * Decodes the string stored under str with keyType. The contains check makes a missing key
     * give null; a stored value that does not decode throws from decodeFromString.
     */
    public Object readEncrypted(kotlinx.serialization.KSerializer keyType, String str) {
        if (!((SharedPreferences) this.prefs).contains(str)) {
            return null;
        }
        String str2 = getStoredString(str);
        return ((kotlinx.serialization.json.Json) this.encryptor).decodeFromString(keyType, str2);
    }

    /**
     * The settings currently held in the AtomicReference; they may be null, and nothing in this
     * class sets them.
     */
    public CachedSettings getCurrentSettings() {
        return (CachedSettings) ((AtomicReference) this.pendingSettings).get();
    }

    /**
     * getString returns the default "" for a missing key; the null branch also turns a stored null
     * into "", so callers never get null.
     */
    public String getStoredString(String key) {
        String string = ((SharedPreferences) this.prefs).getString(key, "");
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * Builds an ActivationProfile from the stored profile by Base64-decoding privateKeyPem (flag
     * 0, the default alphabet) into PKCS#8 bytes and loading them as an RSA private key. A missing
     * profile gives null. Any failure, including a checked key-spec or algorithm exception, is
     * rethrown unchanged and undeclared.
     */
    public ActivationProfile getActivationProfile() {
        try {
            StoredActivationProfile storedActivationProfile = (StoredActivationProfile) readEncrypted((kotlinx.serialization.KSerializer) this.profileKeyType, "ucs_activation_profile");
            if (storedActivationProfile == null) {
                return null;
            }
            String str = storedActivationProfile.privateKeyPem;
            PrivateKey generatePrivate = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(str, 0)));
            return new ActivationProfile(storedActivationProfile.certificate, generatePrivate, storedActivationProfile.expiry);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; removing a missing key
     * still commits.
     */
    public boolean removeKey(String key) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.prefs).edit();
        edit.remove(key);
        return edit.commit();
    }

    /**
     * Encodes obj with keyType through the Json and stores it under str, replacing any earlier
     * value; returns the commit result.
     */
    public boolean putEncrypted(String str, Object obj, kotlinx.serialization.KSerializer keyType) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.prefs).edit();
        edit.putString(str, ((kotlinx.serialization.json.Json) this.encryptor).encodeToString(keyType, obj));
        return edit.commit();
    }

    /**
     * Stores the raw string without encoding; the commit result is dropped, so a failed write goes
     * unnoticed here.
     */
    public void setCustomer(String str) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.prefs).edit();
        edit.putString("customer", str);
        edit.commit();
    }

    // The forms the ETP, activation and connector callers use for the members above.

    /** The preferences (encrypted_prefs), for callers that edit them directly. */
    public SharedPreferences getPreferences() {
        return (SharedPreferences) this.prefs;
    }

    /** As getStoredString: never null, a missing key gives an empty string. */
    public String getStringPref(String key) {
        return getStoredString(key);
    }

    /**
     * Same as getStringPref: never null, and "" when the key is missing.
     */
    public String getString(String key) {
        return getStoredString(key);
    }

    /** The value stored under key, decoded with keyType; null when none is stored. */
    @SuppressWarnings("unchecked")
    public <T> T get(kotlinx.serialization.KSerializer<T> keyType, String key) {
        return (T) readEncrypted(keyType, key);
    }

    /**
     * put and putObject both store value encoded with keyType and return whether the commit
     * succeeded.
     */
    public <T> boolean put(String key, T value, kotlinx.serialization.KSerializer<T> keyType) {
        return putEncrypted(key, value, keyType);
    }

    public <T> boolean putObject(String key, T value, kotlinx.serialization.KSerializer<T> keyType) {
        return putEncrypted(key, value, keyType);
    }

    /**
     * Returns the commit result of removing key.
     */
    public boolean remove(String key) {
        return removeKey(key);
    }

    /** The stored ETP device key ("etp_cas_auth_key"), or null. */
    public EtpAuthenticationKey authenticationKey() {
        return getAuthKey();
    }

    @SuppressWarnings("unchecked")
    public kotlinx.serialization.KSerializer<EtpAuthenticationKey> getAuthKeySerializer() {
        return (kotlinx.serialization.KSerializer<EtpAuthenticationKey>) this.authKeyType;
    }

    @SuppressWarnings("unchecked")
    public kotlinx.serialization.KSerializer<StoredActivationProfile> getProfileSerializer() {
        return (kotlinx.serialization.KSerializer<StoredActivationProfile>) this.profileKeyType;
    }

    /** The serializer of the DNS auth token kept under "etp_dns_auth_token". */
    @SuppressWarnings("unchecked")
    public kotlinx.serialization.KSerializer<app.etp2.EtpDnsAuthenticationToken> getDnsAuthTokenSerializer() {
        // Taken from the token type's companion rather than from a field, so it does not depend on
        // how this store was set up.
        return (kotlinx.serialization.KSerializer<app.etp2.EtpDnsAuthenticationToken>) app.etp2.EtpDnsAuthenticationToken.Companion.serializer();
    }

    /**
     * Same serializer as getDnsAuthTokenSerializer.
     */
    public kotlinx.serialization.KSerializer<app.etp2.EtpDnsAuthenticationToken> getAuthTokenSerializer() {
        return getDnsAuthTokenSerializer();
    }

    /** The Json the values are kept in. */
    public kotlinx.serialization.json.Json getJson() {
        return (kotlinx.serialization.json.Json) this.encryptor;
    }

    /** The value stored under key as a JSON element read with json; null when none is stored. */
    public kotlinx.serialization.json.JsonElement getObject(kotlinx.serialization.json.Json json, String key) {
        if (!((SharedPreferences) this.prefs).contains(key)) {
            return null;
        }
        // Parses with the given json rather than the store's own, and returns the element without
        // decoding it into a type.
        return json.parseToJsonElement(getStoredString(key));
    }

    /** The stored DNS auth token ("etp_dns_auth_token"), or null. */
    public app.etp2.EtpDnsAuthenticationToken getDnsAuthToken() {
        return get(getDnsAuthTokenSerializer(), "etp_dns_auth_token");
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as an unchecked type at the call site, a checked Throwable passes
        // out without a throws clause; callers write throw rethrow(...) so their method needs no
        // return after it.
        throw (T) thrown;
    }
}
