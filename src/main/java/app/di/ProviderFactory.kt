/*
 * Builds the object behind one dependency slot of AppComponent. Each ProviderFactory holds the
 * container and an index, and get() switches on that index to construct the value. Inputs come
 * from the container's other providers and helper methods, so building one value can call get() on
 * other providers in turn. Several indices hand back an IndexedRef that wraps this factory and a
 * small number instead of a built object. The result is cast unchecked to T, so the index must
 * match the type the caller expects, and an index outside 0..63 fails with AssertionError.
 */
package app.di

import android.os.Build
import android.security.keystore.KeyGenParameterSpec

import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.network.retrofit.AuthServiceClient
import com.akamai.android.calviren.core.network.retrofit.InventoryServiceClient
import com.akamai.android.calviren.core.network.retrofit.JsonServiceClient
import com.akamai.android.calviren.core.network.retrofit.LoggingServiceClient
import com.akamai.android.calviren.core.network.retrofit.ManagementServiceClient
import com.akamai.android.calviren.core.network.retrofit.MtlsServiceClient
import com.akamai.android.calviren.core.network.retrofit.RegistrationServiceClient

import apiservice.ApiServiceFactory as GraphQlClient
import apiservice.ApiServiceFactory as UserClient

import compliance.ComplianceChecker

import app.eaa.signal.ConnectionManager
import app.eaa.signal.KeyStore2
import app.eaa.signal.AgentSmithUploader as MtlsRepository

import datetime.DateTimeProvider as AppEventDispatcher
import core.ResourcesProvider

import app.activation2.LogStore as RegistrationDataSource

import notifications.Notifier as DeviceModelInfo

import app.auth2.AgentSmithSyncUseCase
import app.auth2.AuthValidator
import app.auth2.SessionConfig as DeviceCheckUseCase
import domain.DeviceIdUseCase
import app.auth2.NotificationDeps
import app.auth2.AppCoreDependencies as NotificationHelper
import domain.RecertificationUseCase
import app.auth2.SessionCleanupUseCase as RegistrationUseCase
import app.auth2.SaveAuthDataUseCase
import app.auth2.SessionRunner
import app.auth2.ValidateAuthUseCase

import errors.ErrorResolver

import app.crypto.KeyPairFactory as DeregisterObserver

import app.device.DeviceCapabilities as HardwareInfo

import app.network.RegistrationTokenParser as JsonConverter
import app.network.RemediationResponseParser as JsonDecoder
import app.parser.SeedingConfigParser as JsonMapper

import network.RetrofitFactory

import registration.RegistrationRepository

import source.PreferencesStore
import source.RemoteSource

import app.policy.VersionUpgradeChecker as CertificateFileStore
import app.datastore.ApplicationInfoDataStore as SessionStore

import app.util2.FileLogTree as TimeFormatter
import app.di.ContractSource as ComponentFactory

import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyStore
import java.security.ProviderException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.time.ZoneId
import java.util.Arrays
import java.util.Base64

import javax.crypto.KeyGenerator
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.FileStorage

/**
 * The suppression covers the final cast of value to T in get(), which the compiler cannot check
 * because T is erased.
 */
@Suppress("UNCHECKED_CAST")
class ProviderFactory<T>(
    @JvmField val container: AppComponent,
    @JvmField val index: Int
) : dagger.internal.Provider<T> {

    /**
     * Builds a fresh value on every call for the stored index; nothing in this method caches, so
     * whether an instance is shared depends on how the container holds this provider.
     */
    override fun get(): T {
        // Typed Any? because the branches yield unrelated types, and index 44 can yield null.
        val value: Any? = when (index) {
            0 -> {
                val defaultJson = kotlinx.serialization.json.Json.Default
                // The lenient flag is carried over from Json.Default, and the other two arguments
                // are fixed to true.
                val configuration = M6.i_2(true, true, defaultJson.configuration.isLenient)
                val module = defaultJson.serializersModule
                val json = M6.q_2(configuration, module)
                if (module != O6.a_2.a) {
                    kotlinx.serialization.json.ClassDiscriminatorMode.NONE
                }
                json
            }
            1 -> {
                // Master key in the Android keystore, then Tink keysets for encrypted preferences
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                context.applicationContext
                // Alias _androidx_security_master_key_ with purposes 3, GCM, NoPadding and 256-bit
                // size; the checks that follow reject any spec that differs from exactly this
                // shape before a key is created.
                val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                    .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
                if (spec == null) {
                    throw NullPointerException("KeyGenParameterSpec was null after build() check")
                }
                if (spec.keySize != 256) {
                    throw IllegalArgumentException("invalid key size, want 256 bits got ${spec.keySize} bits")
                }
                if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
                    throw IllegalArgumentException(
                        "invalid block mode, want GCM got " + Arrays.toString(spec.blockModes)
                    )
                }
                if (spec.purposes != 3) {
                    throw IllegalArgumentException(
                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
                    )
                }
                if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
                    throw IllegalArgumentException(
                        "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
                    )
                }
                // A key that needs user authentication must allow a validity window of at least
                // one second, so authentication on every single use is refused.
                if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
                    throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
                }
                // Check and create run under one lock, so two concurrent calls in this process
                // cannot both see the alias missing and generate two keys; an existing key is
                // reused, which keeps the alias stable across launches.
                synchronized(R1.c_2.a) {
                    val alias = spec.keystoreAlias
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // The AndroidKeyStore must be loaded before it can be queried, and it takes no
                    // stream or password.
                    keyStore.load(null)
                    if (!keyStore.containsAlias(alias)) {
                        try {
                            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                            keyGenerator.init(spec)
                            keyGenerator.generateKey()
                        } catch (e: ProviderException) {
                            throw GeneralSecurityException(e.message, e)
                        }
                    }
                }
                val keystoreAlias = spec.keystoreAlias
                D4.d_2.a
                y4.n_2.g(D4.f_2.b)
                // The AesSivKey wiring for DeterministicAead is done only when Tink is not
                // restricted to FIPS-only primitives.
                if (!com.google.crypto.tink.config.internal.TinkFipsUtil.useOnlyFips()) {
                    val factories = arrayOf(D4.a_2(com.google.crypto.tink.DeterministicAead::class.java, 0))
                    y4.n_2.e(D4.c_2(com.google.crypto.tink.proto.AesSivKey::class.java, factories, 0), true)
                }
                z4.a_2.a()
                val applicationContext = context.applicationContext
                // Key keyset: the AES256_SIV template, the app context, its own keyset name, the
                // file name encrypted_prefs and the master key's android-keystore URI.
                val keyKeysetBuilder = c5.c_2()
                keyKeysetBuilder.f = y4.b_2.a("AES256_SIV")
                if (applicationContext == null) {
                    throw IllegalArgumentException("need an Android context")
                }
                keyKeysetBuilder.b = applicationContext
                keyKeysetBuilder.a_3 = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
                keyKeysetBuilder.c = "encrypted_prefs"
                val keyUri = "android-keystore://" + keystoreAlias
                if (!keyUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                keyKeysetBuilder.d = keyUri
                val keyKeysetManager = keyKeysetBuilder.a()
                // The handle is read while holding the manager's monitor.
                val keyKeysetHandle = synchronized(keyKeysetManager) {
                    keyKeysetManager.keysetHandle
                }
                // The value keyset mirrors the key keyset but uses the AES256_GCM template and a
                // different keyset name, in the same file and under the same master key URI.
                val valueKeysetBuilder = c5.c_2()
                valueKeysetBuilder.f = y4.b_2.a("AES256_GCM")
                valueKeysetBuilder.b = applicationContext
                valueKeysetBuilder.a_3 = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
                valueKeysetBuilder.c = "encrypted_prefs"
                val valueUri = "android-keystore://" + keystoreAlias
                if (!valueUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                valueKeysetBuilder.d = valueUri
                val valueKeysetManager = valueKeysetBuilder.a()
                val valueKeysetHandle = synchronized(valueKeysetManager) {
                    valueKeysetManager.keysetHandle
                }
                // The key keyset yields a DeterministicAead, which gives the same ciphertext for
                // the same input, and the value keyset yields a randomized Aead; both go with the
                // raw encrypted_prefs preferences into the result.
                val deterministicAead = keyKeysetHandle.getPrimitive(com.google.crypto.tink.DeterministicAead::class.java)
                val aead = valueKeysetHandle.getPrimitive(com.google.crypto.tink.Aead::class.java)
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = applicationContext.getSharedPreferences("encrypted_prefs", 0)
                R1.b_2("encrypted_prefs", keystoreAlias, sharedPreferences, aead, deterministicAead)
            }
            2 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                // The database is given a null name, while index 22 builds its database under a
                // fixed name.
                N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase
            }
            3 -> JsonServiceClient(container.jsonProvider.get(), container.loggingInterceptorProvider.get())
            4 -> g7.a_2(C0.S0_2(25))
            5 -> {
                // A new PreferencesStore is wrapped around the shared DataStore, and its etpFlags
                // is set after construction but before ConnectionManager receives it.
                val dataRepository = container.connectionDataRepository()
                val preferencesStore = PreferencesStore(container.dataStoreProvider.get())
                preferencesStore.etpFlags = app.flags.EtpFlagStore(container.preferencesStore())
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                ConnectionManager(dataRepository, preferencesStore, dispatcher)
            }
            // DataStore for ClientPolicy stored at filesDir/datastore/client_policy.pb, with
            // ClientPolicySerializer handling the bytes.
            6 -> {
                val serializer = app.policy.ClientPolicySerializer
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                val scope = p6.B_2.a(i2.e_2.M(dispatcher, p6.B_2.d()))
                // The path is a lambda, so it is resolved only when DataStore first opens the file
                // rather than when this provider runs.
                val fileProducer = { java.io.File(context.filesDir, "datastore/client_policy.pb") }
                val emptyContext = Q5.u_2.b
                val storage = FileStorage(serializer, produceFile = fileProducer)
                // With no corruption handler and no migrations, a corrupt file surfaces as a read
                // error instead of being replaced with a default.
                val corruptionHandler: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<app.policy.ClientPolicy>? = null
                val migrations = listOf<androidx.datastore.core.DataMigration<app.policy.ClientPolicy>>()
                DataStoreFactory.create(storage, corruptionHandler, migrations, scope)
            }
            7 -> JsonMapper(container.jsonProvider.get())
            8 -> LoggingServiceClient(container.jsonProvider.get(), container.loggingInterceptorProvider.get())
            9 -> AppEventDispatcher()
            10 -> {
                val eventDispatcher = container.eventDispatcherProvider.get()
                val timeZone = container.timeZoneProvider.get()
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                // The formatter receives the shared event dispatcher and time zone from their
                // providers, plus the application context.
                TimeFormatter(eventDispatcher, timeZone, context)
            }
            // The zone is read from the device default when this runs, so a value built earlier
            // does not follow a later change of device zone.
            11 -> A6.A_2.b(ZoneId.systemDefault())
            12 -> NotificationDeps(container.deviceSettings(), container.deviceModelInfoProvider.get())
            13 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                HardwareInfo(context)
            }
            14 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                DeviceModelInfo(context)
            }
            // The IndexedRef slots 15, 19, 24, 26, 29, 41 and 45 carry the numbers 0 to 6 in that
            // order; each wraps this factory and builds no object.
            15 -> IndexedRef(this, 0)
            16 -> ManagementServiceClient(
                container.httpClientBuilderProvider.get(),
                container.managementRetrofitProvider.get()
            )
            17 -> {
                // Returns the configured builder itself rather than a finished client, so anyone
                // reading it can still adjust it.
                val loggingInterceptor = container.loggingInterceptorProvider.get()
                val builder = T6.t_2()
                builder.a(loggingInterceptor)
                builder.f = true
                builder.b()
                builder.d()
                builder.b = T.a_2(1, 2L)
                // Restrict connections to TLS 1.2
                val connectionSpec = T6.h(T6.i_2.e)
                connectionSpec.d(T6.E_2.TLS_1_2)
                builder.c(listOf(connectionSpec.a()))
                builder
            }
            // The management Retrofit instance is created with null as the third argument, whereas
            // the auth and signup instances pass a value derived from the shared client builder.
            18 -> RetrofitFactory.create(com.akamai.android.calviren.core.network.BaseUrls.resolve("https://management.example/"), container.jsonProvider.get(), null)
            19 -> IndexedRef(this, 1)
            20 -> AuthServiceClient(container.jsonProvider.get(), container.authRetrofitProvider.get())
            21 -> {
                val json = container.jsonProvider.get()
                val builder = container.httpClientBuilderProvider.get()
                RetrofitFactory.create(com.akamai.android.calviren.core.network.BaseUrls.resolve("https://auth.example/"), json, T6.u_2(builder))
            }
            22 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                // The database is named eaa-calviren-database and cast to EaaDatabase, so the
                // class passed and the cast must agree.
                N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase
            }
            23 -> {
                // KeyStore2 draws on both databases: connectionDao comes from the in-memory one
                // and configDao from the named one.
                val serviceClient = container.jsonServiceClientProvider.get()
                val inMemoryDatabase = container.inMemoryDatabaseProvider.get()
                val connectionDao = inMemoryDatabase.connectionDao()
                t0.c_2.A(connectionDao)
                val settings = container.settings()
                val database = container.databaseProvider.get()
                val configDao = database.configDao()
                t0.c_2.A(configDao)
                val deviceInfoAccessor = container.deviceInfoAccessorProvider.get()
                val dataRepository = container.dataRepository()
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                KeyStore2(serviceClient, connectionDao, settings, configDao, deviceInfoAccessor, dataRepository, dispatcher)
            }
            24 -> IndexedRef(this, 2)
            25 -> {
                val eventDispatcher = container.eventDispatcherProvider.get()
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                // The helper receives the event dispatcher, the application context and the same
                // dispatcher p6.I_2.b used by the other branches.
                NotificationHelper(eventDispatcher, context, dispatcher)
            }
            26 -> IndexedRef(this, 3)
            27 -> {
                val settings = container.settings()
                val policyStore = AppComponent.policyStore(container)
                val validateAuthUseCase = container.validateAuthUseCaseProvider.get()
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                AuthValidator(settings, policyStore, validateAuthUseCase, dispatcher)
            }
            28 -> ValidateAuthUseCase(container.settings())
            29 -> IndexedRef(this, 4)
            30 -> {
                val converter = l4.c_2()
                val preferences = container.preferencesProvider.get()
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                SessionStore(context, preferences)
            }
            31 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                // Plain shared preferences file prefs in private mode, separate from the
                // encrypted_prefs file set up at index 1.
                context.getSharedPreferences("prefs", 0)
            }
            32 -> ComponentFactory(this)
            33 -> {
                val json = container.jsonProvider.get()
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                val interceptorSource = D5.b_2(context, 6)
                val interceptor = Y6.a_2(2, interceptorSource)
                val loggingInterceptor = container.loggingInterceptorProvider.get()
                GraphQlClient(json, interceptor, loggingInterceptor)
            }
            34 -> UserClient(container.jsonProvider.get(), container.loggingInterceptorProvider.get())
            35 -> {
                // A fixed UTC zone, independent of the device zone taken at index 11.
                val utc = kotlinx.datetime.TimeZone.UTC
                t0.c_2.A(utc)
                utc
            }
            36 -> {
                val converter = l4.c_2()
                JsonConverter(converter, container.jsonProvider.get())
            }
            37 -> RegistrationServiceClient(container.registrationRetrofitProvider.get())
            38 -> {
                val json = container.jsonProvider.get()
                val builder = container.httpClientBuilderProvider.get()
                RetrofitFactory.create(com.akamai.android.calviren.core.network.BaseUrls.resolve("https://signup.example/"), json, T6.u_2(builder))
            }
            39 -> DeregisterObserver()
            40 -> {
                val settings = container.registrationSettings()
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                // The repository gets the registration settings and the shared dispatcher.
                RegistrationRepository(settings, dispatcher)
            }
            41 -> IndexedRef(this, 5)
            42 -> InventoryServiceClient(
                container.httpClientBuilderProvider.get(),
                container.inventoryRetrofitProvider.get()
            )
            43 -> RetrofitFactory.create(com.akamai.android.calviren.core.network.BaseUrls.resolve("https://devices.example/"), container.jsonProvider.get(), null)
            // Package info for this app; on API levels below 33 flag 128
            // (PackageManager.GET_META_DATA) is passed, and from 33 on a different argument is
            // passed.
            44 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                try {
                    val packageManager = context.packageManager
                    if (Build.VERSION.SDK_INT < 33) {
                        packageManager.getPackageInfo(context.packageName, 128)
                    } else {
                        packageManager.getPackageInfo(context.packageName, I.i_2.b())
                    }
                } catch (e: Exception) {
                    // Any exception, such as the package not being found, yields null, so this
                    // slot can produce a null value.
                    null
                }
            }
            45 -> IndexedRef(this, 6)
            46 -> ErrorResolver()
            47 -> SaveAuthDataUseCase(container.settings(), container.deviceInfoAccessorProvider.get(), container.setupUnifiedClient())
            48 -> {
                val configDao = AppComponent.configDao(container)
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                SessionRunner(configDao, dispatcher)
            }
            49 -> {
                val complianceDao = AppComponent.complianceDao(container)
                val timeZone = container.timeZoneProvider.get()
                val resourcesProvider = container.resourcesProviderProvider.get()
                ComplianceChecker(complianceDao, timeZone, resourcesProvider)
            }
            50 -> {
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                ResourcesProvider(context)
            }
            51 -> DeviceCheckUseCase(AppComponent.configDao(container), container.timeZoneProvider.get())
            52 -> {
                val mtlsRepository = container.mtlsRepositoryProvider.get()
                val deviceInfoAccessor = container.deviceInfoAccessorProvider.get()
                val eventDispatcher = container.eventDispatcherProvider.get()
                // A null package info and a null versionName both fall back to an empty string.
                val versionName = container.packageInfoProvider.get()?.versionName ?: ""
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                val utcTimeZone = container.utcTimeZoneProvider.get()
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                AgentSmithSyncUseCase(
                    mtlsRepository, deviceInfoAccessor, eventDispatcher, versionName, context, utcTimeZone, dispatcher
                )
            }
            53 -> {
                val serviceClient = container.mtlsServiceClientProvider.get()
                val mtlsConfig = container.mtlsConfig()
                val dataRepository = container.mtlsDataRepository()
                // The repository combines the mTLS service client with the mTLS config and data
                // repository from the container.
                MtlsRepository(serviceClient, mtlsConfig, dataRepository)
            }
            54 -> MtlsServiceClient(container.mtlsHttpClientProvider.get())
            55 -> {
                // Client certificate and private key from raw resources, loaded into a key store for mutual TLS
                val resourcesProvider = container.resourcesProviderProvider.get()
                val loggingInterceptor = container.mtlsLoggingInterceptorProvider.get()
                val certificateResId = container.certificateResIdProvider.get()
                val privateKeyResId = container.privateKeyResIdProvider.get()
                val builder = T6.t_2()
                builder.a(loggingInterceptor)
                // The certificate resource must hold an X.509 certificate; use closes the stream
                // even if parsing throws.
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val certificate = resourcesProvider.context.resources.openRawResource(certificateResId).use {
                    certificateFactory.generateCertificate(it) as X509Certificate
                }
                // The private key resource is read whole as UTF-8 text and Base64-decoded, so it
                // must hold a bare Base64 PKCS#8 RSA key: the basic decoder rejects PEM header
                // lines and line breaks.
                val privateKeyText = resourcesProvider.context.resources.openRawResource(privateKeyResId)
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
                val privateKeyBytes = Base64.getDecoder().decode(privateKeyText)
                val keyFactory = KeyFactory.getInstance("RSA")
                val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
                // An empty key store of the platform default type gets a single entry holding the
                // key with the certificate as its one-element chain; the key manager factory opens
                // it with the same password used to store the entry.
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                keyStore.load(null, "AS_secret".toCharArray())
                val privateKey = keyFactory.generatePrivate(keySpec)
                keyStore.setKeyEntry("AS_secret", privateKey, "AS_secret".toCharArray(), arrayOf<Certificate>(certificate))
                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                keyManagerFactory.init(keyStore, "AS_secret".toCharArray())
                val keyManagers = keyManagerFactory.keyManagers
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the trust manager factory use the platform's default trust
                // anchors, so the server is checked against installed CAs while the client
                // presents its own certificate.
                trustManagerFactory.init(null as KeyStore?)
                // The context is fixed to TLSv1.2, and the null SecureRandom selects the default
                // source.
                val sslContext = SSLContext.getInstance("TLSv1.2")
                sslContext.init(keyManagers, trustManagerFactory.trustManagers, null)
                val trustManagers = trustManagerFactory.trustManagers
                // Only a single X509TrustManager is accepted, because the socket factory is
                // installed on the builder together with one explicit trust manager; any other
                // result ends in IllegalStateException.
                if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                    val socketFactory = sslContext.socketFactory
                    builder.e(socketFactory, trustManagers[0] as X509TrustManager)
                    // The builder at this point holds the mTLS logging interceptor and the
                    // client-certificate socket factory.
                    T6.u_2(builder)
                } else {
                    y7.d_2.a.e("Unexpected trust managers: " + Arrays.toString(trustManagers))
                    throw IllegalStateException("kotlin.Unit")
                }
            }
            // Same expression as index 4, but a separate slot, so the two are built independently.
            56 -> g7.a_2(C0.S0_2(25))
            57 -> 2131689473
            58 -> 2131689472
            59 -> {
                val serviceClient = container.jsonServiceClientProvider.get()
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                // A RemoteSource is built here around the JSON service client and the dispatcher,
                // then handed to the use case.
                RecertificationUseCase(RemoteSource(serviceClient, dispatcher))
            }
            60 -> {
                val preferences = container.preferencesProvider.get()
                val context = container.applicationContextModule.a
                t0.c_2.A(context)
                CertificateFileStore(preferences, context)
            }
            // RegistrationUseCase takes seventeen collaborators, mostly from container helpers and
            // providers; one of them, RegistrationDataSource, is built in this branch.
            61 -> {
                val dataRepository = container.dataRepository()
                val deviceInfoAccessor = container.deviceInfoAccessorProvider.get()
                val configDao = AppComponent.configDao(container)
                val policyStore = AppComponent.policyStore(container)
                val keyStore = container.keyStore2Provider.get()
                val registrationSettings = container.registrationSettings()
                val policyRepository = container.policyRepository()
                val policyEngine = container.policyEngine()
                val policyMonitor = container.policyMonitor()
                val settings = container.settings()
                val sessionDataRepository = container.sessionDataRepository()
                val connectionDao = AppComponent.connectionDao(container)
                val policyScheduler = container.policyScheduler()
                // registrationDao comes from the in-memory database, the same database that
                // supplies connectionDao at index 23.
                val inMemoryDatabase = container.inMemoryDatabaseProvider.get()
                val registrationDao = inMemoryDatabase.registrationDao()
                t0.c_2.A(registrationDao)
                val dispatcher = p6.I_2.b
                t0.c_2.A(dispatcher)
                val registrationDataSource = RegistrationDataSource(registrationDao, dispatcher)
                val deviceModelInfo = container.deviceModelInfoProvider.get()
                val notificationHelper = container.notificationHelperProvider.get()
                t0.c_2.A(dispatcher)
                RegistrationUseCase(
                    dataRepository, deviceInfoAccessor, configDao, policyStore, keyStore, registrationSettings,
                    policyRepository, policyEngine, policyMonitor, settings, sessionDataRepository, connectionDao,
                    policyScheduler, registrationDataSource, deviceModelInfo, notificationHelper, dispatcher
                )
            }
            // Needs only the settings and the device info accessor.
            62 -> DeviceIdUseCase(container.settings(), container.deviceInfoAccessorProvider.get())
            63 -> JsonDecoder(container.jsonProvider.get())

            else -> throw AssertionError(index)
        }
        // Because T is erased, a mismatch between index and T does not fail here; it shows up as a
        // ClassCastException where the caller uses the value.
        return value as T
    }
}
