package app.activation2

import T2.LogCategory
import app.ztc.model.LoggingLevel
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaDatabase_Impl it is the
 * DAO of `diagnostic_logs`: [database], the insertion adapter [clientConfig], the statement that
 * deletes the entries of one title and description [statementPool] and the one that deletes them
 * all [bufferPool] (run by QueryTask 2, StatementTask and TransactionTask 1). Built with a kind,
 * the DI modules fill [settingsRepository], [source], [provider], [environment] and [dependency].
 */
class ConfigProvider {
    @JvmField var kind: Int = 0
    @JvmField var database: Any? = null
    @JvmField var clientConfig: Any? = null
    @JvmField var statementPool: Any? = null
    @JvmField var bufferPool: Any? = null
    @JvmField var settingsRepository: Any? = null
    @JvmField var source: Any? = null
    @JvmField var provider: Any? = null
    @JvmField var environment: Any? = null
    @JvmField var dependency: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * A view-model provider (MainActivity's lookup of its retained view model): the store
     * [database], the factory [clientConfig] and the creation extras [statementPool]; [get] hands
     * on to the real ViewModelProvider.
     */
    constructor(
        store: androidx.lifecycle.ViewModelStore,
        factory: androidx.lifecycle.ViewModelProvider.Factory,
        extras: androidx.lifecycle.viewmodel.CreationExtras,
    ) {
        database = store
        clientConfig = factory
        statementPool = extras
    }

    /** ViewModelProvider(store, factory, extras).get(key, modelClass). */
    @Suppress("UNCHECKED_CAST")
    fun get(modelClass: kotlin.reflect.KClass<*>, key: String): androidx.lifecycle.ViewModel =
        androidx.lifecycle.ViewModelProvider.create(
            database as androidx.lifecycle.ViewModelStore,
            clientConfig as androidx.lifecycle.ViewModelProvider.Factory,
            statementPool as androidx.lifecycle.viewmodel.CreationExtras,
        ).get(key, modelClass as kotlin.reflect.KClass<androidx.lifecycle.ViewModel>)

    constructor(database: EaaDatabase_Impl) {
        this.database = database
        clientConfig = EntityAdapter(this, database, 2)
        statementPool = ByteBufferPool(database, 13)
        bufferPool = ByteBufferPool(database, 6)
    }

    /**
     * The posture signal's device-info holder (DeviceSignalsUseCase.setDeviceNameUseCase,
     * SignalForwarder.deviceInfoProvider): the settings repository, the encrypted settings [source]
     * (the OIDC client and the CAS key), the posture provider [provider] and the dispatcher
     * [dependency] the signal's parameters are read on.
     */
    constructor(settingsRepository: app.settings.SettingsRepository, settings: app.policy.SettingsStore, posture: device.DevicePostureProvider, ioDispatcher: kotlinx.coroutines.CoroutineDispatcher) {
        this.settingsRepository = settingsRepository
        this.source = settings
        this.provider = posture
        this.dependency = ioDispatcher
    }

    /** The sign-in's configuration holder (AuthCoordinator.configProvider): reads the encrypted settings [settings]. */
    constructor(settings: app.policy.SettingsStore) {
        this.source = settings
    }

    /**
     * The OIDC client of the browser sign-in as the encrypted settings keep it; a client id and
     * secret that are not there read as empty (the sign-in then does not start).
     */
    fun getClientCredentials(): app.model.auth.ClientCredentials =
        (source as app.policy.SettingsStore).get(app.model.auth.ClientCredentials.serializer(), app.model.auth.ClientCredentials.KEY)
            ?: app.model.auth.ClientCredentials("", "")

    /** The client id the authorization request names (AuthIntentLambda). */
    fun getAuthConfig(): app.model.auth.ClientCredentials = getClientCredentials()

    /** The kept ETP activation code (null when none), as read when collected. */
    val entitlementFlow: kotlinx.coroutines.flow.Flow<app.ztc.model.EtpActivationCode?>
        get() = kotlinx.coroutines.flow.flow { emit(cache.read(cache.activationCodeSerializer, "etp_activation_code")) }

    /** Whether the device is ETP-only (the mark in the encrypted settings [source]). */
    fun isEtpOnly(): Boolean = app.flags.EtpFlagStore(source as app.policy.SettingsStore).isEtpOnly()

    /** Whether [activationCode] is the code the ETP-only device was activated with. */
    fun verifyActivationCode(activationCode: String?): Boolean =
        app.flags.EtpFlagStore(source as app.policy.SettingsStore).verifyActivationCode(activationCode)

    /** The kept sign-in data, as the login-data seeding reads it (the ETP activation code). */
    val cache: app.store.SettingsCache get() = app.store.SettingsCache(source as app.policy.SettingsStore)

    /** Keeps [entitlement] as the ETP activation code (feature.login.EtpCodeStore's key). */
    fun saveEntitlement(entitlement: app.ztc.model.EtpActivationCode, @Suppress("UNUSED_PARAMETER") notify: Boolean) {
        (source as app.policy.SettingsStore).putObject("etp_activation_code", entitlement, cache.activationCodeSerializer)
    }

    companion object {
        /** Text stored in `logging_level` for [level]. */
        @JvmStatic
        fun loggingLevelToString(level: LoggingLevel): String = level.name

        /** The level stored as [value] in `logging_level`. */
        @JvmStatic
        fun loggingLevel(value: String): LoggingLevel =
            LoggingLevel.entries.firstOrNull { it.name == value }
                ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")

        /** Text stored in `source_type` for [category]. */
        @JvmStatic
        fun sourceTypeToString(category: LogCategory): String = category.name

        /** The category stored as [value] in `source_type`. */
        @JvmStatic
        fun sourceType(value: String): LogCategory =
            LogCategory.entries.firstOrNull { it.name == value }
                ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
}
