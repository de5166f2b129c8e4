package app.di

import android.content.SharedPreferences
import app.eaa.signal.SignalFlow
import app.policy.SettingsStore
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import feature.login.EtpCodeStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The application component's way to the activity side of its graph: Hilt's real managers build
 * the retained component (ProviderHolder), which builds the activity component (ServiceRegistry),
 * which injects MainActivity and gives its view-model factory the view-model component
 * (DataModule, whose ServiceSwitchProvider makes the view models).
 */
object ActivityComponents {
    @JvmStatic
    fun retainedComponentBuilder(component: AppComponent): ActivityRetainedComponentBuilder = RetainedComponentBuilder(component)

    /** The kept ETP activation code ("" when none), again after every change of the encrypted settings. */
    @JvmStatic
    fun activationCodes(store: SettingsStore): SignalFlow {
        val codes = callbackFlow<Any?> {
            val reader = EtpCodeStore(store)
            send(reader.getSettings().etpCode)
            // Only a change of the code itself is read again: a read while other keys are
            // removed could meet the code half removed.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == EtpCodeStore.KEY) launch { send(reader.getSettings().etpCode) }
            }
            val prefs = store.preferences
            prefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()
        return object : SignalFlow, Flow<Any?> by codes {}
    }
}

/** ActivityRetainedComponentBuilder: the retained component (ProviderHolder) of an activity. */
class RetainedComponentBuilder(private val singletonComponent: AppComponent) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): dagger.hilt.android.components.ActivityRetainedComponent = ProviderHolder(singletonComponent)
}
