/*
 * Routes each value a flow emits to one of about twenty handlers, chosen by a fixed integer picked
 * at construction, with two untyped slots holding whatever that handler needs. Some handlers turn
 * stored database rows, policies, alerts or activities into model objects and pass them to a
 * downstream collector in primary. Others follow UI interaction events to update pressed, hovered
 * or focused state, ripples or animations. A few act as flow operators: they run a side action,
 * filter, take the first match, or record a failure. Every slot is cast unchecked on each
 * emission, so a wrong pairing of index and slots only fails at the first emitted value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.eaa.signal

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.activation2.DatabaseRepository
import app.activation2.TextFormats
import app.anim.SampleTrack
import app.collection.ListHolder
import app.continuation.Callback
import app.db.DotEntity
import app.db.EtpConfigEntity
import app.db.EtpPolicyEntity
import app.db.SettingEntity
import app.db.SignalEntity
import app.etp.DotRepository
import app.etp.EtpConfigRepository
import app.etp.EtpPolicyRepository
import app.format.LineTransform
import app.format.TextDiffer
import app.graphics.Size
import constraints.ConstraintsListener
import app.hostnames.ConstraintsState
import app.indication.Helper
import logging.LogTags
import app.mapping.Mapper
import app.node.Registry
import app.policy.ClientPolicy
import app.policy.FeatureState
import app.policy.LogLevel
import app.prefs.Keys
import app.prefs.StoredValue
import app.press.Tracker
import app.ripple.ActivityHolder
import app.ripple.Density
import app.ripple.Notifier
import app.ripple.NotifierFactory
import app.ripple.ViewHolder
import app.selection.SampleJob
import app.hostnames.SessionManager
import app.session.SessionTask
import app.state.ProcessFlags
import app.auth2.SessionConfig
import app.ui.Holder
import app.util2.errorEtp
import app.ztc.list.ActivityDay
import app.ztc.list.ActivityGroup
import app.ztc.list.AlertDay
import app.ztc.list.AlertGroup
import app.ztc.model.Activity2
import app.ztc.model.Alert
import app.ztc.model.Level
import app.ztc.model.Settings2
import app.ztc.model.Tri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.datetime.toLocalDateTime

/**
 * [FlowCollector] whose handling of each emitted value is picked by [stateIndex].
 */
class ResumeDispatch(
    val stateIndex: Int,
    val primary: Any,
    val secondary: Any,
) : FlowCollector<Any?> {

    /**
     * Handler 18: the action runs on each value, then the value goes on to the collector
     * unchanged.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(18, collector, action)

    /**
     * Handler 17: the predicate goes into primary and the holder that receives the result into
     * secondary.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(17, predicate, result)

    /**
     * The arguments are swapped when stored: the collector becomes primary and the predicate
     * secondary, which is the order handler 16 reads them in.
     */
    constructor(predicate: Callback, collector: FlowCollector<Any?>) : this(16, collector, predicate)

    override suspend fun emit(value: Any?) {
        // Each emission is handled on the caller's coroutine, so a throw from a handler ends the
        // upstream collection.
        runCase(value)
    }

    private suspend fun runCase(value: Any?) {
        when (stateIndex) {
            0 -> {
                // Each signal row is mapped with the settings of the task in secondary, and the
                // whole list is emitted at once, so an empty list is emitted as an empty list.
                val src = value as List<SignalEntity>
                (primary as FlowCollector<Any?>).emit(
                    src.map { Mapper.map(it, (secondary as EtpConfigSyncTask).settings) }
                )
            }
            1 -> {
                // A missing row is emitted as null; a decode failure is not caught here and goes
                // up to the flow.
                val entity = value as EtpConfigEntity?
                val config = entity?.let {
                    val repository = secondary as EtpConfigRepository
                    repository.json.decodeFromString(repository.serializer, it.data)
                }
                (primary as FlowCollector<Any?>).emit(config)
            }
            2 -> {
                // Decodes like the config branch: a null row becomes null, and a decode error
                // propagates.
                val entity = value as DotEntity?
                val response = entity?.let {
                    val repository = secondary as DotRepository
                    repository.json.decodeFromString(repository.serializer, it.data)
                }
                (primary as FlowCollector<Any?>).emit(response)
            }
            // Only the exact stored string "true" gives true; a missing row or any other text
            // gives false.
            3 -> (primary as FlowCollector<Any?>).emit((value as SettingEntity?)?.value == "true")
            4 -> {
                // Unlike the two decode branches above, a decode error here is logged and the
                // policy is emitted as null.
                val entity = value as EtpPolicyEntity?
                var policy: Any? = null
                if (entity != null) {
                    try {
                        val repository = secondary as EtpPolicyRepository
                        policy = repository.json.decodeFromString(repository.serializer, entity.data)
                    } catch (e: Exception) {
                        errorEtp(LogTags.TAG, e, "EtpPolicyRepository")
                    }
                }
                (primary as FlowCollector<Any?>).emit(policy)
            }
            5 -> {
                // Keeps a list of hover, focus and press interactions that are still open, then
                // turns it into a bit mask: focus 1, hover 2, press 4.
                val event = value as Interaction
                val isSaving = event is HoverInteraction.Enter || event is FocusInteraction.Focus ||
                    event is PressInteraction.Press
                val list = primary as ListHolder
                // An ending event removes the start event it refers to, so a start that is never
                // ended stays in the list.
                if (isSaving) list.add(event) else when (event) {
                    is HoverInteraction.Exit -> list.remove(event.enter)
                    is FocusInteraction.Unfocus -> list.remove(event.focus)
                    is PressInteraction.Release -> list.remove(event.press)
                    is PressInteraction.Cancel -> list.remove(event.press)
                }
                val items = list.items
                val size = list.size
                var flags = 0
                // Worked example: hover enter and then press leave both events in the list, giving
                // 2 or 4 = 6; a release then removes the press and the mask drops to 2.
                for (i in 0 until size) when (items[i] as Interaction) {
                    is HoverInteraction.Enter -> flags = flags or 2
                    is FocusInteraction.Focus -> flags = flags or 1
                    is PressInteraction.Press -> flags = flags or 4
                }
                (secondary as ProcessFlags).state.update(flags)
            }
            6 -> {
                // Moves the tracked offset toward a new value, animating only vertical moves
                // between two specified offsets.
                val newValue = value as Offset
                val state = primary as SampleTrack
                val old = state.value as Offset
                // Example: from (0,10) to (0,40) launches an animation job; from (0,10) to (5,10),
                // or to or from an unspecified offset, snaps at once.
                if (old.isSpecified && newValue.isSpecified &&
                    old.y != newValue.y
                ) {
                    (secondary as CoroutineScope).launch(block = SampleJob(state, newValue))
                } else {
                    state.snapTo(newValue)
                }
            }
            7 -> {
                // Builds a Settings2 snapshot from the client policy, turning each stored
                // timestamp into an instant through the session manager.
                val policy = value as ClientPolicy
                val idpBase = policy.getIdpBase()
                val logLevel = policy.getLogLevel()
                // HIGH and MEDIUM keep their levels; every other log level, including any added
                // later, becomes Low.
                val level = when (logLevel) {
                    LogLevel.HIGH -> Level.High
                    LogLevel.MEDIUM -> Level.Medium
                    else -> Level.Low
                }
                val etpEnabled = policy.getEtpEnabled()
                val username = policy.getUsername()
                val policyUpdatedAt = policy.getPolicyUpdatedAt()
                val outer = secondary as SessionManager
                val policyUpdatedInstant = SessionManager.toInstant(outer, policyUpdatedAt)
                val lastSignalDate = policy.getLastSignalDate()
                val lastSignalInstant = SessionManager.toInstant(outer, lastSignalDate)
                val dpsEndpoint1 = policy.getDpsEndpoint1()
                val dpsEndpoint2 = policy.getDpsEndpoint2()
                val authorizationEndpoint = policy.getAuthorizationEndpoint()
                val tokenEndpoint = policy.getTokenEndpoint()
                val bindingRequired = policy.getBindingRequired()
                val eaaVpnOn = policy.getEtpIdpEnabled()
                val idpReevaluate = policy.getEtpUcsEnabled()
                // Only UNSPECIFIED gives UNDEFINED and only ENABLED gives TRUE; every other state
                // counts as FALSE.
                val idpReevaluateTri = when (idpReevaluate) {
                    FeatureState.UNSPECIFIED -> Tri.UNDEFINED
                    FeatureState.ENABLED -> Tri.TRUE
                    else -> Tri.FALSE
                }
                val eaaDisableIsManualUser = policy.getEaaDisabledByUser()
                val connectorConfig = policy.getEtpConfigSyncAt()
                val connectorConfigInstant = SessionManager.toInstant(outer, connectorConfig)
                val appConfig = policy.getEtpPolicySyncAt()
                val appConfigInstant = SessionManager.toInstant(outer, appConfig)
                val authExpirationTS = policy.getAnswerXTokenExpiry()
                val authExpirationTSInstant = SessionManager.toInstant(outer, authExpirationTS)
                val debugLogging = policy.getDebugLogging()
                val samplingStartTS = policy.getReportSentAt()
                val samplingStartTSInstant = SessionManager.toInstant(outer, samplingStartTS)
                val onPremises = policy.getOnPremises()
                // The arguments go by position, so their order must match the Settings2
                // constructor exactly.
                val settings = Settings2(
                    level,
                    etpEnabled,
                    idpBase,
                    authorizationEndpoint,
                    tokenEndpoint,
                    username,
                    bindingRequired,
                    eaaVpnOn,
                    idpReevaluateTri,
                    eaaDisableIsManualUser,
                    debugLogging,
                    onPremises,
                    policyUpdatedInstant,
                    dpsEndpoint1,
                    dpsEndpoint2,
                    lastSignalInstant,
                    connectorConfigInstant,
                    appConfigInstant,
                    authExpirationTSInstant,
                    samplingStartTSInstant,
                )
                (primary as FlowCollector<Any?>).emit(settings)
            }
            8 -> {
                val event = value as Interaction
                // A press starts a ripple notifier and records it as active; release and cancel
                // finish that active notifier; any other event goes to the state layer.
                val inner = primary as ActivityHolder
                when (event) {
                    is PressInteraction.Press -> {
                        // The notifier container is created on the first press and kept on the
                        // holder for later ones.
                        val n = inner.container ?: NotifierFactory.create(inner.host).also {
                            inner.container = it
                        }
                        val notifier = n.obtain(inner)
                        val paddingValues = inner.color.value as Size
                        val padding = inner.alpha.value as Density
                        val layoutDirection = inner.invalidateCallback
                        notifier.start(
                            event,
                            inner.bounded,
                            inner.rippleSize,
                            inner.radius,
                            paddingValues.packedValue,
                            padding.pressedAlpha,
                            layoutDirection,
                        )
                        // Only the latest notifier is kept, so a release always finishes the most
                        // recent press.
                        inner.activeNotifier.value = notifier
                    }
                    is PressInteraction.Release -> (inner.activeNotifier.value as Notifier?)?.release()
                    is PressInteraction.Cancel -> (inner.activeNotifier.value as Notifier?)?.release()
                    else -> inner.stateLayer.handleInteraction(event, secondary as CoroutineScope)
                }
            }
            9 -> {
                val event = value as Interaction
                // Presses are handled at once while the holder is attached, and queued otherwise;
                // other events go to a state layer created on first use.
                val vh = primary as ViewHolder
                if (event is PressInteraction) {
                    if (vh.attached) vh.handlePress(event) else vh.pendingInteractions.add(event)
                } else {
                    // Creating the state layer also asks for a redraw, so its first visual state
                    // gets drawn.
                    val notifier = vh.stateLayer ?: Helper(vh.config, vh.bounded).also {
                        Registry.invalidateDraw(vh)
                        vh.stateLayer = it
                    }
                    notifier.handleInteraction(event, secondary as CoroutineScope)
                }
            }
            10 -> {
                val event = value as Interaction
                // Counts presses still down, so several pointers keep the holder pressed until all
                // of them are released or cancelled.
                val counter = primary as Ref.IntRef
                when (event) {
                    is PressInteraction.Press -> counter.element++
                    is PressInteraction.Release -> counter.element--
                    is PressInteraction.Cancel -> counter.element--
                }
                val holder = secondary as Holder
                val isEnabled = counter.element > 0
                // Example: two presses and one release leave the count at 1, so pressed stays true
                // and no refresh happens.
                if (holder.pressed != isEnabled) {
                    holder.pressed = isEnabled
                    Registry.refresh(holder)
                }
            }
            11 -> {
                val event = value as Interaction
                // The tracker's map links each original press to its shifted copy; this is what
                // ties the later release or cancel to the copy.
                val tracker = secondary as Tracker
                // presses are re-emitted shifted by the tracker's offset; release and cancel refer to the shifted press
                val mapped = when (event) {
                    is PressInteraction.Press -> PressInteraction.Press(
                        event.pressPosition - tracker.offset,
                    ).also { tracker.presses[event] = it }

                    is PressInteraction.Cancel -> {
                        // If the press was never recorded, the cancel is passed on unchanged.
                        val original = tracker.presses.remove(event.press)
                        original?.let {
                            PressInteraction.Cancel(it)
                        } ?: event
                    }

                    is PressInteraction.Release -> {
                        // The press is removed from the map here, so each press is matched only
                        // once and the map does not grow.
                        val original = tracker.presses.remove(event.press)
                        original?.let {
                            PressInteraction.Release(it)
                        } ?: event
                    }

                    else -> event
                }
                (primary as FlowCollector<Any?>).emit(mapped)
            }
            12 -> {
                // Collapses repeated alerts and groups them by calendar day in the repository's
                // time zone.
                val alerts = value as List<Alert>
                // newest alert of each title/description pair with its count, then grouped by day
                val groups = alerts
                    .groupBy { it.title to it.description }
                    .map { (_, same) -> AlertGroup(same.maxBy { it.occurredAt }, same.size) }
                // Example: three alerts with the same title and description, two on Monday and the
                // newest on Tuesday, become one group of count 3 under Tuesday.
                val timeZone = (secondary as DatabaseRepository).timeZone
                val days = groups
                    .groupBy { it.alert.occurredAt.toLocalDateTime(timeZone).date }
                    .map { (date, items) -> AlertDay(date, items) }
                (primary as FlowCollector<Any?>).emit(days)
            }
            13 -> {
                // Works like the alert branch, but each newest activity also has its title and
                // description rewritten line by line.
                val activities = value as List<Activity2>
                val differ = secondary as TextDiffer
                // newest activity of each title/description pair with its count, then grouped by day
                val groups = activities
                    .groupBy { it.title to it.description }
                    .map { (_, same) ->
                        var latest = same.maxBy { it.occurredAt }
                        try {
                            // The title and description are split into lines, transformed, and
                            // joined with newlines; mode 0 is used for the title and 1 for the
                            // description.
                            val titleLines = TextFormats.splitter.split(latest.title)
                            val descriptionLines = TextFormats.splitter.split(latest.description)
                            val title = titleLines.joinToString("\n", transform = LineTransform(latest, differ, 0))
                            val description =
                                descriptionLines.joinToString("\n", transform = LineTransform(latest, differ, 1))
                            // All fields other than title and description are copied, so the key
                            // and timestamp still name the same activity.
                            latest = Activity2(
                                latest.key,
                                title,
                                description,
                                latest.occurredAt,
                                latest.category,
                                latest.level,
                            )
                        } catch (e: Exception) {
                            // the activity is kept as it was
                        }
                        // If the rewrite throws, latest still refers to the unchanged newest
                        // activity, so the group is kept rather than dropped.
                        ActivityGroup(latest, same.size)
                    }
                // Day grouping uses the differ's time zone, so the day an activity falls on
                // depends on that zone.
                val days = groups
                    .groupBy { it.activity.occurredAt.toLocalDateTime(differ.timeZone).date }
                    .map { (date, items) -> ActivityDay(date, items) }
                (primary as FlowCollector<Any?>).emit(days)
            }
            // Passes each constraints state to the listener, together with the session task held
            // in secondary.
            14 -> (primary as ConstraintsListener).onConstraintsChanged(
                secondary as SessionTask,
                value as ConstraintsState,
            )
            // Passes values on; a downstream throw is stored in the holder before it is rethrown,
            // so the caller can tell a downstream failure from an upstream one.
            15 -> try {
                (primary as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (secondary as Ref.ObjectRef<Throwable?>).element = e
                throw e
            }

            // Passes values on while the callback accepts them; the first rejected value stops
            // collection and is not emitted.
            16 -> if ((secondary as Callback).invoke(value)) {
                (primary as FlowCollector<Any?>).emit(value)
            } else {
                // Throwing with this collector as owner lets the code that catches it confirm the
                // abort came from here.
                throw AbortFlowException(this)
            }

            // Values failing the predicate are dropped; the first match is stored and ends
            // collection.
            17 -> if ((primary as suspend (Any?) -> Boolean).invoke(value)) {
                (secondary as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }

            // The action runs before the emit, so it sees each value before anything downstream
            // does.
            18 -> {
                (secondary as suspend (Any?) -> Unit).invoke(value)
                (primary as FlowCollector<Any?>).emit(value)
            }
            19 -> {
                // Reads one string entry from the session config and emits it wrapped, so a
                // missing entry arrives as a wrapped null.
                val stored = (value as SessionConfig).get(Keys.KEY) as String?
                (primary as FlowCollector<Any?>).emit(StoredValue(stored))
            }
            else -> {
                // Any index not matched above lands here: this branch tracks focus and sets the
                // state to true while at least one focus has not been ended by its unfocus.
                val event = value as Interaction
                val seen = primary as ArrayList<Interaction>
                when (event) {
                    is FocusInteraction.Focus -> seen.add(event)
                    is FocusInteraction.Unfocus -> seen.remove(event.focus)
                }
                (secondary as MutableState<Boolean>).value = seen.isNotEmpty()
            }
        }
    }
}
