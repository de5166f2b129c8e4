package com.akamai.android.calviren.core.model

/** The answer to a runtime permission request: which permission, and whether it was granted. */
data class Permission(val name: String, val granted: Boolean)
