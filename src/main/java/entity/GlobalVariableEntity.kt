package entity

/** A row of `global_variables` (EaaInMemoryDatabase): a named value such as BYPASS_ALLOWED. */
data class GlobalVariableEntity(
    val id: String,
    val value: String,
)
