package app.ztc.model

/**
 * A setting that may be on, off or not known yet (for example ETP on the unified client before
 * its contract is synced): [Settings2.etpState] combines the ETP flags into one of these.
 */
enum class TriState {
    TRUE,
    FALSE,
    UNDEFINED,
}

/** The ETP state (Settings2.etpState), under the name the ETP config sync reads it. */
typealias EtpState = TriState
