package app.util

import java.util.UUID

/** Fresh ids for stored entries. */
object IdGenerator {
    /** A new random id. */
    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()
}
