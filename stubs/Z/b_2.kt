/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.internal.ComposableLambdaImpl, for
 * the Kotlin files. The class is internal to the runtime for Kotlin, so the typealias names its
 * public interface, ComposableLambda, which the runtime's lambdas (and rememberComposableLambda's
 * result) are. Java files name the class itself.
 */
package Z

typealias b_2 = androidx.compose.runtime.internal.ComposableLambda
