package entity

import kotlinx.datetime.Instant

/** The row of `auth_state` (EaaInMemoryDatabase): the session token, whether it expired and when it was checked. */
data class AuthStateEntity(
    val id: Int,
    val token: String,
    val expired: Boolean,
    val checkedAt: Instant,
)
