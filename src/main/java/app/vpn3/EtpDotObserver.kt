/*
 * Watches the single etp_dot row with id 1 as a Room flow that re-runs its query whenever that
 * table changes. The rows pass through CacheStore with the repository, and each distinct result is
 * handed to EmitDotIpContinuation.
 */
package app.vpn3

import androidx.room.CoroutinesRoom
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import app.activation2.QueryTask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.eaa.signal.CacheStore

internal suspend fun EtpDotObserver(service: MyVpnService) {
    val etpDotRepository = service.getEtpDotRepository()
    val dao = etpDotRepository.dotDao
    val query = N1.w_2.c(0, "SELECT * FROM etp_dot WHERE id = 1")
    val dotRows = CoroutinesRoom.createFlow(
        dao.delegate as EaaDatabase_Impl,
        false,
        arrayOf("etp_dot"),
        QueryTask(10, dao, query)
    )
    CacheStore(3, dotRows, etpDotRepository)
        .distinctUntilChanged()
        .collectLatest { EmitDotIpContinuation(2, null).invoke(it, null) }
}
