package M6

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.json.JsonConfiguration, in the
 * shortened form the decompiled Json provider builds it with (ProviderFactory, index 0): its
 * fields a, b and c are read as the configuration's first three settings, encodeDefaults,
 * ignoreUnknownKeys and isLenient (the order of the real JsonConfiguration constructor).
 * M6.q_2 hands them to the library's JsonBuilder, which makes the real configuration.
 */
class i_2(
    /** encodeDefaults */
    @JvmField val a: Boolean,
    /** ignoreUnknownKeys */
    @JvmField val b: Boolean,
    /** isLenient */
    @JvmField val c: Boolean,
)
