package entity

/** The row of `entitlement` (EaaInMemoryDatabase, id 1): the entitlement (activation) code. */
data class EntitlementEntity(
    val id: Int,
    val code: String,
)
