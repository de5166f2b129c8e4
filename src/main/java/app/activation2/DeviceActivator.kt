/*
 * Holds three untyped fields: `backing`, `provider` and `delegate`. Each constructor fills them
 * with different objects, and each method casts them back to the types its matching constructor
 * stored, so a method called on an instance built by another constructor throws
 * ClassCastException. The roles cover a stable device id, certificate activation, activation-code
 * saving, a Room lookup, styled-attribute reading, a Tink prefix-map lookup and the start of the
 * ETP registration flow. In certificate activation, a new key pair's public key goes to the server
 * as PEM, and on success the connector id, customer and activation profile are stored.
 */
package app.activation2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.provider.Settings
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.config.ConfigFlag
import app.crypto.KeyPairFactory as KeysGenerator
import app.datastore.ApplicationInfoDataStore
import app.policy.SettingsStore
import app.dialog.LaunchDialogLogic
import app.model.ActivationData
import app.model.connectorId
import app.model.expiry
import galreria.ActivationProfile
import app.registration.RegistrationFlowProvider
import app.calviren.model.ApiSuccess
import app.settings.SettingsRepository
import app.ucs.StoredActivationProfile
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.network.retrofit.EpmsRegistrationService
import com.akamai.android.calviren.core.network.retrofit.EpmsService
import com.akamai.android.calviren.core.network.retrofit.activateEaaWithHeader
import com.akamai.android.calviren.core.network.retrofit.activateEtpWithHeader
import kotlinx.coroutines.withContext
import java.net.URL
import java.nio.charset.Charset
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds up to three values whose meaning depends on the constructor that was used.
 */
class DeviceActivator {
  /**
   * The first value; its runtime type is whatever the chosen constructor stored, and every method
   * casts it without checking.
   */
  val backing: Any?
  val provider: Any?
  var delegate: Any? = null

  /**
   * Registration-flow role, read only by `startEtpRegistrationFlow`: `backing` is the settings
   * repository, `provider` the flow provider and `delegate` the dialog logic.
   */
  constructor(settingsRepository: SettingsRepository, registrationFlow: RegistrationFlowProvider, launchDialogLogic: LaunchDialogLogic) {
    this.backing = settingsRepository
    this.provider = registrationFlow
    this.delegate = launchDialogLogic
  }

  /**
   * Device-id role: `delegate` ends up as the id string and `provider` as the context that
   * `getDeviceName` reads.
   */
  constructor(applicationInfoDataStore: ApplicationInfoDataStore, context: Context) {
    this.backing = applicationInfoDataStore
    this.provider = context
    // Device id: the stored value, or a UUID derived from ANDROID_ID that is then stored
    val preferences = applicationInfoDataStore.preferences
    val deviceId: String?
    if (preferences.contains("device_id")) {
      deviceId = preferences.getString("device_id", null)
    } else {
      val androidId: String = Settings.Secure.getString(applicationInfoDataStore.context.contentResolver, "android_id")
      // `nameUUIDFromBytes` gives a name-based UUID, so the same ANDROID_ID always yields the same
      // id.
      deviceId = UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
      // `apply` writes in the background; the id is already held in memory for this instance.
      preferences.edit().putString("device_id", deviceId).apply()
    }
    // A stored null value would make `getString` return null, so the fallback keeps `delegate` a
    // non-null String.
    this.delegate = deviceId ?: ""
  }

  /**
   * Activation role for both certificate methods: `backing` is the registration service,
   * `provider` the settings store and `delegate` the key generator.
   */
  constructor(epmsRegistrationService: EpmsRegistrationService, epmsService: EpmsService, settingsStore: SettingsStore, keysGenerator: KeysGenerator) {
    this.backing = epmsRegistrationService
    this.provider = settingsStore
    this.delegate = keysGenerator
  }

  /**
   * Database role: `findSyntheticIpAddress` casts `backing` back to the database.
   */
  constructor(database: EaaDatabase_Impl) {
    this.backing = database
    this.provider = EntityAdapter(database, 6)
    this.delegate = SqlStatement(database, 12)
  }

  /**
   * Styled-attributes role built by `obtainStyledAttributes`; `delegate` stays null until
   * `getFont` needs it.
   */
  constructor(context: Context, typedArray: TypedArray) {
    this.backing = context
    this.provider = typedArray
  }

  /**
   * Tink role: only `backing`, the prefix map, is read, by `getListForKey`.
   */
  constructor(prefixMap: ConcurrentHashMap<*, *>?, entry: com.google.crypto.tink.PrimitiveSet.Entry<*>?, options: com.google.crypto.tink.monitoring.MonitoringAnnotations?, valueClass: Class<*>?) {
    this.backing = prefixMap
    this.provider = entry
    this.delegate = options
  }

  constructor() {
    this.backing = O0.b_2()
    val state = O0.c_2()
    state.a = O0.a_2.a
    state.b = O0.a_2.b
    state.c = 0
    this.provider = state
    this.delegate = o5.d_2(16)
  }

  constructor(url: URL?, handler: b4.m_2?, name: String?) {
    this.backing = url
    this.provider = handler
    this.delegate = name
  }

  /**
   * The activation-code role (app/etp/SaveActivationCodeAction): the encrypted settings' holder
   * that keeps the ETP activation code ([configProvider], ConfigProvider.saveEntitlement) and the
   * scheduler of the sync that follows ([syncScheduler]).
   */
  constructor(configProvider: ConfigProvider, syncScheduler: WorkScheduler) {
    this.backing = configProvider
    this.provider = syncScheduler
  }

  /** The sync scheduler of the activation-code role. */
  val syncScheduler: WorkScheduler get() = provider as WorkScheduler

  /**
   * Keeps [code] as the ETP activation code (the activation-code role); with [isEtpOnly] the device
   * is marked threat protection only (app.flags.EtpFlagStore).
   */
  suspend fun save(code: app.ztc.model.EtpActivationCode, isEtpOnly: Boolean) {
    val config = backing as ConfigProvider
    config.saveEntitlement(code, isEtpOnly)
    // The ETP-only flag is written only after the entitlement has been saved, through the settings
    // store behind the config.
    if (isEtpOnly) app.flags.EtpFlagStore(config.source as SettingsStore).setEtpOnly(true, code.entitlement)
  }

  /**
   * Generates a key pair, sends the PEM public key with the token, and on `ApiSuccess` stores
   * connector id, customer and profile; any other result returns null and stores nothing.
   */
  suspend fun activateEaaCertificate2(registrationToken: String): ActivationProfile? {
        y7.d_2.a.b("activateEaaCertificate")
        val keys = (delegate as KeysGenerator).generateKeyPair2()

        val registrationService = backing as EpmsRegistrationService
        // `Base64.DEFAULT` breaks lines every 76 characters and ends with a newline; `trim` drops
        // that final newline so the footer starts on its own line.
        val encodedPublicKey = Base64.encodeToString(PKCS8EncodedKeySpec(keys.publicKey.encoded).encoded, Base64.DEFAULT)
        val pemPublicKey = "-----BEGIN PUBLIC KEY-----\n" + encodedPublicKey.trim() + "\n-----END PUBLIC KEY-----"
        y7.d_2.a.b("activateEaa(pemPublicKey: $pemPublicKey)")
        val result = registrationService.execute {
            registrationService.activateEaaWithHeader(registrationToken, pemPublicKey)
        }
        // On a non-success result the generated key pair is dropped and nothing is written.
        if (result is ApiSuccess<*>) {
            val profileData = result.data as ActivationData
            val profile = ActivationProfile(profileData.certificate, keys.privateKey, profileData.expiry)

            val settingsStore = provider as SettingsStore
            val editor = settingsStore.preferences.edit()
            // `!!` throws if the response has no connector id, before any value is written.
            editor.putString("connector_id", profileData.connectorId!!)
            // `commit` writes synchronously, so the connector id is on disk before the customer
            // and profile are stored.
            editor.commit()
            settingsStore.setCustomer(profileData.customer)
            // The private key is kept as trimmed Base64 of its encoded form inside the profile
            // stored under `ucs_activation_profile`.
            val encodedPrivateKey = Base64.encodeToString(PKCS8EncodedKeySpec(profile.privateKey.encoded).encoded, Base64.DEFAULT)
            settingsStore.putObject(
                    "ucs_activation_profile",
                    StoredActivationProfile(profile.certificate, encodedPrivateKey.trim(), profile.expiry),
                    settingsStore.profileSerializer
            )

            return profile
        }
        return null
    }

  /**
   * Same flow as `activateEaaCertificate2` but with a re-encoded token; it returns nothing, so
   * callers cannot tell success from failure.
   */
  suspend fun activateEtpCertificate(namesToken: String) {
        y7.d_2.a.b("activateEtpCertificate")

        val keys = (delegate as KeysGenerator).generateKeyPair2()

        val registrationService = backing as EpmsRegistrationService
        val encodedPublicKey = Base64.encodeToString(PKCS8EncodedKeySpec(keys.publicKey.encoded).encoded, Base64.DEFAULT)
        val pemPublicKey = "-----BEGIN PUBLIC KEY-----\n" + encodedPublicKey.trim() + "\n-----END PUBLIC KEY-----"
        y7.d_2.a.b("activateEtp(pemPublicKey: $pemPublicKey)")
        // The names token is sent as URL-safe Base64 without padding or line breaks
        val urlSafeToken = String(
                Base64.encode(Base64.decode(namesToken.toByteArray(), Base64.DEFAULT), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charset.defaultCharset()
        )
        // The token is decoded from standard Base64 and re-encoded URL-safe, so '+' becomes '-',
        // '/' becomes '_' and trailing '=' is removed; malformed input makes `decode` throw
        // IllegalArgumentException.
        val result = registrationService.execute {
            registrationService.activateEtpWithHeader(urlSafeToken, pemPublicKey)
        }
        if (result is ApiSuccess<*>) {
            val activationData = result.data as ActivationData
            val settingsStore = provider as SettingsStore
            val editor = settingsStore.preferences.edit()
            editor.putString("connector_id", activationData.connectorId!!)
            editor.commit()
            settingsStore.setCustomer(activationData.customer)
            // The private key comes straight from the generated pair; no `ActivationProfile`
            // object is built here.
            val encodedPrivateKey = Base64.encodeToString(PKCS8EncodedKeySpec(keys.privateKey.encoded).encoded, Base64.DEFAULT)
            settingsStore.putObject(
                    "ucs_activation_profile",
                    StoredActivationProfile(activationData.certificate, encodedPrivateKey.trim(), activationData.expiry),
                    settingsStore.profileSerializer
            )
        }
    }

  /**
   * Binds the hostname as the only argument; `LIMIT 1` caps the result at one row. Room runs the
   * callable off the caller's thread and uses the signal to cancel the query if the coroutine is
   * cancelled.
   */
  suspend fun findSyntheticIpAddress(hostname: String): Any? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM synthetic_ip_addresses_swg WHERE hostname = ? LIMIT 1", 1)
        statement.bindString(1, hostname)
        val cancellationSignal = CancellationSignal()
        val callable = QueryCallable(this, statement, 1)
        return CoroutinesRoom.execute(backing as EaaDatabase_Impl, false, cancellationSignal, callable)
    }

  /**
   * A resource reference is first resolved through `r7.j_2.e0`. A literal color, a missing
   * attribute or a null result falls back to `TypedArray.getColorStateList`, because
   * `getResourceId` returns 0 for non-reference values.
   */
  fun getColorStateList(index: Int): ColorStateList? {
        val attributes = this.provider as TypedArray
        if (attributes.hasValue(index)) {
            val tintResId = attributes.getResourceId(index, 0)
            if (tintResId != 0) {
                val value = r7.j_2.e0(this.backing as Context, tintResId)
                if (value != null) {
                    return value
                }
            }
        }

        return attributes.getColorStateList(index)
    }

  /**
   * Needs the device-id role, where `provider` is the context; a missing setting or any exception
   * gives "".
   */
  fun getDeviceName(): String {
        return try {
            Settings.Global.getString((this.provider as Context).contentResolver, "device_name") ?: ""
        } catch (e: Exception) {
            ""
        }
    }

  /**
   * Unlike `getColorStateList`, a null result from `r7.j_2.f0` is returned as is, with no fallback
   * to the `TypedArray`.
   */
  fun getDrawable(index: Int): Drawable? {
        val attributes = this.provider as TypedArray
        if (attributes.hasValue(index)) {
            val id = attributes.getResourceId(index, 0)
            if (id != 0) {
                return r7.j_2.f0(this.backing as Context, id)
            }
        }

        return attributes.getDrawable(index)
    }

  /**
   * Returns null unless the attribute holds a resource reference; the lookup runs while holding
   * the manager's lock.
   */
  fun getCachedDrawable(index: Int): Drawable? {
        if ((provider as TypedArray).hasValue(index)) {
            val id = (provider as TypedArray).getResourceId(index, 0)
            if (id != 0) {
                val drawableManager = n.t_2.a()
                val context = backing as Context
                return synchronized(drawableManager) {
                    drawableManager.a.d(context, id, true)
                }
            }
        }
        return null
    }

  /**
   * With no `hasValue` check, a missing attribute gives id 0 and so null. The one `TypedValue` in
   * `delegate` is reused across calls, and a restricted context also yields null.
   */
  fun getFont(
            index: Int,
            styleResId: Int,
            fontCallback: F5.a_2?
    ): Typeface? {
            val id = (provider as TypedArray).getResourceId(index, 0)
            if (id != 0) {
                if (delegate == null) {
                    delegate = TypedValue()
                }
                val value = delegate as TypedValue
                val context = backing as Context
                if (!context.isRestricted) {
                    return e1.j_2.a(context, id, value, styleResId, fontCallback, true)
                }
            }
            return null
    }

  /**
   * Wraps the raw bytes in `PrefixKey` so the lookup matches by prefix value rather than by array
   * identity.
   */
  fun getListForKey(key: ByteArray): List<*> {
        val key_ = primitives.PrefixKey(key)

        val list = (backing as ConcurrentHashMap<Any, Any>)[key_] as List<*>?
        if (list != null) {
            return list
        }

        // An unknown prefix gives the shared immutable empty list, so callers must not add to the
        // result.
        return Collections.EMPTY_LIST
    }

  /**
   * The SWG registration token is requested before the flag check, so that call happens even when
   * the flow stops early.
   */
  suspend fun startEtpRegistrationFlow() {
        y7.d_2.a.b("StartEtpRegistrationFlowUseCase")
        (provider as RegistrationFlowProvider).getSwgRegistrationToken()

        // Any flag value other than `TRUE` ends the method without requesting a URL.
        if ((backing as SettingsRepository).enableTrustedProxy().value != ConfigFlag.TRUE) {
            return
        }
        val registrationFlow = provider as RegistrationFlowProvider
        // The URL request runs on the provider's own dispatcher; a null URL launches nothing.
        val url = withContext(registrationFlow.dispatcher) {
            registrationFlow.requestRegistrationFlowUrl()
        }
        if (url != null) {
            (delegate as LaunchDialogLogic).launchExternally(false, url)
        }
    }

  /**
   * Must be called once the attributes have been read; any getter used after recycling works on a
   * released array.
   */
  fun recycleAttributes() {
        (provider as TypedArray).recycle()
    }

    companion object {
        /**
         * Passes 0 as `defStyleRes`, so defaults come only from the theme attribute
         * `defStyleAttr`; the caller owns the array and must call `recycleAttributes`.
         */
        @JvmStatic
        fun obtainStyledAttributes(
            context: Context,
            attrs: AttributeSet?,
            attrsRes: IntArray,
            defStyleAttr: Int
        ): DeviceActivator {
            return DeviceActivator(
                context,
                context.obtainStyledAttributes(attrs, attrsRes, defStyleAttr, 0)
            )
        }
    }
}
