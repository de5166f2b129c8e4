/*
 * When invoked, this passes the ETP config DAO's database, cast to EaaDatabase_Impl, to N1.g_2.c
 * along with a TransactionTask built from 3 and that DAO.
 */
package app.etp

import app.activation2.TransactionTask
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

class DeleteEtpPolicyCoroutine(private val state: EtpConfigRepository) {

    suspend operator fun invoke() {
        val configDao = state.etpConfigDao
        N1.g_2.c(configDao.database as EaaDatabase_Impl, TransactionTask(3, configDao))
    }

}
