package app.di

import com.akamai.android.calviren.EaaApplication
import app.auth2.invoke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun EaaApplication.applicationStart(scope: CoroutineScope) {
	seedLoginData()
	val notifications = postingAppStateNotifications
	// Posting runs in the given scope, so this returns without waiting for it.
	scope.launch {
		notifications()
	}
}

/**
 * The start coroutine that EaaApplication launches; its body is applicationStart, run in the
 * coroutine's own scope.
 */
class ApplicationStartCoroutine(
	private val application: EaaApplication,
	@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = application.applicationStart(scope)
}
