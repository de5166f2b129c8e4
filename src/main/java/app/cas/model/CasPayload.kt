package app.cas.model

/**
 * What a posture signal call reports in [app.calviren.model.Success]: the server's answer as text
 * ([message], null when there was none) and whether the signal was taken ([value]).
 */
data class CasPayload(val message: String?, val value: Boolean)

/** The IdP signal call's name for [CasPayload]. */
typealias SignalResult = CasPayload
