package app.di

import app.activation2.SignalSource
import app.activation2.TunnelStore
import app.eaa.signal.FlowBridge
import app.activation2.SessionRepository
import app.activation2.TokenStore
import app.activation2.EntitlementHolder
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.database.EaaDatabase

/*
 * The container members ProviderFactory calls by names AppComponent does not have: each is one of
 * AppComponent's bindings or builders, told by the constructor that takes it (graph-map.md).
 */

/**
 * ConnectionManager's connection data (case 5): the ClientPolicy DataStore (id 6) as the flow it
 * exposes, bridged as FlowBridge kind 0 (reading: the only flow source the case has).
 */
fun AppComponent.connectionDataRepository(): SignalSource = SignalSource(FlowBridge(getDataStoreProvider().get().data, 0))

/**
 * The OIDC client's store over the encrypted settings (KeyStore2's client-config source in case 23,
 * SessionCleanupUseCase's sessionRepository in case 61).
 */
fun AppComponent.dataRepository(): SessionRepository = SessionRepository(preferencesStore())

/** The tunnel endpoints DAO (KeyStore2's endpoint DAO in case 23, the known apps). */
fun EaaDatabase.configDao(): TunnelStore = tunnelEndpointDao()

/** The ETP policy repository (SessionCleanupUseCase's vpnStateRepository, case 61). */
fun AppComponent.policyRepository(): app.etp.PolicyRepository = buildEtpRepository()

/** The ETP config repository (SessionCleanupUseCase's connectionRepository, case 61). */
fun AppComponent.policyEngine(): app.etp.EtpConfigRepository = buildSyncDataSource()

/** The DNS auth token repository (SessionCleanupUseCase's serverRepository, case 61). */
fun AppComponent.policyMonitor(): app.etp.DnsAuthTokenRepository = etpActivationService()

/** The DoT server repository (SessionCleanupUseCase's statsRepository, case 61). */
fun AppComponent.policyScheduler(): app.etp.DotRepository = buildPolicyClient()

/** SessionCleanupUseCase's token store (case 61) over the in-memory auth-state DAO (reading). */
fun AppComponent.sessionDataRepository(): TokenStore = TokenStore(inMemoryDatabaseProvider.get().authStateDao())

/** The in-memory DAO RegistrationDataSource (SessionCleanupUseCase's logger, case 61) is built over (reading). */
fun EaaInMemoryDatabase.registrationDao(): EntitlementHolder = entitlementDao()
