// Stand-ins under the decompiler's names for parts of kotlinx.datetime.format that are internal
// to kotlinx-datetime (the format builder, LocalDateFormat) or whose obfuscated members have no
// public counterpart. Code outside the library cannot name them; these declare only the shape that
// the decompiled copies of library code (ZtHelpers.encodeFormat, AppUtils.stopSession /
// endSessionFor / resetSession, none of them called by the app) use. No behaviour of their own.
package B6

/** kotlinx.datetime.format.DateTimeFormat. */
interface a_2

/** kotlinx.datetime.format.LocalDateFormat; a is its actual format structure. */
interface M_2 : a_2 {
    val a: Any?
}

/** The date-format builder (AbstractDateTimeFormatBuilder); q adds a date format structure. */
interface d_2 {
    fun q(structure: Any?)
}

/**
 * A kotlinx-datetime format builder with three argument-less members (read as
 * DateTimeFormatBuilder.WithTime's hour, minute and second after the shrinker dropped their
 * constant padding argument; the call sites do not show which is which).
 */
interface y_2 {
    fun k()
    fun h()
    fun j()
}
