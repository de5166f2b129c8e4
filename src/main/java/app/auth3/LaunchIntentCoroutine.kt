/*
 * Hands the intent held in field e of an a_2 result to handleIntent.
 */
package app.auth3

import g.a_2

internal suspend fun AuthCoordinator.launchIntentCoroutine(result: a_2) {
    val intent = result.e

    handleIntent(intent)
}
