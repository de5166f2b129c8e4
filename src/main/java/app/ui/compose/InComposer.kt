@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Entry points that the decompiled callers invoke with the composer in hand (Java lambdas and the
 * Kotlin files written in that form) run their composable body through these: the body is a real
 * composable lambda, run in the composer that the caller was handed by the Compose runtime.
 */

/** Runs [content] as a restartable composable lambda (its own group, keyed by [key]). */
internal fun runIn(composer: Composer, key: Int, content: @Composable () -> Unit) {
    composableLambdaInstance(key, true, content).invoke(composer, 0)
}

/**
 * Runs [read] inline in the caller's group and returns its value, so the state it reads belongs to
 * the caller's scope (a value-returning composable lambda has no restart group of its own).
 */
internal fun <T> readIn(composer: Composer, read: @Composable () -> T): T =
    (read as (Composer, Int) -> T).invoke(composer, 0)
