package app.bridge

/**
 * The view-model graph's connector holder (R8 merged several classes into this name; the DI
 * modules build it from different argument lists: the status bridge, the monitor bridge and the
 * device-info connector). It keeps what it is given, in order; the view model only stores it.
 */
class ServiceConnector(vararg parts: Any?) {
    @JvmField val parts: List<Any?> = parts.toList()
}
