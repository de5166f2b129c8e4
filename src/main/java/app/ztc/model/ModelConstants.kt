package app.ztc.model

/** The on/off/unknown values under the name the remote-access switch compares the connectivity mode with. */
typealias ModelConstants = TriState
