package model

/** An activation (ETP) code handed to the login for verification. */
data class EtpInfo(val code: String)
