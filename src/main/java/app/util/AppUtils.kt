@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import action.Action
import action.CompletedAction
import action.FailedAction
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.InputFilter
import android.util.Log
import android.util.Size
import android.util.SizeF
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kotlinx.datetime.toJavaLocalDate
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.calviren.model.PostureSignalTask as ApiException
import cards.InfoCardActions
import cards.SplashContent
import com.google.protobuf.InvalidProtocolBufferException
import dialogs.InstallVpnDialog
import dialogs.NotificationPermissionRequest
import dialogs.VpnConsentRequest
import form.FormField
import java.io.Serializable
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import navhost.AppNavGraph
import app.calviren.model.ApiResult
import app.calviren.model.ApiError as ErrorResult
import app.ztc.model.ConnectionState
import app.ztc.model.PostNotification
import state.ProtectionState
import status.ActionBanner
import status.ArgumentAction
import status.ConnectingCardContent
import status.ContextAction
import status.DialogAction
import status.DismissAction
import status.InfoCardHeader
import status.InstallAction
import status.SimpleAction
import status.StatusCardContent
import theme.AppColors

abstract class AppUtils {
    companion object {

        const val DEFAULT_INDEX = 0

        /** Creates a coroutine from [block] with [receiver] that resumes [completion], without interception. */
        @JvmStatic
        fun <T> interceptContinuation(
            receiver: Continuation<*>,
            completion: Continuation<T>,
            block: suspend Continuation<*>.() -> T
        ): Continuation<Unit> {
            // The coroutine comes back created but not started: resuming the returned continuation
            // with Unit runs block with receiver as its receiver, and block's value or exception
            // goes to completion. No interceptor wraps it, so it runs on whichever thread resumes
            // it unless it is first passed through interceptedContinuation.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /** Encodes a raw value in milliseconds: shifted left with the lowest bit set. */
        @JvmStatic
        fun toOverflowRepr(value: Long): Long = (value shl 1) + 1

        /** Returns a duration from the raw value in milliseconds. */
        @JvmStatic
        fun durationOfMillis(millis: Long): Long =
            if (millis in -4611686018426L..4611686018426L) durationOfNanos(millis * 1_000_000)
            else toOverflowRepr(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))

        /** Returns a duration from the raw value in nanoseconds. */
        @JvmStatic
        fun durationOfNanos(nanos: Long): Long =
            nanos shl 1

        /**
         * Evaluates the COROUTINE_SUSPENDED marker and discards it, so a call returns nothing and
         * changes no state.
         */
        @JvmStatic
        fun touchSuspended() {
            COROUTINE_SUSPENDED
        }

        /** Builds a future whose completer is handed to [resolver]; a failure while attaching fails the future. */
        @JvmStatic
        fun toFuture(resolver: androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>): com.google.common.util.concurrent.ListenableFuture<Any?> {
            // The completer is tied to the future before resolver is called; a failure while
            // attaching fails the future (concurrent-futures' CallbackToFutureAdapter).
            return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(resolver)
        }

        @JvmStatic
        fun isPending(action: Action): Boolean {
            // Any action that is neither a CompletedAction nor a FailedAction counts as pending;
            // is-checks also match subclasses of those two, and any new Action type starts out
            // pending.
            return action !is CompletedAction && action !is FailedAction
        }

        /** Strips trailing dots from [pkg]. */
        @JvmStatic
        fun stripTrailingSegment(pkg: String): String {
            // Scans backwards for the last character that is not a dot and cuts just after it:
            // "a.b.." stops at index 2 and gives "a.b", while "..." or an empty string never finds
            // one and falls through to the empty result.
            for (i in pkg.lastIndex downTo 0) {
                if (pkg[i] != '.') {
                    return pkg.substring(0, i + 1)
                }
            }
            return ""
        }

        /** Finds the first semantics node in the chain of [layoutNode] that merges its descendants. */
        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: androidx.compose.ui.node.LayoutNode): androidx.compose.ui.node.SemanticsModifierNode? {
            // The !! requires the modifier chain to have a head. If bit 8 of the head's
            // aggregateChildKindSet is clear, no node from the head down carries that bit, the
            // walk is skipped entirely and the result stays null.
            var head: Modifier.Node? = layoutNode.nodes.head as Modifier.Node
            var result: Modifier.Node? = null
            if ((head!!.aggregateChildKindSet and 8) != 0) {
                search@ while (head != null) {
                    // Only chain nodes whose own kindSet has bit 8 are examined; the inner loop
                    // then looks at the node itself and, for delegating nodes, at their delegates.
                    if ((head.kindSet and 8) != 0) {
                        var current: Modifier.Node? = head
                        var stack: androidx.compose.runtime.collection.MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is androidx.compose.ui.node.SemanticsModifierNode) {
                                // A semantics node that does not merge its descendants is passed
                                // over, and the search moves on to stacked delegates or the next
                                // chain node.
                                if (current.shouldMergeDescendantSemantics) {
                                    result = current
                                    break@search
                                }
                            } else if ((current.kindSet and 8) != 0 && current is androidx.compose.ui.node.DelegatingNode) {
                                // Delegates carrying bit 8 are followed without a stack while
                                // there is only one: the first match becomes current. From the
                                // second match on, the first match (still in current) and each
                                // later match are pushed and current is cleared, so the stack
                                // decides the order.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                // The stack is allocated only when one node has two
                                                // or more matching delegates, starting with room for
                                                // 16 entries.
                                                stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate the loop restarts on it
                                // directly. With none or several, the next node is popped from the
                                // stack, last pushed first, so several delegates are visited from
                                // the last to the first.
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    // Once no node below the current head carries bit 8, the rest of the chain
                    // cannot hold a match and the walk stops.
                    if ((head.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    head = head.child
                }
            }
            // Null when the chain holds no semantics node that merges its descendants.
            return result as androidx.compose.ui.node.SemanticsModifierNode?
        }

        /** Returns the selected part of [value]. */
        @JvmStatic
        fun getSelectedText(value: TextFieldValue): AnnotatedString {
            // Selection min and max are used, so a reversed selection behaves the same: with text
            // "hello" and a selection from 4 back to 1 the result is "ell"; a collapsed cursor
            // gives an empty string.
            return value.annotatedString.subSequence(value.selection.min, value.selection.max)
        }

        /** Returns up to [n] characters after the selection of [value]. */
        @JvmStatic
        fun getTextAfter(value: TextFieldValue, n: Int): AnnotatedString {
            // The end is capped at the text length: with "hello", selection end 3 and n = 10, the
            // range is 3..5 and the result is "lo".
            return value.annotatedString.subSequence(
                value.selection.max,
                minOf(value.selection.max + n, value.annotatedString.text.length)
            )
        }

        /** Returns up to [n] characters before the selection of [value]. */
        @JvmStatic
        fun getTextBefore(value: TextFieldValue, n: Int): AnnotatedString {
            // The start is floored at 0: with selection start 1 and n = 3, the range is 0..1 and
            // only the first character comes back.
            return value.annotatedString.subSequence(maxOf(0, value.selection.min - n), value.selection.min)
        }

        @JvmStatic
        fun stopSession(observer: B6.y_2) {
            observer.k()
        }

        @JvmStatic
        fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // The continuation is wrapped by the ContinuationInterceptor of its context, usually a
            // dispatcher, so resuming it goes through that dispatcher; a context with no
            // interceptor gives back the continuation itself.
            return continuation.intercepted()
        }

        /** Returns true if [field] is present and its text is not empty. */
        @JvmStatic
        fun isNotBlankValue(field: FormField?): Boolean {
            // Only the length is tested, so text made only of spaces counts as present; a null
            // field gives false.
            return field != null && field.text.length > 0
        }

        /** Returns true if [field] has text and is checked. */
        @JvmStatic
        fun isRequiredAndFilled(field: FormField?): Boolean {
            // The field must have text and be checked: an unchecked field with text, a checked
            // field with empty text, or null all give false.
            return field != null && isNotBlankValue(field) && field.checked
        }

        /** Returns true if [field] is missing, has no text, or is checked. */
        @JvmStatic
        fun isOptionalOrFilled(field: FormField?): Boolean {
            // This is the exact negation of "has text and is unchecked": null, empty text or a
            // checked field give true, and only an unchecked field with text gives false.
            return field == null || !isNotBlankValue(field) || field.checked
        }

        /** Returns true if all corner radii of [rect] are equal and circular. */
        @JvmStatic
        fun isUniformRect(rect: RoundRect): Boolean {
            // Each of the eight radius components must equal topLeft.x. Radii of (8, 8) on all
            // corners pass, while a single corner of (8, 6) makes the nested checks fall through
            // to false; the first mismatch skips the remaining corners.
            val topLeft = rect.topLeftCornerRadius
            if (topLeft.x == topLeft.y) {
                val topRight = rect.topRightCornerRadius
                if (topLeft.x == topRight.x && topLeft.x == topRight.y) {
                    val bottomRight = rect.bottomRightCornerRadius
                    if (topLeft.x == bottomRight.x && topLeft.x == bottomRight.y) {
                        val bottomLeft = rect.bottomLeftCornerRadius
                        if (topLeft.x == bottomLeft.x && topLeft.x == bottomLeft.y) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /** Configures [builder] with a TLS 1.2 socket factory that presents [cert] and [key] as client credentials. */
        @JvmStatic
        fun installClientCertificate(builder: T6.t_2, cert: String, key: PrivateKey) {
            // The same char array protects the key entry in the in-memory store and unlocks it in
            // the key manager factory, so both uses must stay in step.
            val keyStorePass = "secret".toCharArray()
            val trustManagerFactory =
                TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the trust manager factory load the platform's default trusted
            // certificates, so server certificates are checked against the system store.
            trustManagerFactory.init(null as KeyStore?)
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with a null stream creates an empty key store that exists only in memory.
            keyStore.load(null, keyStorePass)
            val cf = CertificateFactory.getInstance("X.509")
            // The certificate text is read as UTF-8 bytes. CertificateFactory accepts PEM or DER
            // encoding and throws CertificateException for anything else.
            val certificate = cf.generateCertificate(cert.byteInputStream()) as X509Certificate
            // The private key is stored under the alias "client" with a one-element chain holding
            // only this certificate, so the key manager presents that certificate alone.
            keyStore.setKeyEntry("client", key, keyStorePass, arrayOf(certificate))

            val keyManagerFactory =
                KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, keyStorePass)
            val keyManagers = keyManagerFactory.keyManagers
            // The context is requested for TLSv1.2; the null third argument leaves the choice of
            // SecureRandom to the provider.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(keyManagers, trustManagerFactory.trustManagers, null)
            val socketFactory = sslContext.socketFactory
            // The first trust manager is cast to X509TrustManager and passed to builder.e together
            // with the socket factory built from the same trust managers.
            val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
            builder.e(socketFactory, trustManager)
        }

        @JvmStatic
        fun endSessionFor(observer: B6.y_2) {
            observer.h()
        }

        /** Returns an empty list for an empty [map]; any entry makes it fail. */
        @JvmStatic
        fun filterKeys(map: Map<*, *>, c: (String) -> Boolean): ArrayList<String> {
            // Nothing is ever added to filtered, so for an empty map the loop below has no keys, c
            // is never called, and an empty list comes back.
            val filtered = LinkedHashMap<String, Any>()
            val iterator = map.entries.iterator()
            if (!iterator.hasNext()) {
                val answer = ArrayList<String>()
                val keys = filtered.keys
                for (k in keys) {
                    if (c(k)) answer.add(k)
                }
                return answer
            }
            // Only the first entry is examined: a null value throws NullPointerException, any
            // other value throws ClassCastException, and c never runs.
            if (iterator.next().value == null) {
                throw NullPointerException()
            }
            throw ClassCastException()
        }

        /**
         * Returns [Long] value represented by this decimal string or [Long.MAX_VALUE]
         * for overflowing positive values or [Long.MIN_VALUE] for overflowing negative values.
         */
        @JvmStatic
        fun parseLongOrMax(s: String): Long {
            val length = s.length
            // A leading '+' or '-' is left out of the length count. More than 16 characters after
            // it, all digits, saturate at once, even when Long could hold the value:
            // "-12345678901234567" gives Long.MIN_VALUE.
            val start = if (length > 0 && s[0] in "+-") 1 else 0
            if (length - start > 16) {
                var allDigits = true
                for (i in start..<s.length) {
                    val it = s[i]
                    if (it !in '0'..'9') {
                        allDigits = false
                        break
                    }
                }
                if (allDigits) {
                    // The sign test looks only at s[0], so only a leading '-' saturates downward;
                    // '+' and an unsigned string both give Long.MAX_VALUE.
                    return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // Shorter or non-digit input goes to toLong, which throws NumberFormatException for
            // anything that is not a decimal number, including the empty string and a lone sign; a
            // leading '+' is removed before the parse.
            if (s.startsWith("+")) {
                return s.substring(1).toLong()
            }
            return s.toLong()
        }

        @Composable
        @JvmStatic
        fun SplashLogo() {
            // The surface fills the available space, with 8 dp padding at the sides, 20 dp at the
            // top and none at the bottom.
            Surface(
                modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 20.dp, end = 8.dp),
                shape = MaterialTheme.shapes.extraSmall,
                color = k0.q_2.f
            ) {
                SplashContent()
            }
        }

        /** Runs [predicate] on [list] through the retrying call; failures become an [ErrorResult]. */
        @JvmStatic
        suspend fun invokeWithRetry(
            times: Int = 2,
            predicate: (List<Any?>) -> Any?,
            list: List<Any?> = emptyList()
        ): ApiResult<*> {
            // The lambda closes over list, so every call of it passes predicate the same list;
            // times is handed on unchanged and defaults to 2.
            return try {
                app.util3.ComposeUtils.retryWithDefaultBackoff(times) { predicate(list) } as ApiResult<*>
            } catch (e: ApiException) {
                // An API failure keeps its code. Cancellation is rethrown. Any other exception,
                // including a result that is not an ApiResult, maps to -1.
                ErrorResult(e.code, null)
            } catch (e: CancellationException) {
                // This catch has to come before the generic one. CancellationException is an
                // Exception, so the generic catch would otherwise turn a cancelled coroutine into
                // ErrorResult(-1) instead of letting the cancellation propagate.
                throw e
            } catch (e: Exception) {
                ErrorResult(-1, null)
            }
        }

        /** Shows [content] in a dialog window that is dismissed when it leaves the composition. */
        @Composable
        @JvmStatic
        fun ShowDialog(onDismissRequest: () -> Unit, properties: androidx.compose.ui.window.DialogProperties, content: @Composable () -> Unit) {
            // ui's Dialog builds the window (kept per view and density, with a saved id), shows it
            // while in the composition and updates its parameters after each composition.
            androidx.compose.ui.window.Dialog(onDismissRequest, properties, content)
        }

        @Composable
        @JvmStatic
        fun SnackbarNavHost(
            navController: androidx.navigation.NavHostController,
            modifier: Modifier,
            snackbarHostState: androidx.compose.material3.SnackbarHostState,
            startDestination: String = "activity_route"
        ) {
            // Keyed on snackbarHostState, the same AppNavGraph instance survives recompositions.
            // RouteNavHost remembers its built graph by builder, so only a new instance here,
            // created for a new host state, makes it build the graph again.
            val navGraph = remember(snackbarHostState) { AppNavGraph(0, snackbarHostState) }
            // Transitions are left to RouteNavHost's defaults: 700 ms fade-in and fade-out.
            RouteNavHost(navController, modifier, startDestination = startDestination, builder = navGraph)
        }

        @JvmStatic
        fun resetSession(observer: B6.y_2) {
            observer.j()
        }

        /**
         * Top to bottom, the screen shows the notification-permission card, one element chosen by
         * applicationState's position, an optional proxy banner, and one element chosen by
         * etpState's position, with 4 dp spacers only in the state combinations tested below.
         * Cards are chosen by ordinal, so reordering the constants of either enum changes which
         * card appears.
         */
        @Composable
        @JvmStatic
        fun ProtectionStatusScreen(
            applicationState: ConnectionState,
            etpState: ProtectionState,
            eaaToggleState: ConnectionState,
            postNotificationPermission: PostNotification,
            onReLogin: () -> Unit,
            onInstallVpn: () -> Unit,
            onTryAgain: () -> Unit,
            onNavigateToDestination: (String) -> Unit,
            onEnableProtection: () -> Unit,
            onEnableProxy: () -> Unit,
            onPermissionResult: (Boolean) -> Unit
        ) {
            val context = LocalContext.current
            // From here on the onInstallVpn parameter is shadowed: the install dialog's
            // InstallAction and the position-6 card's SimpleAction both receive the value
            // VpnConsentRequest returns, not the callback passed in.
            val onInstallVpn = VpnConsentRequest(onInstallVpn)
            // Keyed on applicationState, so every state change draws a fresh random key.
            // InstallVpnDialog receives that key, and DialogAction at positions 7 and 8 gets the
            // same MutableState.
            val dialogKey = remember(applicationState) { mutableIntStateOf(Random.nextInt()) }
            // Also keyed on applicationState, so the dialog flag resets on every state change:
            // true for the two no-profile states and false for all others, whether or not the
            // dialog was closed before.
            val showInstallDialog = remember(applicationState) {
                mutableStateOf(
                    applicationState == ConnectionState.NoVpnProfile
                            || applicationState == ConnectionState.SessionExpiredNoVpnProfile
                )
            }
            // Not keyed, so installRequested outlives state changes. Its value enables the buttons
            // of the position-7 and position-8 cards, and InstallAction and DismissAction both
            // receive it.
            val installRequested = remember { mutableStateOf(false) }
            if (showInstallDialog.value) {
                // Remembered per callback so the dialog's actions keep their identity across
                // recompositions; onDismiss needs no key because installRequested never changes
                // identity.
                val onConfirm = remember(onInstallVpn) { InstallAction(onInstallVpn, installRequested, 0) }
                val onDismiss = remember { DismissAction(installRequested, 0) }
                InstallVpnDialog(onConfirm, onDismiss, dialogKey.intValue)
            }
            val onPermissionGranted = remember(onPermissionResult) { ArgumentAction(onPermissionResult, 4) }
            val onPermissionDenied = remember(onPermissionResult) { ArgumentAction(onPermissionResult, 0) }
            // The permission request is composed on every pass, whatever the permission state;
            // both outcomes reach onPermissionResult through ArgumentAction, with 4 and 0 as the
            // second argument.
            NotificationPermissionRequest(onPermissionGranted, onPermissionDenied)
            if (!postNotificationPermission.granted) {
                // The settings action is built from the current Context and rebuilt when the
                // Context changes.
                val onOpenSettings = remember(context) { ContextAction(context, 0) }
                // Positional arguments: the third is the icon, and true enables the card's button.
                StatusCard(2131755284, 2131755285, 2131230837, true, onOpenSettings)
                if (!setOf(ConnectionState.OK, ConnectionState.Undefined).contains(applicationState)) {
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Cases follow declaration position in ConnectionState: positions 2 and 5 to 8 draw
            // something, and any other position draws nothing here.
            when (applicationState.ordinal) {
                2 -> ConnectingCard()
                5 -> {
                    // Positions 5 and 8 share title, description and icon; they differ only in the
                    // numbers passed to their two actions.
                    val title = stringResource(2131755242)
                    val description = stringResource(2131755241)
                    val onDetails = remember(onNavigateToDestination) { ArgumentAction(onNavigateToDestination, 1) }
                    val onLogin = remember(onReLogin) { SimpleAction(7, onReLogin) }
                    InfoCard(title, description, 2131230836, onDetails, onLogin)
                }
                6 -> {
                    // Position 6 shows a status card whose button stays disabled, with an action
                    // built on the VpnConsentRequest value.
                    val onInstall = remember(onInstallVpn) { SimpleAction(9, onInstallVpn) }
                    StatusCard(2131755286, 2131755288, isEnabled = false, buttonOnClick = onInstall)
                }
                7 -> {
                    // The button is enabled only once installRequested is true; its action
                    // receives the same dialogKey and showInstallDialog states that drive the
                    // dialog above.
                    val isEnabled = installRequested.value
                    val onShowDialog = remember(dialogKey, showInstallDialog) {
                        DialogAction(dialogKey, showInstallDialog, 1)
                    }
                    StatusCard(2131755287, 2131755288, isEnabled = isEnabled, buttonOnClick = onShowDialog)
                }
                // Position 8 stacks both cards: the sign-in info card, using 2 rather than 1 for
                // its details action and 8 rather than 7 for its login action, and the install
                // status card, using 0 rather than 1 for its dialog action.
                8 -> {
                    val title = stringResource(2131755242)
                    val description = stringResource(2131755241)
                    val onDetails = remember(onNavigateToDestination) { ArgumentAction(onNavigateToDestination, 2) }
                    val onLogin = remember(onReLogin) { SimpleAction(8, onReLogin) }
                    InfoCard(title, description, 2131230836, onDetails, onLogin)
                    val isEnabled = installRequested.value
                    val onShowDialog = remember(dialogKey, showInstallDialog) {
                        DialogAction(dialogKey, showInstallDialog, 0)
                    }
                    StatusCard(2131755287, 2131755288, isEnabled = isEnabled, buttonOnClick = onShowDialog)
                }
                else -> {}
            }
            // The proxy banner depends only on eaaToggleState and shows only for DisabledByUser.
            if (eaaToggleState == ConnectionState.DisabledByUser) {
                val onEnable = remember(onEnableProxy) { SimpleAction(10, onEnableProxy) }
                ActionButton(2131755102, 2131230835, onEnable)
            }
            // A 4 dp gap separates the two groups when applicationState is neither OK nor
            // Undefined and etpState is NotProtectedByIssue or DisabledByUser.
            if (!setOf(ConnectionState.OK, ConnectionState.Undefined).contains(applicationState)
                && setOf(ProtectionState.NotProtectedByIssue, ProtectionState.DisabledByUser).contains(etpState)
            ) {
                Spacer(Modifier.height(4.dp))
            }
            // Dispatch follows ProtectionState's declaration position: 4 gives an info card whose
            // second action is built on onTryAgain, 6 gives an enable banner, and other positions
            // draw nothing.
            when (etpState.ordinal) {
                4 -> {
                    val title = stringResource(2131755236)
                    val description = stringResource(2131755237)
                    val onDetails = remember(onNavigateToDestination) { ArgumentAction(onNavigateToDestination, 3) }
                    val onRetry = remember(onTryAgain) { SimpleAction(11, onTryAgain) }
                    InfoCard(title, description, 2131230828, onDetails, onRetry)
                }
                6 -> {
                    val onEnable = remember(onEnableProtection) { SimpleAction(12, onEnableProtection) }
                    ActionButton(2131755103, 2131230828, onEnable)
                }
                else -> {}
            }
        }

        @Composable
        @JvmStatic
        fun InfoCard(
            title: String,
            description: String,
            iconRes: Int,
            onAction1Click: () -> Unit,
            onAction2Click: () -> Unit
        ) {
            // The column is 126 dp tall, exactly the 78 dp header plus the 48 dp action row, so
            // the two surfaces fill it with no slack.
            Column(
                modifier = Modifier.fillMaxWidth().height(126.dp),
                verticalArrangement = A.l_2.c,
                horizontalAlignment = d0.b_2.o
            ) {
                Surface(modifier = Modifier.height(78.dp), color = MaterialTheme.colorScheme.error) {
                    InfoCardHeader(title, iconRes, description)
                }
                Surface(modifier = Modifier.height(48.dp), color = AppColors.ActionBackground) {
                    InfoCardActions(onAction1Click, onAction2Click)
                }
            }
        }

        @Composable
        @JvmStatic
        fun ActionButton(
            titleRes: Int,
            iconRes: Int,
            buttonOnClick: () -> Unit
        ) {
            Surface(color = AppColors.AlertBackground) {
                // The arguments reach ActionBanner in the order click, icon, title, not in the
                // order this function takes them.
                ActionBanner(buttonOnClick, iconRes, titleRes)
            }
        }

        /**
         * Units up to SECONDS skip the range check that toDuration makes and go straight to the
         * nanosecond form through a2.r_2.q and durationOfNanos. MINUTES, HOURS and DAYS go through
         * toDuration and may end up in the millisecond form.
         */
        @JvmStatic
        fun durationOfUnit(normalValue: Int, unit: DurationUnit): Long =
            if (unit <= DurationUnit.SECONDS) durationOfNanos(a2.r_2.q(normalValue.toLong(), unit, DurationUnit.NANOSECONDS))
            else normalValue.toLong().toDuration(unit)

        /**
         * The four transition lambdas are typed (Any?) -> Any? and cast to the extension types
         * NavHost expects. At runtime an extension lambda is a one-argument function taking its
         * receiver, so the cast holds as long as each lambda returns the matching EnterTransition
         * or ExitTransition.
         */
        @Composable
        @JvmStatic
        fun NavHostContent(
            navController: androidx.navigation.NavHostController,
            graph: androidx.navigation.NavGraph,
            modifier: Modifier,
            contentAlignment: androidx.compose.ui.Alignment,
            enterTransition: (Any?) -> Any?,
            exitTransition: (Any?) -> Any?,
            popEnterTransition: (Any?) -> Any?,
            popExitTransition: (Any?) -> Any?
        ) {
            // navigation-compose's NavHost does the work of this host: the navigator view model in
            // this host's ViewModelStore, the graph (with deep links), back handling and the
            // transitions between the visible entries.
            androidx.navigation.compose.NavHost(
                navController, graph, modifier, contentAlignment,
                enterTransition as androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>.() -> androidx.compose.animation.EnterTransition,
                exitTransition as androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>.() -> androidx.compose.animation.ExitTransition,
                popEnterTransition as androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>.() -> androidx.compose.animation.EnterTransition,
                popExitTransition as androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>.() -> androidx.compose.animation.ExitTransition,
            )
        }

        /** [value] in [unit] as a duration, saturated when it does not fit (the raw form [toDuration] gives). */
        @JvmStatic
        fun toDurationSaturated(value: Long, unit: DurationUnit): Long = value.toDuration(unit)

        /**
         * The result is a raw Long: nanoseconds shifted left one bit with the low bit 0 or,
         * outside the bound, milliseconds shifted left with the low bit 1. One nanosecond becomes
         * 2, and 5,000,000,000,000 ms becomes 10,000,000,000,001 through toOverflowRepr.
         */
        @JvmStatic
        fun Long.toDuration(unit: DurationUnit): Long {
            // The bound is derived by a2.r_2.q from 4,611,686,018,426,999,999, the largest count
            // this code keeps in nanosecond form, and the range test is symmetric around zero.
            val maxNsInUnit = a2.r_2.q(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            return if (this in -maxNsInUnit..maxNsInUnit) {
                durationOfNanos(a2.r_2.q(this, unit, DurationUnit.NANOSECONDS))
            } else {
                // TimeUnit.convert saturates at Long.MIN_VALUE and Long.MAX_VALUE on overflow. The
                // clamp to plus or minus 4,611,686,018,427,387,903 (2^62 - 1) keeps the one-bit
                // left shift in toOverflowRepr from overflowing: the top value becomes exactly
                // Long.MAX_VALUE.
                toOverflowRepr(
                    DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
                        .coerceIn(-4611686018427387903L, 4611686018427387903L)
                )
            }
        }

        /**
         * Pop transitions default to the enter and exit lambdas given here, so passing only
         * enterTransition also changes the pop-enter animation.
         */
        @Composable
        @JvmStatic
        fun RouteNavHost(
            navController: androidx.navigation.NavHostController,
            modifier: Modifier,
            startDestination: String,
            contentAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart,
            enterTransition: (Any?) -> Any? = { androidx.compose.animation.fadeIn(androidx.compose.animation.core.tween(700)) },
            exitTransition: (Any?) -> Any? = { androidx.compose.animation.fadeOut(androidx.compose.animation.core.tween(700)) },
            popEnterTransition: (Any?) -> Any? = enterTransition,
            popExitTransition: (Any?) -> Any? = exitTransition,
            builder: (androidx.navigation.NavGraphBuilder) -> Unit
        ) {
            // The graph is remembered by builder alone: a new navController or startDestination
            // with the same builder keeps the graph built the first time.
            val graph = remember(builder) {
                // builder fills the NavGraphBuilder before build(), so every destination must be
                // added inside that single call; the null third argument gives the graph no route
                // of its own.
                val graphBuilder = androidx.navigation.NavGraphBuilder(navController.navigatorProvider, startDestination, null)
                builder(graphBuilder)
                graphBuilder.build()
            }
            NavHostContent(
                navController, graph, modifier, contentAlignment,
                enterTransition, exitTransition, popEnterTransition, popExitTransition
            )
        }

        @JvmStatic
        fun isTrue(state: MutableState<Boolean>) = state.value

        /** Builds the semantics node of the first semantics modifier in the chain of [layoutNode]. */
        @JvmStatic
        fun getInputTarget(
            layoutNode: androidx.compose.ui.node.LayoutNode,
            mergingEnabled: Boolean,
        ): androidx.compose.ui.semantics.SemanticsNode {
            // This is the same walk as in findMergingSemanticsNode, over bit 8 of kindSet and
            // aggregateChildKindSet with the same delegate stack; the chain head must exist or the
            // !! throws.
            var head: Modifier.Node? = layoutNode.nodes.head as Modifier.Node
            var result: Modifier.Node? = null
            if ((head!!.aggregateChildKindSet and 8) != 0) {
                search@ while (head != null) {
                    if ((head.kindSet and 8) != 0) {
                        var current: Modifier.Node? = head
                        var stack: androidx.compose.runtime.collection.MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            // Unlike findMergingSemanticsNode, this takes the first semantics node found
                            // whether or not its h0() is true.
                            if (current is androidx.compose.ui.node.SemanticsModifierNode) {
                                result = current
                                break@search
                            }
                            if ((current.kindSet and 8) != 0 && current is androidx.compose.ui.node.DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    if ((head.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    head = head.child
                }
            }
            // With no semantics modifier in the chain, result is null and the !! throws
            // NullPointerException, as it does for a layout node without semanticsConfiguration.
            // The SemanticsNode is built from the found modifier's node field, mergingEnabled, the
            // layout node and its configuration.
            val node = (result!! as androidx.compose.ui.node.SemanticsModifierNode as Modifier.Node).node
            val config = layoutNode.semanticsConfiguration!!
            return androidx.compose.ui.semantics.SemanticsNode(node, mergingEnabled, layoutNode, config)
        }

        /** Packs the bits of [val1] into the high 32 bits and the bits of [val2] into the low 32 bits. */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // toRawBits keeps NaN payloads and the sign of zero. packFloats(1f, 2f) combines the
            // bits 0x3F800000 and 0x40000000 into 0x3F80000040000000.
            val v1 = val1.toRawBits().toLong() shl 32
            // The mask drops the sign extension of toLong. -1f has bits 0xBF800000, a negative
            // Int, and widening it without the mask would fill the high 32 bits with ones and wipe
            // out val1.
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            return v1 or v2
        }

        @Composable
        @JvmStatic
        fun ConnectingCard(iconRes: Int = 2131230838) {
            Surface(color = AppColors.CardBackground) {
                ConnectingCardContent()
            }
        }

        @Composable
        @JvmStatic
        fun StatusCard(
            titleRes: Int,
            textRes: Int,
            iconRes: Int = 2131230838,
            isEnabled: Boolean,
            buttonOnClick: () -> Unit
        ) {
            Surface(color = AppColors.CardBackground) {
                // StatusCardContent takes icon, title, click, enabled flag and text in that order,
                // which differs from this function's parameter order.
                StatusCardContent(iconRes, titleRes, buttonOnClick, isEnabled, textRes)
            }
        }

        @Composable
        @JvmStatic
        fun StackLayout(modifier: Modifier, content: @Composable () -> Unit) {
            // Each child is measured with the incoming constraints unchanged. The layout takes the
            // widest child's width and the tallest child's height, or the minimum constraints when
            // there are no children, and places every child at the top-left corner, so later
            // children draw over earlier ones.
            Layout(content = content, modifier = modifier, measurePolicy = { measurables, constraints -> val placeables = measurables.map { it.measure(constraints) }; layout(placeables.maxOfOrNull { it.width } ?: constraints.minWidth, placeables.maxOfOrNull { it.height } ?: constraints.minHeight) { placeables.forEach { it.place(0, 0) } } })
        }

        @JvmStatic
        fun adjustSelection(layout: androidx.compose.foundation.text.selection.SelectionLayout, boundary: (androidx.compose.foundation.text.selection.SelectableInfo, Int) -> Long): androidx.compose.foundation.text.selection.Selection {
            // The selection counts as crossed only when the layout's cross status is CROSSED.
            val crossed = layout.crossStatus == androidx.compose.foundation.text.selection.CrossStatus.CROSSED
            val info = layout.currentInfo
            // Both anchors come from snapToBoundary on the current selectable with the same
            // crossed flag, and the Selection stores that flag as well.
            return androidx.compose.foundation.text.selection.Selection(snapToBoundary(info, crossed, true, boundary), snapToBoundary(info, crossed, false, boundary), crossed)
        }

        /** Returns true if [position] lies within the bounds of the attached layout of [node]. */
        @JvmStatic
        fun containsPosition(node: androidx.compose.ui.node.DelegatableNode, position: Long): Boolean {
            // A detached node, or one whose inner coordinator's tail is detached, never contains
            // the point.
            if ((node as Modifier.Node).node.isAttached) {
                val coordinator = node.requireLayoutNode().nodes.innerCoordinator as androidx.compose.ui.node.NodeCoordinator
                if (coordinator.tail.isAttached) {
                    val size = coordinator.size.packedValue
                    // The top-left corner is mapped to root coordinates, so position must also be
                    // in root coordinates.
                    val topLeft = coordinator.localToRoot(androidx.compose.ui.geometry.Offset.Zero).packedValue
                    val left = androidx.compose.ui.geometry.Offset(topLeft).x
                    val top = androidx.compose.ui.geometry.Offset(topLeft).y
                    // The size holds the width in its high 32 bits and the height in its low
                    // 32 bits.
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = androidx.compose.ui.geometry.Offset(position).x
                    // All four edges count as inside: with the node at (10, 20) and size 100 by
                    // 50, x from 10 to 110 and y from 20 to 70 pass, so (110, 70) is inside.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = androidx.compose.ui.geometry.Offset(position).y
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /** Parses an ISO-8601 duration string such as "PT1H30M" into a raw duration value. */
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            // Each component is parsed, converted and folded into result with n6.a_2.f, in order.
            // For "PT1H30M", index 1 is 'T', which switches to time units; "1" followed by 'H'
            // gives HOURS, then "30" followed by 'M' gives MINUTES, which ranks below HOURS as the
            // order check requires.
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstChar = value[0]
            // One optional sign may come before 'P' and applies to the whole duration. Components
            // may also carry their own signs, since the digit scan accepts '+' and '-'.
            val signLength = if (firstChar != '+' && firstChar != '-') 0 else 1
            val isNegative = signLength > 0 && value.length > 0 && value[0].equals('-', ignoreCase = false)
            // "", "+", "P", "-P" and anything without 'P' right after the sign are all rejected
            // before the loop.
            if (length <= signLength) {
                throw IllegalArgumentException("No components")
            }
            if (value[signLength] != 'P') {
                throw IllegalArgumentException()
            }
            var index = signLength + 1
            if (index == length) {
                throw IllegalArgumentException()
            }
            var prevUnit: DurationUnit? = null
            var result = 0L
            var isTimeComponent = false
            while (index < length) {
                if (value[index] == 'T') {
                    // A second 'T', or a 'T' at the very end as in "PT", throws; after 'T' only H,
                    // M and S units are allowed.
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }
                var end = index
                // The number runs over digits, '+', '-' and '.', so "1.5" and "-5" are read as one
                // component; whether it is valid is left to the later parse.
                while (end < value.length) {
                    val ch = value[end]
                    if (ch !in '0'..'9' && !"+-.".contains(ch)) {
                        break
                    }
                    end++
                }
                val component = value.substring(index, end)
                // A unit letter where a number should be, as in "PTH", leaves the component empty
                // and throws.
                if (component.length == 0) {
                    throw IllegalArgumentException()
                }
                val unitIndex = component.length + index
                // A number with no letter after it, as in "PT5", runs to the end of the string and
                // throws with the component in the message.
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitChar = value[unitIndex]
                index = unitIndex + 1
                val unit = if (!isTimeComponent) {
                    // Before 'T' only days are accepted, so "P1H" or "P1W" throws.
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }
                // DurationUnit is ordered from NANOSECONDS up to DAYS, so each unit must be
                // strictly smaller than the previous one: "PT30M1H" and "PT1M1M" both throw.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = component.indexOf('.')
                // Only seconds may have a fraction, and only with digits before the dot. "PT.5S"
                // has its dot at index 0 and goes to parseLongOrMax, which throws
                // NumberFormatException; a dot in a minute or hour count fails the same way.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val whole = component.substring(0, dotIndex)
                    val withWhole = n6.a_2.f(result, parseLongOrMax(whole).toDuration(unit))
                    val fraction = component.substring(dotIndex)
                    // The fraction keeps its dot, so ".5" parses to 0.5 and is converted apart
                    // from the whole part: "PT1.5S" adds one second, then the half second.
                    val fractionValue = fraction.toDouble()
                    val nanos = a2.r_2.p(fractionValue, unit, DurationUnit.NANOSECONDS)
                    if (nanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    // roundToLong rounds ties toward positive infinity and saturates at the Long
                    // bounds; NaN has already been rejected above.
                    val roundedNanos = nanos.roundToLong()
                    // Rounded nanoseconds inside the nanosecond range go to durationOfNanos.
                    // Beyond it, the fraction is recomputed in milliseconds and passed to
                    // durationOfMillis, which uses the nanosecond form when the count lies within
                    // plus or minus 4,611,686,018,426 ms and the millisecond form otherwise:
                    // durationOfMillis(1500) gives 1,500,000,000 ns, stored as 3,000,000,000.
                    result = n6.a_2.f(
                        withWhole,
                        if (-4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L) durationOfNanos(roundedNanos)
                        else durationOfMillis(a2.r_2.p(fractionValue, unit, DurationUnit.MILLISECONDS).roundToLong())
                    )
                } else {
                    result = n6.a_2.f(result, parseLongOrMax(component).toDuration(unit))
                }
                prevUnit = unit
            }
            // A result of 3,000,000,000 (1.5 s in nanosecond form) becomes -3,000,000,000, and a
            // millisecond-form 11 (5 ms) becomes -9, which still has its low bit set.
            if (isNegative) {
                // Negates the value while keeping the unit flag bit
                return ((-(result shr 1)) shl 1) + (result.toInt() and 1).toLong()
            }
            return result
        }

        /**
         * Every path except the unchanged-offset one returns info.anchorForOffset(offset), either
         * directly or through adjusted; the branches differ only in which line and word-boundary
         * lookups run first. offset is the moving handle's raw offset, chosen by
         * layout.isStartHandle.
         */
        @JvmStatic
        fun updateSelectionAnchor(layout: androidx.compose.foundation.text.selection.SelectionLayout, info: androidx.compose.foundation.text.selection.SelectableInfo, anchor: androidx.compose.foundation.text.selection.Selection.AnchorInfo): androidx.compose.foundation.text.selection.Selection.AnchorInfo {
            val isStartHandle = layout.isStartHandle
            val end = info.rawEndHandleOffset
            val start = info.rawStartHandleOffset
            val offset = if (isStartHandle) start else end
            // wordBoundary actually holds the line index of offset. Both lazies use mode NONE, so
            // each is computed without locking, on first read and at most once.
            val wordBoundary = lazy(LazyThreadSafetyMode.NONE) { info.textLayoutResult.getLineForOffset(offset) }
            val otherOffset = if (isStartHandle) end else start
            val adjusted = lazy(LazyThreadSafetyMode.NONE) { info.anchorForOffset(offset) }
            // Unless the anchor belongs to this selectable, the adjusted anchor is always returned.
            if (info.selectableId != anchor.selectableId) {
                return adjusted.value as androidx.compose.foundation.text.selection.Selection.AnchorInfo
            }
            val previousOffset = info.rawPreviousHandleOffset
            // When the moving offset equals the previous offset, the existing anchor is kept unchanged.
            if (offset == previousOffset) {
                return anchor
            }
            val textLayout = info.textLayoutResult
            val previousLine = textLayout.getLineForOffset(previousOffset)
            // When the handle is on a different line from its previous offset, the anchor is
            // rebuilt from offset at once.
            if ((wordBoundary.value as Number).toInt() != previousLine) {
                return adjusted.value as androidx.compose.foundation.text.selection.Selection.AnchorInfo
            }
            val anchorOffset = anchor.offset
            // The word boundary around the old anchor is packed with its start in the high 32 bits
            // and its end in the low 32 bits.
            val wordRange = textLayout.getWordBoundary(anchorOffset).packedValue
            // start > end marks a reversed selection and flips the direction being tested: for the
            // start handle of a normal selection, moving to a smaller offset passes.
            if (previousOffset == -1 || offset != previousOffset &&
                (if (isStartHandle xor (start >= end && start > end)) offset < previousOffset else offset > previousOffset)
            ) {
                // An anchor strictly inside its word, at neither boundary, takes the direct
                // anchorForOffset call; one sitting on a boundary takes the lazy one.
                if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (0xffffffffL and wordRange).toInt()) {
                    return info.anchorForOffset(offset)
                }
                return adjusted.value as androidx.compose.foundation.text.selection.Selection.AnchorInfo
            }
            return info.anchorForOffset(offset)
        }

        @JvmStatic
        fun snapToBoundary(info: androidx.compose.foundation.text.selection.SelectableInfo, crossed: Boolean, isStartHandle: Boolean, boundary: (androidx.compose.foundation.text.selection.SelectableInfo, Int) -> Long): androidx.compose.foundation.text.selection.Selection.AnchorInfo {
            // boundary returns a packed range, start in the high 32 bits and end in the low 32
            // bits, around the raw offset of the handle being snapped.
            val range = boundary(info, if (isStartHandle) info.rawStartHandleOffset else info.rawEndHandleOffset)
            // Uncrossed, the start handle takes the range start and the end handle the range end,
            // so the selection widens to whole ranges; crossed swaps them. For a range 4..9 packed
            // as (4 shl 32) or 9, the start handle gets 4 and the end handle 9, or 9 and 4 when
            // crossed.
            val offset = if (crossed xor isStartHandle) range shr 32 else 0xffffffffL and range
            return info.anchorForOffset(offset.toInt())
        }

        @JvmStatic
        fun unmodifiableSetOf(vararg values: String): Set<String> {
            if (values.isEmpty()) {
                return Collections.emptySet()
            }
            // Duplicates collapse in the HashSet, and the set is a copy, so later writes to the
            // vararg array do not show through; no arguments give the shared immutable empty set.
            return Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
        }

        @JvmStatic
        fun bundleFromPairs(vararg pairs: Pair<String, Any?>): Bundle {
            // The size only presizes the bundle; a key given twice keeps the value from its last
            // pair.
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // Branch order matters. Bundle is tested before Parcelable so nested bundles use
                // putBundle, and CharSequence also comes before Parcelable. Boxed primitives,
                // primitive arrays and object arrays are all Serializable, so their branches must
                // come before the Serializable one.
                when (value) {
                    // A null value is stored through putString, so the key is present and holds
                    // null.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Object arrays are dispatched on their runtime component type, not their
                        // contents: an Array<Any> holding only strings has component type Object,
                        // matches no test, and throws.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String is checked before CharSequence, so Array<String> becomes a
                            // string array rather than a char-sequence array.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            // Any other Serializable component type, such as Array<Int> with
                            // component Integer, is stored whole as a single Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) ->
                                bundle.putSerializable(key, value)
                            else -> {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // A type outside every branch throws with the class's canonical name,
                        // which is null for anonymous and local classes.
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun anchorAtOffset(anchor: androidx.compose.foundation.text.selection.Selection.AnchorInfo, info: androidx.compose.foundation.text.selection.SelectableInfo, offset: Int): androidx.compose.foundation.text.selection.Selection.AnchorInfo {
            // The new anchor takes the bidi run direction at offset from the selectable's text
            // layout and keeps anchor's selectableId; nothing else is read from anchor.
            val direction = info.textLayoutResult.getBidiRunDirection(offset)
            return androidx.compose.foundation.text.selection.Selection.AnchorInfo(direction, offset, anchor.selectableId)
        }

        /** Copies [params], rejecting null entries and keys that have a dedicated builder method. */
        @JvmStatic
        fun validateAdditionalParameters(params: Map<*, *>?, builtInParams: Set<*>): Map<String?, String?> {
            // A null map gives an empty immutable map, not an error.
            if (params == null) {
                return Collections.emptyMap()
            }
            val result = LinkedHashMap<String?, String?>()
            for (entry in params.entries) {
                // Keys and values are cast to String?, so an entry of any other type throws
                // ClassCastException; each one is then passed to i2.e_2.p with its message.
                val key = entry.key as String?
                val value = entry.value as String?
                i2.e_2.p(key, "additional parameter keys cannot be null")
                i2.e_2.p(value, "additional parameter values cannot be null")
                // The first key found in builtInParams throws, and no map is returned.
                if (builtInParams.contains(key)) {
                    throw IllegalArgumentException(
                        "Parameter $key is directly supported via the authorization request builder, use the builder method instead"
                    )
                }
                result[key] = value
            }
            // The copy keeps the iteration order of params and cannot be modified; later changes
            // to params do not reach it.
            return Collections.unmodifiableMap(result)
        }

        @JvmStatic
        fun checkStartEndRange(startIndex: Int, endIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, -2, 3) reports IndexOutOfBoundsException
            // rather than the reversed range. (2, 2, 5) passes as an empty range, (2, 6, 5) fails
            // the bounds, and (3, 2, 5) fails the order.
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        @JvmStatic
        fun checkFromToRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Same checks in the same order as checkStartEndRange, with different names in the
            // messages; the end may equal size, so (0, 5, 5) passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** The top bar's connection-status icon, coloured by [state]. */
        @Composable
        @JvmStatic
        fun RowScope.ConnectionStatusIcon(state: ConnectionState, modifier: Modifier) {
            // OK gets one tint, Connecting and Undefined share a second, and every other state
            // gets the third; the content description is the enum constant's name.
            val tint = when (state) {
                ConnectionState.OK -> Color(0xFF2E7D32)
                ConnectionState.Connecting, ConnectionState.Undefined -> Color(0xFFF9A825)
                else -> Color(0xFFC62828)
            }
            Icon(
                painter = painterResource(2131230835),
                contentDescription = state.name,
                tint = tint,
                modifier = modifier,
            )
        }

        /**
         * The top bar's network-info button: shows the application state [top] and the remote
         * access state [secondary] as its description, and runs [onClick].
         */
        @Composable
        @JvmStatic
        fun RowScope.NetworkInfoButton(top: ConnectionState, modifier: Modifier, secondary: ConnectionState, onClick: () -> Unit) {
            IconButton(onClick = onClick, modifier = modifier) {
                // The description joins both state names with a space; the icon itself never
                // changes with state.
                Icon(
                    painter = painterResource(2131230828),
                    contentDescription = "${top.name} ${secondary.name}",
                )
            }
        }

        /** A date as the activity list heads its groups. */
        @Composable
        @JvmStatic
        fun DateText(date: kotlinx.datetime.LocalDate, formatter: java.time.format.DateTimeFormatter) {
            // The kotlinx LocalDate is converted to java.time.LocalDate so the java.time formatter
            // can render it; a formatter that asks for time-of-day fields throws when formatting.
            Text(
                text = date.toJavaLocalDate().format(formatter),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            )
        }

        /** Collects [flow] into a state while the current lifecycle is at least started. */
        @Composable
        @JvmStatic
        fun rememberLifecycleState(flow: StateFlow<Any?>): MutableState<Any?> {
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            val minActiveState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            // The state starts from flow.value as read in the first composition, so the first
            // frame shows the current value without waiting for collection.
            val initialValue = flow.value
            // remember has no key, so after a switch to a new flow the state keeps the old value
            // until the new collection writes its first one.
            val state = remember { mutableStateOf(initialValue) }
            // Keyed on flow and lifecycle: a change to either cancels the running collection and
            // starts a new one.
            LaunchedEffect(flow, lifecycle, minActiveState, context) {
                // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
                // restarts it on return. A StateFlow gives each new collector its current value
                // first, so the state catches up on anything missed while stopped.
                lifecycle.repeatOnLifecycle(minActiveState) {
                    // EmptyCoroutineContext adds nothing, so collection runs in the effect's own
                    // context.
                    withContext(context) {
                        flow.collect { state.value = it }
                    }
                }
            }
            return state
        }

        // The IdP session (app.model.auth.AuthSession) read as the form-field checks above read a
        // field: its session token is the text, and whether the IdP refused it is the check.

        /** Whether [session] holds a session token (a sign-in happened and was not undone). */
        @JvmStatic
        fun isSessionOpen(session: app.model.auth.AuthSession?): Boolean =
            session != null && session.sessionToken.length > 0

        /** [isSessionOpen] under the name the login state reads it by. */
        @JvmStatic
        fun isLoggedIn(session: app.model.auth.AuthSession?): Boolean = isSessionOpen(session)

        /** Whether [session] is open and the IdP refused it at the last session check. */
        @JvmStatic
        fun isRequiredAndFilled(session: app.model.auth.AuthSession?): Boolean =
            isSessionOpen(session) && session!!.unauthorized

        /** Whether [session] is missing, has no token, or was refused: not the negation of the one above. */
        @JvmStatic
        fun isOptionalOrFilled(session: app.model.auth.AuthSession?): Boolean =
            !isSessionOpen(session) || session!!.unauthorized

        /** Whether [session] is open and was not refused. */
        @JvmStatic
        fun isSessionActive(session: app.model.auth.AuthSession?): Boolean = !isOptionalOrFilled(session)

        /** Whether the IdP refused [session] (at a session check, or it ended at a log-out): the expired session the screens show. */
        @JvmStatic
        fun isSessionExpired(session: app.model.auth.AuthSession?): Boolean = session != null && session.unauthorized

        /**
         * Whether [session] leaves the IdP nothing to decide (ValidateAuthUseCase then skips the
         * session check): there is no session, or the IdP already refused it; a new sign-in
         * replaces it.
         */
        @JvmStatic
        fun isSessionValid(session: app.model.auth.AuthSession?): Boolean = isOptionalOrFilled(session)
    }

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(
        offset: Int,
        length: Int,
        buffer: ByteArray
    ): String

    abstract fun writeStringUtf8(
        s: String,
        buffer: ByteArray,
        offset: Int,
        size: Int
    ): Int

    /**
     * Accepts nullable filters but must return an array of non-null InputFilter.
     */
    abstract fun withInputFilters(
        vararg filters: InputFilter?
    ): Array<InputFilter>

    abstract fun writeTo(
        offset: Int,
        begin: Int,
        buffer: ByteArray
    ): Int

    abstract fun setWaiting(value: Boolean)

    abstract fun setRunning(value: Boolean)

}
