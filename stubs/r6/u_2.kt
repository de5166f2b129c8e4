package r6

/**
 * Stand-in under the decompiler's name r6.u_2: kotlinx.coroutines.channels.ProducerScope, the type
 * under which NetworkChangeCallback keeps the scope of a callbackFlow. The files call no member of
 * it; its values are r6.t_2 adapters around the real ProducerScope.
 */
interface u_2
