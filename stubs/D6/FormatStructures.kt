// Stand-ins under the decompiler's names for the format structures of kotlinx-datetime
// (kotlinx.datetime.internal.format.FormatStructure and its kinds). Those classes are internal to
// the library, so code outside it cannot name them; these declare only the shape that the
// decompiled copy of the library's own traversal (ZtHelpers.collectElementValues, never called
// by the app) reads. They carry no behaviour of their own.
package D6

/** FormatStructure. */
interface l_2

/** BasicFormatStructure; a is its directive. */
interface d_2 : l_2 {
    val a: Any?
}

/** ConcatenatedFormatStructure; a is its list of formats. */
interface g_2 : l_2 {
    val a: List<l_2>
}

/** ConstantFormatStructure. */
interface i_2 : l_2

/** SignedFormatStructure; a is the signed format. */
interface t_2 : l_2 {
    val a: l_2
}

/** AlternativesParsingFormatStructure; a is the main format, b the alternatives. */
interface b_2 : l_2 {
    val a: l_2
    val b: List<l_2>
}

/** OptionalFormatStructure; b is the optional format. */
interface q_2 : l_2 {
    val b: l_2
}
