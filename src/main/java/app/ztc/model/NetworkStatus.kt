package app.ztc.model

/**
 * The network status that StateResolver kind 4 pairs with the connection state. It exists
 * nowhere in the first commit, and its only reader casts and pairs it, so it has no members.
 */
interface NetworkStatus
