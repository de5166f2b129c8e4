/*
 * Holds the services that FetchPolicyCoroutine and ResetPolicyCoroutine read from, and exposes the
 * stored ETP policy row as flows. policyState is built over observePolicy and policyFlow over
 * policyState, so both follow the etp_policy row with id 1. savePolicy reads that same row before
 * deciding whether to write.
 */
package app.etp

import app.activation2.DatabaseRepository
import app.activation2.ErrorStateRepository
import app.activation2.QueryTask
import app.entity.EtpPolicyEntity
import app.etp2.EtpPolicy
import app.policy.EtpPolicySource
import app.settings.SettingsRepository
import app.settings.impl.MappedFlow
import app.policy.SettingsStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository

public class PolicyRepository(
    public val settingsRepository: SettingsRepository,
    public val errorRepository: ErrorStateRepository,
    public val casNetworkService: EtpOnConRepository,
    public val preferences: SettingsStore,
    public val policyDao: DatabaseRepository,
    public val dateTime: DateTimeProvider,
    public val json: kotlinx.serialization.json.Json,
    public val ioDispatcher: w6.c_2,
) : EtpPolicySource {
    /**
     * Used together with json to encode an EtpPolicy into the string held in EtpPolicyEntity.
     */
    public val serializer = EtpPolicy.Companion.serializer()
    public val policyState: MappedFlow = MappedFlow(5, observePolicy(policyDao), this)
    public val policyFlow: PolicyStateFlow = PolicyStateFlow(policyState, 0)

    // Writes the entity only when it differs from the stored row
    public suspend fun savePolicy(profileEntry: EtpPolicyEntity) {
        val current = s6.b0_2.m(observePolicy(policyDao))
        // Compared with EtpPolicyEntity.equals, so what counts as different is decided there.
        if (current != profileEntry) {
            N1.g_2.c(policyDao.source as EaaDatabase_Impl, QueryTask(14, policyDao, profileEntry))
        }
    }

    /**
     * observePolicy makes a new QueryTask and flow on each call, so policyState and every
     * savePolicy call each get their own.
     */
    private companion object {
        // Flow over the single etp_policy row
        fun observePolicy(dao: DatabaseRepository) =
            N1.g_2.a(
                dao.source as EaaDatabase_Impl,
                false,
                arrayOf("etp_policy"),
                QueryTask(15, dao, N1.w_2.c(0, "SELECT * FROM etp_policy WHERE id = 1")),
            )
    }
}
