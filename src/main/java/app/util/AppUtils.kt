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
import api.ApiException
import cards.InfoCardActions
import cards.SplashContent
import com.google.protobuf.InvalidProtocolBufferException
import dialogs.InstallVpnDialog
import dialogs.NotificationPermissionRequest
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
import result.ErrorResult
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
            // Nothing runs until the result is resumed. That resume runs [block] on the caller's
            // thread, since no dispatcher from the context is applied.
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

        @JvmStatic
        fun touchSuspended() {
            COROUTINE_SUSPENDED
        }

        /** Builds a future whose completer is handed to [resolver]; a failure while attaching fails the future. */
        @JvmStatic
        fun toFuture(resolver: a1.k): a1.m_2 {
            val completer = a1.j_2()
            completer.c = a1.p_2()
            val future = a1.m_2(completer)
            // The completer is tied to the future before resolver is called.
            completer.b = future
            // completer.a defaults to the resolver's class and is replaced only by a non-null
            // result of resolver.a.
            completer.a = resolver.javaClass
            try {
                val tag = resolver.a(completer)
                if (tag != null) {
                    completer.a = tag
                    return future
                }
            } catch (e: Exception) {
                future.e.j(e)
            }
            return future
        }

        @JvmStatic
        fun isPending(action: Action): Boolean {
            // Any action type other than the two terminal ones counts as pending, including any
            // new subclass.
            return action !is CompletedAction && action !is FailedAction
        }

        /** Strips trailing dots from [pkg]. */
        @JvmStatic
        fun stripTrailingSegment(pkg: String): String {
            // Example: "a.b.." gives "a.b", inner dots stay, and an empty or all-dot string gives
            // "".
            for (i in pkg.lastIndex downTo 0) {
                if (pkg[i] != '.') {
                    return pkg.substring(0, i + 1)
                }
            }
            return ""
        }

        /** Finds the first semantics node in the chain of [layoutNode] that merges its descendants. */
        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: B0.H_2): B0.t0_2? {
            var head: d0.n_2? = layoutNode.y.f as d0.n_2
            var result: d0.n_2? = null
            // When bit 8 is clear in the head's g, the chain is not searched and null is returned.
            if ((head!!.g and 8) != 0) {
                search@ while (head != null) {
                    // Only heads whose own f has bit 8 are examined; the others are skipped
                    // without descending.
                    if ((head.f and 8) != 0) {
                        var current: d0.n_2? = head
                        var stack: T.e_2? = null
                        while (current != null) {
                            if (current is B0.t0_2) {
                                // A node is accepted only if h0() is true. Otherwise the search
                                // continues past it.
                                if (current.h0()) {
                                    result = current
                                    break@search
                                }
                            } else if ((current.f and 8) != 0 && current is B0.m_2) {
                                var delegate = current.r
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.f and 8) != 0) {
                                        // A single matching delegate is followed directly. With
                                        // two or more, the current node and every later match are
                                        // pushed, and the stack is created on first need with room
                                        // for 16.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = T.e_2(arrayOfNulls<d0.n_2>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(delegate)
                                        }
                                    }
                                    delegate = delegate.i
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // With no single delegate to follow, the walk resumes from the stack,
                            // and a null result ends this head.
                            current = B0.f_2.f(stack)
                        }
                    }
                    // The walk stops at the first head whose g lacks bit 8.
                    if ((head.g and 8) == 0) {
                        break
                    }
                    head = head.i
                }
            }
            return result as B0.t0_2?
        }

        /** Returns the selected part of [value]. */
        @JvmStatic
        fun getSelectedText(value: TextFieldValue): AnnotatedString {
            // selection.min and max order the ends, so a backward selection returns the same text
            // as a forward one.
            return value.annotatedString.subSequence(value.selection.min, value.selection.max)
        }

        /** Returns up to [n] characters after the selection of [value]. */
        @JvmStatic
        fun getTextAfter(value: TextFieldValue, n: Int): AnnotatedString {
            // Example: text "hello", selection 1..3 and n = 10 gives "lo", with the end clamped to
            // the text length.
            return value.annotatedString.subSequence(
                value.selection.max,
                minOf(value.selection.max + n, value.annotatedString.text.length)
            )
        }

        /** Returns up to [n] characters before the selection of [value]. */
        @JvmStatic
        fun getTextBefore(value: TextFieldValue, n: Int): AnnotatedString {
            // Example: text "hello", selection 3..4 and n = 2 gives "el". The start never drops
            // below 0.
            return value.annotatedString.subSequence(maxOf(0, value.selection.min - n), value.selection.min)
        }

        @JvmStatic
        fun stopSession(observer: B6.y_2) {
            observer.k()
        }

        @JvmStatic
        fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // This returns a continuation that resumes through the dispatcher in its context, or
            // the same object when the context has none.
            return continuation.intercepted()
        }

        /** Returns true if [field] is present and its text is not empty. */
        @JvmStatic
        fun isNotBlankValue(field: FormField?): Boolean {
            return field != null && field.text.length > 0
        }

        /** Returns true if [field] has text and is checked. */
        @JvmStatic
        fun isRequiredAndFilled(field: FormField?): Boolean {
            // Only a field that has text and is checked gives true. Null, empty text or unchecked
            // gives false.
            return field != null && isNotBlankValue(field) && field.checked
        }

        /** Returns true if [field] is missing, has no text, or is checked. */
        @JvmStatic
        fun isOptionalOrFilled(field: FormField?): Boolean {
            // This is not the negation of isRequiredAndFilled: a checked field with text makes
            // both true. It is false only for a field with text that is unchecked.
            return field == null || !isNotBlankValue(field) || field.checked
        }

        /** Returns true if all corner radii of [rect] are equal and circular. */
        @JvmStatic
        fun isUniformRect(rect: RoundRect): Boolean {
            val topLeft = rect.topLeftCornerRadius
            // Every radius must equal topLeft.x on both axes. All corners 8×8 pass, while a single
            // 8×6 corner fails.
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
            val keyStorePass = "secret".toCharArray()
            val trustManagerFactory =
                TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted CAs for the
            // server's certificate.
            trustManagerFactory.init(null as KeyStore?)
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading null creates an empty store in memory. The same password must be given to
            // setKeyEntry and to the key manager factory.
            keyStore.load(null, keyStorePass)
            val cf = CertificateFactory.getInstance("X.509")
            // A string that does not parse as an X.509 certificate throws CertificateException
            // before anything is installed.
            val certificate = cf.generateCertificate(cert.byteInputStream()) as X509Certificate
            keyStore.setKeyEntry("client", key, keyStorePass, arrayOf(certificate))

            val keyManagerFactory =
                KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, keyStorePass)
            val keyManagers = keyManagerFactory.keyManagers
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(keyManagers, trustManagerFactory.trustManagers, null)
            val socketFactory = sslContext.socketFactory
            // This casts the first trust manager to X509TrustManager, so a different first entry
            // throws ClassCastException.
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
                    return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // An empty string, a lone sign or any non-digit throws NumberFormatException from
            // toLong.
            if (s.startsWith("+")) {
                return s.substring(1).toLong()
            }
            return s.toLong()
        }

        @Composable
        @JvmStatic
        fun SplashLogo() {
            Surface(
                modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 20.dp, end = 8.dp),
                shape = O.I0_2.a.current.a,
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
        ): ApiResult {
            return try {
                w3.a_2.U(times) { predicate(list) } as ApiResult
            } catch (e: ApiException) {
                // An API failure keeps its code. Any other exception, including a result that is
                // not an ApiResult, maps to -1.
                ErrorResult(e.code, null)
            } catch (e: Exception) {
                ErrorResult(-1, null)
            }
        }

        /** Shows [content] in a dialog window that is dismissed when it leaves the composition. */
        @Composable
        @JvmStatic
        fun ShowDialog(onDismissRequest: () -> Unit, properties: Z0.r_2, content: @Composable () -> Unit) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val composition = rememberCompositionContext()
            // The content lambda is set once when the window is built. Reading through this state
            // keeps it drawing the latest content.
            val currentContent = rememberUpdatedState(content)
            // The id is saved with the instance state, so a recreated window gets the same id.
            val dialogId = rememberSaveable { UUID.randomUUID() }
            // The window is rebuilt only when the view or density changes.
            val dialog = remember(view, density) {
                val wrapper = Z0.s_2(onDismissRequest, properties, view, layoutDirection, density, dialogId)
                val layout = wrapper.j
                layout.setParentCompositionContext(composition)
                layout.m.value = @Composable { currentContent.value() }
                layout.o = true
                if (layout.g == null && !layout.isAttachedToWindow) {
                    throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                }
                layout.c()
                wrapper
            }
            val disposeEffect = remember(dialog) { Z0.a_2(dialog, 0) }
            DisposableEffect(dialog, effect = disposeEffect)
            // A new layoutDirection, onDismissRequest or properties are passed to G.M_2 after
            // every successful composition rather than rebuilding the window.
            val updateEffect = remember(dialog, onDismissRequest, properties, layoutDirection) {
                G.M_2(dialog, onDismissRequest, properties, layoutDirection, 2)
            }
            SideEffect(updateEffect)
        }

        @Composable
        @JvmStatic
        fun SnackbarNavHost(
            navController: K1.z_2,
            modifier: Modifier,
            snackbarHostState: androidx.compose.material3.SnackbarHostState,
            startDestination: String = "activity_route"
        ) {
            // AppNavGraph is recreated only for a new snackbarHostState, which keeps the built
            // graph stable across recompositions.
            val navGraph = remember(snackbarHostState) { AppNavGraph(0, snackbarHostState) }
            RouteNavHost(navController, modifier, builder = navGraph)
        }

        @JvmStatic
        fun resetSession(observer: B6.y_2) {
            observer.j()
        }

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
            // The key and the dialog visibility both reset when applicationState changes.
            // InstallVpnDialog therefore receives a new random key after each change.
            val dialogKey = remember(applicationState) { mutableIntStateOf(Random.nextInt()) }
            // The install dialog opens by itself only for NoVpnProfile and
            // SessionExpiredNoVpnProfile. Other states open it through the card action.
            val showInstallDialog = remember(applicationState) {
                mutableStateOf(
                    applicationState == ConnectionState.NoVpnProfile
                            || applicationState == ConnectionState.SessionExpiredNoVpnProfile
                )
            }
            // This is not keyed on applicationState, so it keeps its value across state changes
            // and feeds isEnabled of the install cards.
            val installRequested = remember { mutableStateOf(false) }
            if (showInstallDialog.value) {
                val onConfirm = remember(onInstallVpn) { InstallAction(onInstallVpn, installRequested, 0) }
                val onDismiss = remember { DismissAction(installRequested, 0) }
                InstallVpnDialog(onConfirm, onDismiss, dialogKey.intValue)
            }
            // Both callbacks wrap onPermissionResult and differ only in the number given to
            // ArgumentAction.
            val onPermissionGranted = remember(onPermissionResult) { ArgumentAction(onPermissionResult, 4) }
            val onPermissionDenied = remember(onPermissionResult) { ArgumentAction(onPermissionResult, 0) }
            NotificationPermissionRequest(onPermissionGranted, onPermissionDenied)
            if (!postNotificationPermission.isGranted) {
                val onOpenSettings = remember(context) { ContextAction(context, 0) }
                StatusCard(2131755284, 2131755285, 2131230837, true, onOpenSettings)
                if (!setOf(ConnectionState.OK, ConnectionState.Undefined).contains(applicationState)) {
                    Spacer(Modifier.height(4.dp))
                }
            }
            // Branches are chosen by ordinal, so reordering the ConnectionState constants changes
            // which card each state shows.
            when (applicationState.ordinal) {
                2 -> ConnectingCard()
                5 -> {
                    val title = stringResource(2131755242)
                    val description = stringResource(2131755241)
                    val onDetails = remember(onNavigateToDestination) { ArgumentAction(onNavigateToDestination, 1) }
                    val onLogin = remember(onReLogin) { SimpleAction(7, onReLogin) }
                    InfoCard(title, description, 2131230836, onDetails, onLogin)
                }
                6 -> {
                    val onInstall = remember(onInstallVpn) { SimpleAction(9, onInstallVpn) }
                    StatusCard(2131755286, 2131755288, isEnabled = false, buttonOnClick = onInstall)
                }
                7 -> {
                    val isEnabled = installRequested.value
                    val onShowDialog = remember(dialogKey, showInstallDialog) {
                        DialogAction(dialogKey, showInstallDialog, 1)
                    }
                    StatusCard(2131755287, 2131755288, isEnabled = isEnabled, buttonOnClick = onShowDialog)
                }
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
            if (eaaToggleState == ConnectionState.DisabledByUser) {
                val onEnable = remember(onEnableProxy) { SimpleAction(10, onEnableProxy) }
                ActionButton(2131755102, 2131230835, onEnable)
            }
            if (!setOf(ConnectionState.OK, ConnectionState.Undefined).contains(applicationState)
                && setOf(ProtectionState.NotProtectedByIssue, ProtectionState.DisabledByUser).contains(etpState)
            ) {
                Spacer(Modifier.height(4.dp))
            }
            // Selected by ordinal as well, so the order of the ProtectionState constants decides
            // which card appears.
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
            // The 78 dp header and the 48 dp actions exactly fill the 126 dp column.
            Column(
                modifier = Modifier.fillMaxWidth().height(126.dp),
                verticalArrangement = A.l_2.c,
                horizontalAlignment = d0.b_2.o
            ) {
                Surface(modifier = Modifier.height(78.dp), color = O.s_2.a.current.w) {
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
                ActionBanner(buttonOnClick, iconRes, titleRes)
            }
        }

        /**
         * An Int count of a unit up to SECONDS always fits the exact nanosecond form:
         * Int.MAX_VALUE seconds is about 2.1e18 ns, below about 4.6e18. Larger units go through
         * toDuration, which checks the range.
         */
        @JvmStatic
        fun durationOfUnit(normalValue: Int, unit: DurationUnit): Long =
            if (unit <= DurationUnit.SECONDS) durationOfNanos(a2.r_2.q(normalValue.toLong(), unit, DurationUnit.NANOSECONDS))
            else normalValue.toLong().toDuration(unit)

        @Composable
        @JvmStatic
        fun NavHostContent(
            navController: K1.z_2,
            graph: K1.w_2,
            modifier: Modifier,
            contentAlignment: d0.g_2,
            enterTransition: (Any?) -> Any?,
            exitTransition: (Any?) -> Any?,
            popEnterTransition: (Any?) -> Any?,
            popExitTransition: (Any?) -> Any?
        ) {
            val lifecycleOwner = LocalLifecycleOwner.current
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
            val viewModelStore = viewModelStoreOwner.viewModelStore
            val controllerViewModel = navController.p
            val factory = K1.m_2.c
            val extras = G1.a_2.b
            val provider = J2.x_2(viewModelStore, factory, extras)
            val modelClass = K1.m_2::class
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The navigator view model is looked up in this host's ViewModelStore under the
            // default key. A different instance is replaced below.
            val sameViewModel = controllerViewModel ==
                    provider.e(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className") as K1.m_2
            val backStack = navController.g
            // The view model can only be replaced while the back stack is empty
            if (!sameViewModel) {
                if (!backStack.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val newProvider = J2.x_2(viewModelStore, factory, extras)
                val newClass = K1.m_2::class
                val newName = newClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navController.p =
                    newProvider.e(newClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$newName") as K1.m_2
            }
            // A graph can't be set while entries exist and navController.g() reports DESTROYED.
            if (!backStack.isEmpty() && navController.g() == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot set a new graph on a NavController with entries on the back stack after the NavController has been destroyed. Please ensure that your NavHost has the same lifetime as your NavController.")
            }
            val navigatorProvider = navController.v
            // The full setup runs only when the graph differs by equals. An equal graph takes the
            // node-swapping branch at the end.
            if (navController.c != graph) {
                val previousGraph = navController.c
                val navigatorStates = navController.w
                if (previousGraph != null) {
                    // The loop iterates a copy of the keys because the calls inside may change
                    // navController.m. Each id is retried with every navigator state's d flag
                    // raised, then passed to l when p reports success.
                    for (id in ArrayList(navController.m.keys)) {
                        for (navigatorState in navigatorStates.values) {
                            (navigatorState as K1.k).d = true
                        }
                        val optionsBuilder = K1.C_2()
                        optionsBuilder.c = true
                        val popUpTo = optionsBuilder.a
                        val restored = navController.p(
                            id, null,
                            K1.B_2(optionsBuilder.b, optionsBuilder.c, optionsBuilder.d, false, optionsBuilder.e, popUpTo.a, popUpTo.b)
                        )
                        for (navigatorState in navigatorStates.values) {
                            (navigatorState as K1.k).d = false
                        }
                        if (restored) {
                            navController.l(id, true, false)
                        }
                    }
                    navController.l(previousGraph.i, true, false)
                }
                navController.c = graph
                val savedState = navController.d
                if (savedState != null) {
                    val names = savedState.getStringArrayList("android-support-nav:controller:navigatorState:names")
                    if (names != null) {
                        for (name in names) {
                            navigatorProvider.b(name)
                            savedState.getBundle(name)
                        }
                    }
                }
                val savedBackStack = navController.e
                val context = navController.a
                if (savedBackStack != null) {
                    // Entries are replayed in saved order. A destination id missing from the new
                    // graph throws instead of being skipped.
                    for (parcelable in savedBackStack) {
                        val entryState = parcelable as K1.i_2
                        val destinationId = entryState.e
                        val destination = navController.c(destinationId, null)
                            ?: throw IllegalStateException(
                                "Restoring the Navigation back stack failed: destination " +
                                        a2.r_2.B(context, destinationId) +
                                        " cannot be found from the current destination " +
                                        backStack.lastOrNull()?.e
                            )
                        val entry = entryState.a(context, destination, navController.g(), navController.p)
                        val navigator = navigatorProvider.b(destination.b)
                        val navigatorState = navigatorStates.getOrPut(navigator) { K1.k(navController, navigator) } as K1.k
                        backStack.addLast(entry)
                        navigatorState.a(entry)
                        val parent = entry.e.e
                        if (parent != null) {
                            navController.i(entry, navController.e(parent.i))
                        }
                    }
                    navController.s()
                    // Clearing the saved back stack makes the restore run only once.
                    navController.e = null
                }
                // Navigators with b already set are skipped, and b is set after attaching, so each
                // navigator is attached once.
                val navigators = navigatorProvider.a.toMap().values.filter { !(it as K1.E_2).b }
                for (navigator in navigators) {
                    navigator as K1.E_2
                    val navigatorState = navigatorStates.getOrPut(navigator) { K1.k(navController, navigator) } as K1.k
                    navigator.a = navigatorState
                    navigator.b = true
                }
                // The start destination or deep link is applied only to an empty back stack.
                if (navController.c != null && backStack.isEmpty()) {
                    var deepLinkHandled = false
                    val activity = navController.b
                    // navController.f is set once a deep link is handled, so the activity intent
                    // is not replayed on later graph changes.
                    if (!navController.f && activity != null) {
                        val intent = activity.intent
                        if (intent != null) {
                            val intentExtras = intent.extras
                            // Extras that fail to yield the id array are logged and treated as
                            // having no ids.
                            var deepLinkIds: IntArray? = if (intentExtras != null) {
                                try {
                                    intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")
                                } catch (e: Exception) {
                                    Log.e("NavController", "handleDeepLink() could not extract deepLink from $intent", e)
                                    null
                                }
                            } else {
                                null
                            }
                            var deepLinkArgs: ArrayList<Bundle?>? =
                                intentExtras?.getParcelableArrayList("android-support-nav:controller:deepLinkArgs")
                            val globalArgs = Bundle()
                            val deepLinkExtras = intentExtras?.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtras != null) {
                                globalArgs.putAll(deepLinkExtras)
                            }
                            // Without explicit ids, the intent is matched against the graph, and
                            // the id chain is rebuilt from the matched destination up to the root.
                            if (deepLinkIds == null || deepLinkIds.isEmpty()) {
                                val currentGraph = navController.h(backStack)
                                val match = currentGraph.i(J2.o_2(intent), true, currentGraph)
                                if (match != null) {
                                    val matchedDestination = match.b
                                    val hierarchy = ArrayDeque<K1.t_2>()
                                    var node: K1.t_2 = matchedDestination
                                    while (true) {
                                        val parent = node.e
                                        // A node whose id equals its parent's n is left out, and
                                        // the root is always kept. With root R whose n is A's id,
                                        // A gives [R] and a sibling B gives [R, B].
                                        if (parent == null || parent.n != node.i) {
                                            hierarchy.addFirst(node)
                                        }
                                        if (parent == null) {
                                            deepLinkIds = hierarchy.toList().map { it.i }.toIntArray()
                                            val matchedArgs = matchedDestination.b(match.e)
                                            if (matchedArgs != null) {
                                                globalArgs.putAll(matchedArgs)
                                            }
                                            // Matched arguments go into globalArgs, so per-id
                                            // arguments are not used for this path.
                                            deepLinkArgs = null
                                            break
                                        }
                                        node = parent
                                    }
                                }
                            }
                            if (deepLinkIds != null && deepLinkIds.isNotEmpty()) {
                                var graphNode = navController.c
                                var invalidDestination: String? = null
                                for (index in deepLinkIds.indices) {
                                    val id = deepLinkIds[index]
                                    // The first id must be the root graph's own id. Each later id
                                    // is resolved inside the graph reached so far.
                                    val node: K1.t_2? = if (index == 0) {
                                        if (navController.c!!.i == id) navController.c else null
                                    } else {
                                        graphNode!!.h(id, graphNode, false, null)
                                    }
                                    if (node == null) {
                                        invalidDestination = a2.r_2.B(context, id)
                                        break
                                    }
                                    // Before the next id, the walk descends through nested graphs
                                    // reached by n, so the lookup starts in the innermost one.
                                    if (index != deepLinkIds.size - 1 && node is K1.w_2) {
                                        graphNode = node
                                        while (graphNode!!.h(graphNode.n, graphNode, false, null) is K1.w_2) {
                                            graphNode = graphNode.h(graphNode.n, graphNode, false, null) as K1.w_2
                                        }
                                    }
                                }
                                // Each destination gets its own Bundle: shared arguments first,
                                // then its per-index arguments, which win on key clashes.
                                if (invalidDestination == null) {
                                    globalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                                    val args = arrayOfNulls<Bundle>(deepLinkIds.size)
                                    for (index in args.indices) {
                                        val arguments = Bundle()
                                        arguments.putAll(globalArgs)
                                        if (deepLinkArgs != null) {
                                            val deepLinkArguments = deepLinkArgs[index]
                                            if (deepLinkArguments != null) {
                                                arguments.putAll(deepLinkArguments)
                                            }
                                        }
                                        args[index] = arguments
                                    }
                                    val flags = intent.flags
                                    val newTask = 0x10000000 and flags
                                    // Only the 0x10000000 flag without 0x8000 restarts the task.
                                    // This path adds 0x8000 and finishes the current activity with
                                    // no animation.
                                    if (newTask != 0 && (flags and 0x8000) == 0) {
                                        // Restart the task with the deep link's parent stack
                                        intent.addFlags(32768)
                                        val taskStackBuilder = c1.k(context)
                                        var component = intent.component
                                        if (component == null) {
                                            component = intent.resolveActivity(taskStackBuilder.e.packageManager)
                                        }
                                        if (component != null) {
                                            taskStackBuilder.b(component)
                                        }
                                        taskStackBuilder.b.add(intent)
                                        taskStackBuilder.d()
                                        activity.finish()
                                        activity.overridePendingTransition(0, 0)
                                    } else if (newTask != 0) {
                                        // With both flags set, every id in the chain is navigated
                                        // in order with its own Bundle, and a missing id throws
                                        // instead of being logged.
                                        if (!backStack.isEmpty()) {
                                            navController.l(navController.c!!.i, true, false)
                                        }
                                        var index = 0
                                        while (index < deepLinkIds.size) {
                                            val id = deepLinkIds[index]
                                            val arguments = args[index]
                                            index++
                                            val node = navController.c(id, null)
                                                ?: throw IllegalStateException(
                                                    "Deep Linking failed: destination " + a2.r_2.B(context, id) +
                                                            " cannot be found from the current destination " +
                                                            backStack.lastOrNull()?.e
                                                )
                                            navController.j(node, arguments, b7.k.H(A.h0_2(17, node, navController)))
                                        }
                                        navController.f = true
                                    } else {
                                        // Without 0x10000000, intermediate graphs are only walked.
                                        // The last id alone is navigated, with options built from
                                        // the root's id.
                                        var targetGraph = navController.c
                                        for (index in deepLinkIds.indices) {
                                            val id = deepLinkIds[index]
                                            val arguments = args[index]
                                            val node: K1.t_2? = if (index == 0) {
                                                navController.c
                                            } else {
                                                targetGraph!!.h(id, targetGraph, false, null)
                                            }
                                            if (node == null) {
                                                throw IllegalStateException(
                                                    "Deep Linking failed: destination " + a2.r_2.B(context, id) +
                                                            " cannot be found in graph " + targetGraph
                                                )
                                            }
                                            if (index != deepLinkIds.size - 1) {
                                                if (node is K1.w_2) {
                                                    targetGraph = node
                                                    while (targetGraph!!.h(targetGraph.n, targetGraph, false, null) is K1.w_2) {
                                                        targetGraph = targetGraph.h(targetGraph.n, targetGraph, false, null) as K1.w_2
                                                    }
                                                }
                                            } else {
                                                val startId = navController.c!!.i
                                                navController.j(node, arguments, K1.B_2(false, false, startId, true, false, 0, 0))
                                            }
                                        }
                                        navController.f = true
                                    }
                                    deepLinkHandled = true
                                } else {
                                    Log.i(
                                        "NavController",
                                        "Could not find destination " + invalidDestination +
                                                " in the navigation graph, ignoring the deep link from " + intent
                                    )
                                }
                            }
                        }
                    }
                    // A missing or invalid deep link falls back to the root graph with no
                    // arguments.
                    if (!deepLinkHandled) {
                        navController.j(navController.c!!, null, null)
                    }
                } else {
                    navController.b()
                }
            } else {
                // Here the live graph is kept. Each node of the new graph replaces the node with
                // the same key in it, and keys not found there are skipped.
                val nodes = graph.m
                val count = nodes.g()
                for (index in 0 until count) {
                    val destination = nodes.h(index) as K1.t_2
                    val key = navController.c!!.m.d(index)
                    val currentNodes = navController.c!!.m
                    if (currentNodes.b) {
                        s.m_2.a(currentNodes)
                    }
                    val position = t.a_2.a(currentNodes.g, key, currentNodes.e)
                    if (position >= 0) {
                        currentNodes.f[position] = destination
                    }
                }
                // Each back stack entry's destination is re-resolved from the root along its
                // hierarchy, so entries point at the replaced nodes.
                for (entry in backStack) {
                    val hierarchy = a2.r_2.C(entry.e).toList()
                    var node: K1.t_2 = navController.c!!
                    for (destination in hierarchy.asReversed()) {
                        if (destination == navController.c && node == graph || node !is K1.w_2) {
                            continue
                        }
                        node = node.h(destination.i, node, false, null)!!
                    }
                    entry.e = node
                }
            }
            val composeNavigator = navigatorProvider.b("composable") as? L1.i_2 ?: return
            val visibleEntries = composeNavigator.b().e.collectAsState()
            val progress = remember { mutableFloatStateOf(0.0f) }
            val inPredictiveBack = remember { mutableStateOf(false) }
            val hasMultipleEntries = (visibleEntries.value as List<*>).size > 1
            val backHandler = remember(visibleEntries, composeNavigator) {
                L1.s_2(composeNavigator, visibleEntries, progress, inPredictiveBack, null)
            }
            r7.j_2.F(hasMultipleEntries, backHandler)
            val lifecycleEffect = remember(navController, lifecycleOwner) { A.h0_2(18, navController, lifecycleOwner) }
            DisposableEffect(lifecycleOwner, effect = lifecycleEffect)
            val saveableStateHolder = w3.a_2.S()
            val allVisibleEntries = navController.j.collectAsState()
            val visibleBackStack = remember { derivedStateOf(B.m_2(allVisibleEntries, 4)) }
            val backStackEntry = (visibleBackStack.value as List<*>).lastOrNull() as K1.h?
            val zIndices = remember { LinkedHashMap<Any?, Any?>() }
            // Transitions and their effects are set up only while some back stack entry is
            // visible.
            if (backStackEntry != null) {
                val finalEnter = remember(composeNavigator, popEnterTransition, enterTransition) {
                    L1.C_2(composeNavigator, popEnterTransition, enterTransition, inPredictiveBack, 0)
                }
                val finalExit = remember(composeNavigator, popExitTransition, exitTransition) {
                    L1.C_2(composeNavigator, popExitTransition, exitTransition, inPredictiveBack, 1)
                }
                val sizeTransform = remember { L1.y_2(1, 3) }
                val visibleEntriesEffect = remember(composeNavigator) {
                    A.h0_2(19, visibleBackStack, composeNavigator)
                }
                DisposableEffect(true, effect = visibleEntriesEffect)
                val transitionState = remember { v.b0_2(backStackEntry) }
                val transition = remember(transitionState) { v.s0_2(transitionState, null, "entry") }
                if (transitionState != null) {
                    val seekEffect = remember(transitionState) { v.u0_2(transitionState, null) }
                    LaunchedEffect(transitionState.c.value, transitionState.b.value, block = seekEffect)
                } else {
                    transition.a(transitionState.b.value)
                }
                val transitionEffect = remember(transition) { u.u_2(transition, 1) }
                DisposableEffect(transition, effect = transitionEffect)
                // During predictive back the effect restarts on every progress change. Otherwise
                // it restarts when the top entry changes.
                if (isTrue(inPredictiveBack)) {
                    val progressEffect = remember(visibleEntries, transitionState) {
                        L1.u_2(transitionState, visibleEntries, progress, null)
                    }
                    LaunchedEffect(progress.floatValue, block = progressEffect)
                } else {
                    val entryEffect = remember(transitionState, backStackEntry, transition) {
                        L1.w_2(transitionState, backStackEntry, transition, null)
                    }
                    LaunchedEffect(backStackEntry, block = entryEffect)
                }
                val transitionSpec = remember(zIndices, composeNavigator, finalEnter, finalExit, sizeTransform) {
                    L1.x_2(zIndices, composeNavigator, finalEnter, finalExit, sizeTransform, visibleBackStack, inPredictiveBack)
                }
                u.e_2.a(
                    transition, modifier, transitionSpec, contentAlignment, L1.y_2.f,
                    Z.g_2.b(820763100, L1.z_2(transitionState, backStackEntry, saveableStateHolder, inPredictiveBack, visibleBackStack))
                )
                val completionEffect = remember(transition, navController, composeNavigator, zIndices) {
                    L1.A_2(transition, navController, zIndices, visibleBackStack, composeNavigator, null)
                }
                LaunchedEffect(transition.a.b(), transition.d.value, block = completionEffect)
            }
            val dialogNavigator = navigatorProvider.b("dialog") as? L1.p_2 ?: return
            t0.c_2.d(dialogNavigator)
        }

        @JvmStatic
        fun Long.toDuration(unit: DurationUnit): Long {
            // This is the largest amount in [unit] whose nanosecond count still fits the exact
            // form.
            val maxNsInUnit = a2.r_2.q(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            // Amounts whose nanosecond count fits this range get the exact form, nanoseconds
            // doubled with the low bit 0. Larger ones get milliseconds doubled plus one, clamped
            // so the result still fits a Long (4611686018427387903 * 2 + 1 = Long.MAX_VALUE).
            // Example: 3 ms is stored as 6000000.
            return if (this in -maxNsInUnit..maxNsInUnit) {
                durationOfNanos(a2.r_2.q(this, unit, DurationUnit.NANOSECONDS))
            } else {
                toOverflowRepr(
                    DurationUnit.MILLISECONDS.toTimeUnit().convert(this, unit.toTimeUnit())
                        .coerceIn(-4611686018427387903L, 4611686018427387903L)
                )
            }
        }

        @Composable
        @JvmStatic
        fun RouteNavHost(
            navController: K1.z_2,
            modifier: Modifier,
            contentAlignment: d0.g_2 = d0.b_2.b,
            enterTransition: L1.y_2 = L1.y_2.g,
            exitTransition: L1.y_2 = L1.y_2.h,
            popEnterTransition: L1.y_2 = enterTransition,
            popExitTransition: L1.y_2 = exitTransition,
            builder: (K1.x_2) -> Unit
        ) {
            // The graph is rebuilt only when [builder] changes identity, so a new lambda on every
            // composition rebuilds it each time.
            val graph = remember(builder) {
                val graphBuilder = K1.x_2(navController.v)
                builder(graphBuilder)
                graphBuilder.g()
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
            layoutNode: B0.H_2,
            mergingEnabled: Boolean,
        ): I0.o_2 {
            var head: d0.n_2? = layoutNode.y.f as d0.n_2
            var result: d0.n_2? = null
            if ((head!!.g and 8) != 0) {
                search@ while (head != null) {
                    if ((head.f and 8) != 0) {
                        var current: d0.n_2? = head
                        var stack: T.e_2? = null
                        while (current != null) {
                            // Unlike findMergingSemanticsNode, this takes the first B0.t0_2 found
                            // whether or not its h0() is true.
                            if (current is B0.t0_2) {
                                result = current
                                break@search
                            }
                            if ((current.f and 8) != 0 && current is B0.m_2) {
                                var delegate = current.r
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.f and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = T.e_2(arrayOfNulls<d0.n_2>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(delegate)
                                        }
                                    }
                                    delegate = delegate.i
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = B0.f_2.f(stack)
                        }
                    }
                    if ((head.g and 8) == 0) {
                        break
                    }
                    head = head.i
                }
            }
            // A chain with no such node throws NullPointerException here.
            val node = (result!! as B0.t0_2 as d0.n_2).b
            val config = layoutNode.o()!!
            return I0.o_2(node, mergingEnabled, layoutNode, config)
        }

        /** Packs the bits of [val1] into the high 32 bits and the bits of [val2] into the low 32 bits. */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong() shl 32
            // The mask drops sign extension: -1f has bits 0xBF800000, which toLong would spread
            // into the high half. Example: (1f, 2f) gives 0x3F80000040000000.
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
                StatusCardContent(iconRes, titleRes, buttonOnClick, isEnabled, textRes)
            }
        }

        @Composable
        @JvmStatic
        fun StackLayout(modifier: Modifier, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = Z0.e_2.b)
        }

        @JvmStatic
        fun adjustSelection(layout: K.J_2, boundary: K.i_2): K.n_2 {
            // The selection counts as crossed only when layout.d() returns exactly 1.
            val crossed = layout.d() == 1
            val info = layout.d as K.l_2
            return K.n_2(snapToBoundary(info, crossed, true, boundary), snapToBoundary(info, crossed, false, boundary), crossed)
        }

        /** Returns true if [position] lies within the bounds of the attached layout of [node]. */
        @JvmStatic
        fun containsPosition(node: g0.d_2, position: Long): Boolean {
            if ((node as d0.n_2).b.p) {
                val coordinator = B0.f_2.t(node).y.c as B0.u_2
                if (coordinator.N.p) {
                    val size = coordinator.f
                    val topLeft = coordinator.L(0L)
                    val left = j0.c_2.d(topLeft)
                    val top = j0.c_2.e(topLeft)
                    // coordinator.f holds the width in its high 32 bits and the height in its low
                    // 32 bits.
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = j0.c_2.d(position)
                    // Both edges count as inside. With left 10 and width 100, x = 110 still
                    // matches.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = j0.c_2.e(position)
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
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstChar = value[0]
            val signLength = if (firstChar != '+' && firstChar != '-') 0 else 1
            val isNegative = signLength > 0 && value.length > 0 && value[0].equals('-', ignoreCase = false)
            // A lone "+" or "-" has nothing after the sign.
            if (length <= signLength) {
                throw IllegalArgumentException("No components")
            }
            if (value[signLength] != 'P') {
                throw IllegalArgumentException()
            }
            var index = signLength + 1
            // A bare "P" or "-P" has no components and is rejected.
            if (index == length) {
                throw IllegalArgumentException()
            }
            var prevUnit: DurationUnit? = null
            var result = 0L
            var isTimeComponent = false
            while (index < length) {
                if (value[index] == 'T') {
                    // 'T' may appear once and must be followed by a component, so "PT" and "P1DT"
                    // throw.
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }
                var end = index
                while (end < value.length) {
                    val ch = value[end]
                    if (ch !in '0'..'9' && !"+-.".contains(ch)) {
                        break
                    }
                    end++
                }
                val component = value.substring(index, end)
                if (component.length == 0) {
                    throw IllegalArgumentException()
                }
                val unitIndex = component.length + index
                // A number with no letter after it, as in "PT5", runs to the end of the string and
                // throws here.
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value $component")
                }
                val unitChar = value[unitIndex]
                index = unitIndex + 1
                val unit = if (!isTimeComponent) {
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
                // DurationUnit runs from NANOSECONDS up to DAYS, so each component needs a
                // strictly smaller unit than the one before. "P1DT2H30M" passes, but "PT1M2H" or
                // "PT1H1H" throws here.
                if (prevUnit != null && prevUnit <= unit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = component.indexOf('.')
                // Only seconds may carry a fraction, and only with a digit before the dot.
                // "PT1.5S" splits into "1" and ".5", while "P1.5D" or "PT.5S" reaches
                // parseLongOrMax with the dot and fails in toLong.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val whole = component.substring(0, dotIndex)
                    val withWhole = n6.a_2.f(result, parseLongOrMax(whole).toDuration(unit))
                    val fraction = component.substring(dotIndex)
                    val fractionValue = fraction.toDouble()
                    val nanos = a2.r_2.p(fractionValue, unit, DurationUnit.NANOSECONDS)
                    if (nanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos = nanos.roundToLong()
                    // A rounded nanosecond count outside the exact range falls back to
                    // durationOfMillis. That keeps exact nanoseconds up to ±4611686018426 ms and
                    // otherwise stores clamped milliseconds.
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
            // Example: raw 10 (5 ns, low bit 0) becomes -10. Raw 11 (5 ms, low bit 1) becomes -9,
            // which halves to -5 and keeps the low bit at 1.
            if (isNegative) {
                // Negates the value while keeping the unit flag bit
                return ((-(result shr 1)) shl 1) + (result.toInt() and 1).toLong()
            }
            return result
        }

        @JvmStatic
        fun updateSelectionAnchor(layout: K.J_2, info: K.l_2, anchor: K.m_2): K.m_2 {
            val isStartHandle = layout.b
            val end = info.c
            val start = info.b
            val offset = if (isStartHandle) start else end
            // Both lazies are computed at most once, and only on the paths that read them. NONE
            // skips locking because they never leave this call.
            val wordBoundary = lazy(LazyThreadSafetyMode.NONE, K.q_2(info, offset))
            val otherOffset = if (isStartHandle) end else start
            val adjusted = lazy(LazyThreadSafetyMode.NONE, K.p_2(info, offset, otherOffset, layout, wordBoundary))
            // Unless anchor.c is 1, the adjusted anchor is always returned.
            if (1L != anchor.c) {
                return adjusted.value as K.m_2
            }
            val previousOffset = info.d
            // When the moving offset equals info.d, the existing anchor is kept unchanged.
            if (offset == previousOffset) {
                return anchor
            }
            val textLayout = info.e as K0.D_2
            val previousLine = textLayout.e(previousOffset)
            if ((wordBoundary.value as Number).toInt() != previousLine) {
                return adjusted.value as K.m_2
            }
            val anchorOffset = anchor.b
            val wordRange = textLayout.k(anchorOffset)
            // A previousOffset of -1 always takes this branch. Otherwise the branch depends on the
            // direction of movement, chosen by the handle and by whether start lies after end.
            if (previousOffset == -1 || offset != previousOffset &&
                (if (isStartHandle xor (start >= end && start > end)) offset < previousOffset else offset > previousOffset)
            ) {
                // wordRange carries two Ints in its high and low 32 bits. An anchor on neither of
                // them resolves to the plain offset.
                if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (0xffffffffL and wordRange).toInt()) {
                    return info.a(offset)
                }
                return adjusted.value as K.m_2
            }
            return info.a(offset)
        }

        @JvmStatic
        fun snapToBoundary(info: K.l_2, crossed: Boolean, isStartHandle: Boolean, boundary: K.i_2): K.m_2 {
            val range = boundary.a(info, if (isStartHandle) info.b else info.c)
            // Uncrossed, the start handle takes the high 32 bits of range and the end handle the
            // low 32 bits. A crossed selection swaps them.
            val offset = if (crossed xor isStartHandle) range shr 32 else 0xffffffffL and range
            return info.a(offset.toInt())
        }

        @JvmStatic
        fun unmodifiableSetOf(vararg values: String): Set<String> {
            // Every empty call returns the same immutable empty set.
            if (values.isEmpty()) {
                return Collections.emptySet()
            }
            // Duplicates collapse and order is not kept, so ("b", "a", "b") gives a two-element
            // set.
            return Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
        }

        @JvmStatic
        fun bundleFromPairs(vararg pairs: Pair<String, Any?>): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // Branch order matters because some values match several branches. A Bundle is
                // caught before Parcelable, a String as CharSequence before Serializable, and
                // arrays before Serializable.
                when (value) {
                    // A null value is stored as a null String under its key.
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
                        // Arrays are typed by their declared component type, not their contents,
                        // so an Array<Any> holding only strings reaches the error branch.
                        val componentType = value.javaClass.componentType!!
                        @Suppress("UNCHECKED_CAST")
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) ->
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            // String arrays are tested before CharSequence arrays because String
                            // is a CharSequence.
                            String::class.java.isAssignableFrom(componentType) ->
                                bundle.putStringArray(key, value as Array<String>)
                            CharSequence::class.java.isAssignableFrom(componentType) ->
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            // Any other array whose component type is Serializable is stored whole
                            // as one Serializable.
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
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun anchorAtOffset(anchor: K.m_2, info: K.l_2, offset: Int): K.m_2 {
            val direction = (info.e as K0.D_2).a(offset)
            return K.m_2(direction, offset, anchor.c)
        }

        /** Copies [params], rejecting null entries and keys that have a dedicated builder method. */
        @JvmStatic
        fun validateAdditionalParameters(params: Map<*, *>?, builtInParams: Set<*>): Map<String?, String?> {
            if (params == null) {
                return Collections.emptyMap()
            }
            val result = LinkedHashMap<String?, String?>()
            for (entry in params.entries) {
                // A key or value that is not a String throws ClassCastException before the null
                // checks.
                val key = entry.key as String?
                val value = entry.value as String?
                i2.e_2.p(key, "additional parameter keys cannot be null")
                i2.e_2.p(value, "additional parameter values cannot be null")
                // One built-in key rejects the whole map, so no partial result is returned.
                if (builtInParams.contains(key)) {
                    throw IllegalArgumentException(
                        "Parameter $key is directly supported via the authorization request builder, use the builder method instead"
                    )
                }
                result[key] = value
            }
            // The result keeps the insertion order of params and cannot be modified by callers.
            return Collections.unmodifiableMap(result)
        }

        @JvmStatic
        fun checkStartEndRange(startIndex: Int, endIndex: Int, size: Int) {
            // Bounds are checked before order, so (6, 5, 4) throws IndexOutOfBoundsException even
            // though start > end. Equal indices give a valid empty range.
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
            }
        }

        @JvmStatic
        fun checkFromToRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Same rule as checkStartEndRange: toIndex == size is allowed, and bounds are tested
            // before order.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** Collects [flow] into a state while the current lifecycle is at least started. */
        @Composable
        @JvmStatic
        fun rememberLifecycleState(flow: StateFlow<Any?>): MutableState<Any?> {
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            val minActiveState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            // The first composition shows the flow's current value at once. Later values arrive
            // only while the lifecycle is at least STARTED.
            val initialValue = flow.value
            // The holder is not keyed on flow. After a switch it shows the old value until the new
            // flow's first collected value replaces it.
            val state = remember { mutableStateOf(initialValue) }
            LaunchedEffect(flow, lifecycle, minActiveState, context) {
                // Collection is cancelled below STARTED and restarts on return. Because a
                // StateFlow emits its current value on collect, nothing is missed.
                lifecycle.repeatOnLifecycle(minActiveState) {
                    withContext(context) {
                        flow.collect { state.value = it }
                    }
                }
            }
            return state
        }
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
