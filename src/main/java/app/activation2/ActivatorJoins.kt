package app.activation2

/**
 * The statement DeviceActivator's database role keeps (the synthetic_ip_addresses_swg update,
 * ByteBufferPool kind 12), under the name it gives it.
 */
typealias SqlStatement = ByteBufferPool
