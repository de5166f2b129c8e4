package app.di

import com.akamai.android.calviren.EaaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun EaaApplication.applicationStart(scope: CoroutineScope) {
	seedLoginData.seed()
	val notifications = postingAppStateNotifications
	// Posting runs in the given scope, so this returns without waiting for it.
	scope.launch {
		notifications.post()
	}
}
