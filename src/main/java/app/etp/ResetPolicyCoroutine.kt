/*
 * When invoked, this passes the policy DAO's source, cast to EaaDatabase_Impl, to N1.g_2.c with a
 * TransactionTask built from 6 and that DAO.
 */
package app.etp

import app.activation2.TransactionTask
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

class ResetPolicyCoroutine(private val repository: PolicyRepository) {

    suspend operator fun invoke() {
        val policyDao = repository.policyDao
        N1.g_2.c(policyDao.source as EaaDatabase_Impl, TransactionTask(6, policyDao))
    }

}
