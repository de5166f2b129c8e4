package alerts

/** A notification the VPN service posts from its notification flow (ioFlow): its title and text. */
class NotificationInfo(@JvmField val title: String, @JvmField val description: String)
