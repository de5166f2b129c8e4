package app.util

import app.authstate.CurrentAuthStateInfo

/** Whether there is no open session or the IdP refused it (AppUtils.isOptionalOrFilled), as the posture-signal worker asks it. */
fun CurrentAuthStateInfo.isOptionalOrFilled(): Boolean = AppUtils.isOptionalOrFilled(this)
