/*
 * Builds the device information screen as a list of title and data rows, published as a StateFlow
 * that starts as Loading. Several repository flows are combined, and each emission rebuilds the
 * whole list by reading current values through suspend calls and first(), so most flows act only
 * as triggers. Which rows appear depends on whether the system settings value is null and on a
 * user settings flag, and every variant ends with the security features section. The work runs on
 * the injected dispatcher, and sharing stops five seconds after the last collector leaves.
 */
package app.deviceinfo

import com.akamai.android.calviren.R

import kotlinx.datetime.TimeZone
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation2.DatabaseHolder
import app.activation2.DatabaseRepository
import app.activation2.DeviceActivator
import app.activation2.WorkScheduler
import app.datasource.SettingsDataSource
import app.etp.PolicyRepository
import app.resources.ResourcesProvider
import app.settings.SettingsRepository
import app.util3.ComposeUtils
import app.ztc.model.EtpState
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * databaseHolder and ioDispatcher are plain constructor parameters, used only while the flows
 * below are being set up.
 */
class DeviceInfoViewModel(
    databaseHolder: DatabaseHolder,
    private val dataSource: SettingsDataSource,
    private val settingsRepository: SettingsRepository,
    private val reportRepository: PolicyRepository,
    private val userProfile: DeviceActivator,
    private val premiumChecker: DatabaseRepository,
    private val resourcesProvider: ResourcesProvider,
    private val systemInfo: WorkScheduler,
    private val timeZone: TimeZone,
    private val context: Context,
    ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Used only by the short variant in buildInfoList; the other variants take the OS version from
     * dataSource.getDeviceInfo().
     */
    val androidVersion = Build.VERSION.RELEASE
    /**
     * Formats the last policy update time in the locale's short date and time style.
     */
    private val dateFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
    /**
     * Looked up on first use and then reused; only buildDetailItems reads these, while
     * buildPermissionItems resolves its yes and no strings on each call.
     */
    private val yesText by lazy { resourcesProvider.getString(R.string.yes) }
    private val noText by lazy { resourcesProvider.getString(R.string.no) }

    /**
     * The database state value is ignored; combining it makes a database change re-emit, so the
     * list is rebuilt even when the ETP flags are unchanged.
     */
    private val etpStateFlow: Flow<EtpState?> = combine(
        settingsRepository.etpEnabledFlow,
        settingsRepository.etpAvailableFlow,
        databaseHolder.stateFlow
    ) { etpEnabled, etpAvailable, _ ->
        when {
            // Availability is checked first, so when ETP is unavailable the result is null
            // whatever the enabled flag says, and the ETP row is left out.
            !etpAvailable -> null
            etpEnabled -> EtpState.TRUE
            else -> EtpState.FALSE
        }
    }

    /**
     * Only systemSettings is read in the transform; the other four inputs just cause a rebuild.
     * The outer distinctUntilChanged drops a Loaded value equal to the previous one.
     */
    val uiState: StateFlow<DeviceInfoUiState> = combine(
        systemInfo.settingsFlow,
        settingsRepository.userSettings,
        settingsRepository.deviceSettingsFlow,
        premiumChecker.vpnEnabledFlow,
        // Emits only when one of the security features changes
        combine(
            etpStateFlow,
            settingsRepository.securitySettingsFlow,
            reportRepository.dnsProxyEnabledFlow
        ) { etpState, securitySettings, dnsProxyEnabled ->
            Triple(etpState, securitySettings, dnsProxyEnabled)
        }.distinctUntilChanged()
    ) { systemSettings, _, _, _, _ ->
        DeviceInfoUiState.Loaded(
            if (systemSettings == null) buildDeviceInfoList() else buildInfoList()
        )
    }.distinctUntilChanged().flowOn(ioDispatcher).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DeviceInfoUiState.Loading
    )

    /**
     * Chosen when the system settings value is null: version rows followed by the security
     * features, with no settings lookup.
     */
    private suspend fun buildDeviceInfoList(): List<SyncContext> {
        val deviceInfo = dataSource.getDeviceInfo()
        val items = mutableListOf<SyncContext>(
            FeedbackDataItem(R.string.device_info_os, "Android ${deviceInfo.osVersion}"),
            FeedbackDataItem(R.string.device_info_version, userProfile.version, true),
            FeedbackDataItem(R.string.device_info_version_code, ComposeUtils.getVersionCode(context).toString(), true),
            FeedbackDataItem(R.string.device_info_version_name, deviceInfo.versionName, true)
        )
        items.addAll(buildPermissionItems())
        return items
    }

    /**
     * Reads the settings once to pick a branch; buildDetailItems reads them again itself.
     */
    private suspend fun buildInfoList(): List<SyncContext> {
        val settings = settingsRepository.getSettings()
        // When the flag is set, the OS comes from Build and the version name from the context
        // instead of from dataSource.
        val basicItems: List<SyncContext> = if (settings.eaaDisabledInUserSettings) {
            listOf(
                FeedbackDataItem(R.string.device_info_os, "Android ${androidVersion}"),
                FeedbackDataItem(R.string.device_info_version, userProfile.version, true),
                FeedbackDataItem(R.string.device_info_version_code, ComposeUtils.getVersionCode(context).toString(), true),
                FeedbackDataItem(R.string.device_info_version_name, ComposeUtils.getVersionName(context), true)
            )
        } else buildDetailItems()
        return basicItems + buildPermissionItems()
    }

    /**
     * Always starts with the security features title. For example, with ETP available and enabled,
     * a policy with DNS proxy on and VPN off, the rows are the title, ETP yes and DNS proxy
     * enabled.
     */
    private suspend fun buildPermissionItems(): List<SyncContext> =
        mutableListOf<SyncContext>(FeedbackTitleItem(R.string.device_info_security_features))
            .also { list ->
                etpStateFlow.first()?.also { etpState ->
                    list += FeedbackDataItem(
                        R.string.device_info_etp, resourcesProvider.getString(
                            when (etpState) {
                                EtpState.TRUE -> R.string.yes
                                else -> R.string.no
                            }
                        )
                    )
                }

                // This row is always added; a null policy, or dnsProxyEnabled false or null, shows
                // the disabled text.
                list += FeedbackDataItem(
                    R.string.eaa_dns_proxy,
                    resourcesProvider.getString(
                        if (reportRepository.policyFlow.first()?.dnsProxyEnabled == true) R.string.dns_proxy_card_enabled
                        else R.string.dns_proxy_card_disabled
                    )
                )

                // The VPN row appears only when it is enabled; there is no row for the disabled
                // case.
                if (premiumChecker.isVpnEnabled()) {
                    list.add(FeedbackDataItem(R.string.eaa_vpn, resourcesProvider.getString(R.string.device_info_vpn_enabled)))
                }
            }

    /**
     * The CAS title, on-premises URL and username rows are always present; the policy section is
     * added only when dpsEndpoint1 has a value.
     */
    private suspend fun buildDetailItems(): List<SyncContext> {
        val settings = settingsRepository.getSettings()
        val defaultItems = mutableListOf<SyncContext>(
            FeedbackTitleItem(R.string.device_info_cas_features),
            FeedbackDataItem(R.string.device_info_on_prem_url, settings.onPremises),
            FeedbackDataItem(R.string.device_info_username, settings.username),
        )
        // A null or empty endpoint returns the three rows early, so dataSource.getDeviceInfo() is
        // not called.
        if (settings.dpsEndpoint1.isNullOrEmpty()) {
            return defaultItems
        }
        val deviceInfo = dataSource.getDeviceInfo()
        defaultItems.addAll(
            listOf(
                FeedbackTitleItem(R.string.device_info_security_policy),
                FeedbackDataItem(
                    R.string.device_info_last_update,
                    settingsRepository.lastPolicyUpdateFlow.first()?.let {
                        // The timestamp is formatted in the injected time zone; when no update
                        // time has been emitted yet, the irrelevant string is shown instead.
                        ComposeUtils.formatDateTime(it, timeZone, dateFormatter)
                    } ?: resourcesProvider.getString(R.string.irrelevant)
                ),
                FeedbackDataItem(R.string.device_info_os, "Android ${deviceInfo.osVersion}"),
                FeedbackDataItem(R.string.device_info_phone_number, userProfile.getPhoneNumber()),
                FeedbackDataItem(R.string.device_info_version, userProfile.version, true),
                FeedbackDataItem(R.string.device_info_version_code, ComposeUtils.getVersionCode(context).toString(), true),
                FeedbackDataItem(R.string.device_info_version_name, deviceInfo.versionName, true),
                FeedbackDataItem(
                    R.string.device_info_screen_lock,
                    if (deviceInfo.screenLockPass) yesText else noText
                ),
                FeedbackDataItem(
                    R.string.device_info_biometric,
                    if (deviceInfo.biometricPass) yesText else noText
                )
            )
        )
        return defaultItems
    }
}
