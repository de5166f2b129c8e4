package app.config

/**
 * One service entry of a remote-access app's service list (decoded by ResponseParser, one JSON
 * element each); [protocol] ("tcp", "tunnel", ...) is what ConditionalMapper's kind 1 filters on.
 */
class ServiceEntry(@JvmField val protocol: String)
