package model

/** The ETP state (on, off, not known yet) under the name the VPN's state loader takes it by. */
typealias TriState = app.ztc.model.TriState
