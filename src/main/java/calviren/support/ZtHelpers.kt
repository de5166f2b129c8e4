/*
 * Gathers static helpers for Jetpack Compose screens, text and number formatting, socket stream
 * wrapping, notifications, serialization checks and lazy values, along with a small abstract base
 * whose variant number changes how instances print and hash. The composable functions share one
 * pattern: they build a dirty bitmask from their parameters, either skip the body or emit their
 * content, then store a restart object or lambda in the scope that composer.r() returns.
 * Remembered lambdas and state sit in slots read with composer.G(); a slot still equal to l_2.a is
 * filled through composer.b0(). The other helpers are stateless; sharedHolder and initialized are
 * the only mutable shared fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package calviren.support

import A.X_2
import B6.M_2
import androidx.compose.ui.semantics.SemanticsActions
import C0.p0_2
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import O.D1
import O.K1_2
import O.L1_2
import O.q_2
import O.s_2
import androidx.compose.ui.text.font.FontWeight
import P5.x_2
import R.S_2
import R.Y_2
import R.l0_2
import R.l_2
import R.p_2
import androidx.compose.runtime.saveable.Saver
import actions.SubmitLambda
import alerts.MessageDialogRestart
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.U_2
import components.DiagnosticRows
import diagnostics.AppUpdateItem
import diagnostics.DiagnosticAction
import diagnostics.DiagnosticsResult
import diagnostics.DiagnosticsRunning
import diagnostics.DiagnosticsUiState
import diagnostics.VpnInstallItem
import app.vpn.screens.ScreenAction as CallbackLambda
import dialogs.ConfirmDialogBody
import dialogs.ConfirmDialogRestart
import dialogs.MessageDialogBody
import h7.A_2
import h7.F_2
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.Socket
import java.util.Arrays
import launch.LaunchTarget
import feature.login.LoginScreenBody
import feature.login.LoginViewModel
import feature.login.UiState
import feature.login.ValidatedLaunchBlock
import p6.B_2
import screens.DiagnosticsContentRestart
import screens.LoginContentRestart
import androidx.compose.foundation.rememberScrollState
import theme.ScreenFrame
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.layout.boundsInWindow

/**
 * Subclasses supply the three byte and string methods. The constructor's variant only matters for
 * the value 6, which switches hashCode and toString from identity-based output to output based on
 * the class name.
 */
abstract class ZtHelpers(@JvmField val variant: Int) {

    abstract fun processBytes(offset: Int, limit: Int, bytes: ByteArray)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(index: Int, size: Int, bytes: ByteArray): String

    abstract fun encodeString(text: String, out: ByteArray, offset: Int, length: Int): Int

    /**
     * With variant 6 the hash is the hash of the class simple name, so every variant-6 instance of
     * one subclass hashes the same. Other variants keep identity hashing.
     */
    override fun hashCode(): Int {
        return when (variant) {
            6 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            // simpleName is null for anonymous classes, so !! throws for an anonymous subclass
            // built with variant 6.
            6 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var sharedHolder: Any? = null

        @Volatile
        @JvmField
        var initialized: Boolean = false

        /** A value made by [initializer] on first use (kotlin.lazy, synchronized), as MyVpnService keeps its executor and scopes. */
        @JvmStatic
        fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

        /**
         * Picks the saver and derives a string key from the composition position. The first pass
         * at a slot restores the value or creates it, and each later pass reuses the held value
         * while inputs match. An effect keeps the holder updated with the latest saver, registry,
         * key, value and inputs.
         */
        @JvmStatic
        fun rememberSaveable2(
            inputs: Array<Any?>,
            saver: Saver<Any?, Any>?,
            init: () -> Any?,
            composer: p_2,
            changed: Int,
            defaults: Int
        ): Any? {
            // Bit 2 of defaults means no saver was passed, and autoSaver() is used in its place.
            val actualSaver = (if ((defaults and 2) != 0) androidx.compose.runtime.saveable.autoSaver<Any?>() else saver) as Saver<Any?, Any>
            val keyHash = composer.compoundKeyHash
            // Radix 36 keeps the key short. For example, a compoundKeyHash of 1295 becomes "zz".
            val key = keyHash.toString(36)
            // The cast allows null. With no registry nothing is restored, and init() always
            // supplies the first value.
            val registry = composer.k(androidx.compose.runtime.saveable.LocalSaveableStateRegistry) as androidx.compose.runtime.saveable.SaveableStateRegistry?
            var holderSlot = composer.G()
            val empty = l_2.a
            if (holderSlot === empty) {
                // The first composition at this slot restores a value saved under key through the
                // saver's restore function. If nothing is saved, or there is no registry, init()
                // supplies it.
                val restored = registry?.consumeRestored(key)?.let { actualSaver.restore(it) }
                val value = restored ?: init()
                val created = androidx.compose.runtime.saveable.SaveableHolder(actualSaver, registry, key, value, inputs)
                composer.b0(created)
                holderSlot = created
            }
            val holder = holderSlot as androidx.compose.runtime.saveable.SaveableHolder<Any?>
            var result: Any? = null
            // getValueIfInputsDidntChange gives null when inputs differ, and a held value that is
            // itself null looks the same. In both cases init() runs again below.
            if (holder.getValueIfInputsDidntChange(inputs) != null) {
                result = holder.getValueIfInputsDidntChange(inputs)
            }
            if (result == null) {
                result = init()
            }
            // Boolean `or` does not short-circuit, so all six checks run on every pass, whatever
            // the earlier ones return.
            val invalid = composer.h(holder) or composer.h(actualSaver) or composer.h(registry) or
                composer.f(key) or composer.h(result) or composer.h(inputs)
            var effect = composer.G()
            // The new lambda captures the current result and inputs, so the holder is updated with
            // values from this pass and not from an older one.
            if (invalid || effect === empty) {
                effect = { holder.update(actualSaver, registry, key, result, inputs) }
                composer.b0(effect)
            }
            R.d_2.h(effect as () -> Any?, composer)
            return result
        }

        /**
         * Sets indices from fromIndex up to, but not including, toIndex to null. If fromIndex >=
         * toIndex nothing changes. Indices outside the array throw ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            var index = fromIndex
            while (index < toIndex) {
                array[index] = null
                index++
            }
        }

        /**
         * Math.round rounds each edge half up. Rect(0.5, 1.4, 2.5, -0.5) becomes IntRect(1, 1, 3,
         * 0).
         */
        @JvmStatic
        fun toIntRect(rect: androidx.compose.ui.geometry.Rect): androidx.compose.ui.unit.IntRect {
            return androidx.compose.ui.unit.IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createSink(socket: Socket): h7.c_2 {
            // One F_2 built from the socket is passed to both the inner c_2 around the output
            // stream and the outer c_2 that wraps it, so both layers share that instance.
            val timeout = F_2(socket)
            val outputStream = socket.getOutputStream()
            val sink = h7.c_2(outputStream, timeout)
            return h7.c_2(timeout, sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createSource(socket: Socket): h7.d_2 {
            // As in createSink, one F_2 is shared by both layers. The inner d_2 wraps the input
            // stream with first argument 1, and the outer wraps that d_2 with first argument 0.
            val timeout = F_2(socket)
            val inputStream = socket.getInputStream()
            val source = h7.d_2(1, inputStream, timeout)
            return h7.d_2(0, timeout, source)
        }

        /**
         * Only 1, 2 and Int.MIN_VALUE have names. Any other value, 0 included, gives "Invalid".
         */
        @JvmStatic
        fun hyphensToString(value: Int): String {
            val str: String
            if (value == 1) {
                str = "Hyphens.None"
            } else if (value == 2) {
                str = "Hyphens.Auto"
            } else if (value == Int.MIN_VALUE) {
                str = "Hyphens.Unspecified"
            } else {
                str = "Invalid"
            }
            return str
        }

        /**
         * NaN and the infinities are returned as words before any arithmetic. Finite values are
         * rounded to one decimal place and printed through Float.toString.
         */
        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // This always evaluates to 1, so scale is 10.
            val decimals = Math.max(1, 0)

            val scale = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaledValue = value * scale

            // Round half up on the truncated fraction
            val truncated = scaledValue.toInt()
            // For 1.25f, scaled is 12.5, truncated is 12 and the fraction is 0.5, so the result is
            // 13 / 10 = 1.3. For -1.25f, truncation gives -12 and the fraction is -0.5, so the
            // result is -1.2. Scaled values beyond Int range saturate in toInt(), which caps the
            // result near ±2.1e8.
            val roundedValue = (if (scaledValue - truncated >= 0.5f) truncated + 1 else truncated) / scale

            if (decimals > 0) {
                return roundedValue.toString()
            }
            return roundedValue.toInt().toString()
        }

        /** Shifts [range] to account for deleting [deleted] from the text. */
        @JvmStatic
        fun mergeRanges(range: Long, deleted: Long): Long {
            // start and end come from range's e() and d(). The deleted span is read through the
            // same e(), d() and c() calls.
            var start = K0.F_2.e(range)
            var end = K0.F_2.d(range)
            // This test is true only when the two spans overlap, meaning deleted's e() is below
            // range's d() and range's e() is below deleted's d().
            if (K0.F_2.e(deleted) < K0.F_2.d(range) && K0.F_2.e(range) < K0.F_2.d(deleted)) {
                // When the deletion covers the whole range, the range collapses to an empty span
                // at deleted's e().
                if (K0.F_2.e(deleted) <= K0.F_2.e(range) && K0.F_2.d(range) <= K0.F_2.d(deleted)) {
                    start = K0.F_2.e(deleted)
                    end = start
                } else if (K0.F_2.e(range) <= K0.F_2.e(deleted) && K0.F_2.d(deleted) <= K0.F_2.d(range)) {
                    // When the range contains the deletion, only end moves, by deleted's c().
                    end -= K0.F_2.c(deleted)
                } else {
                    val deletedStart = K0.F_2.e(deleted)
                    // Because the spans overlap here, start is already below deleted's d(). If the
                    // deletion begins after start, it cuts the tail, so end moves to deleted's
                    // e(). Otherwise it cuts the head: start moves to deleted's e(), and end drops
                    // by c().
                    if (start >= K0.F_2.d(deleted) || deletedStart > start) {
                        end = K0.F_2.e(deleted)
                    } else {
                        start = K0.F_2.e(deleted)
                        end -= K0.F_2.c(deleted)
                    }
                }
            } else if (end > K0.F_2.e(deleted)) {
                // The spans do not overlap but end lies past deleted's e(), so the whole range
                // sits after the deletion and shifts left by c().
                start -= K0.F_2.c(deleted)
                end -= K0.F_2.c(deleted)
            }
            return w3.a_2.o(start, end)
        }

        /** Walks the children of [container] depth-first and reports scrollable nodes with visible bounds. */
        @JvmStatic
        fun collectScrollableNodes(container: SemanticsNode, depth: Int, results: androidx.compose.runtime.collection.MutableVector<Any?>) {
            // An explicit stack replaces recursion for siblings. Nodes are popped from the end, so
            // the last child pushed is visited first.
            val stack = androidx.compose.runtime.collection.MutableVector(arrayOfNulls<SemanticsNode>(16), 0)
            var children = container.getChildren(false, false, false)
            outer@ while (true) {
                // continue@outer returns here to push a node's children on top of the entries
                // still waiting, so the walk stays depth-first.
                stack.addAll(stack.size, children)
                while (stack.isNotEmpty()) {
                    val node = stack.removeAt(stack.size - 1) as SemanticsNode
                    // A node that is transparent or marked InvisibleToUser is dropped without
                    // pushing its children, so its whole subtree is skipped.
                    if (!node.isTransparent && !node.unmergedConfig.contains(SemanticsProperties.InvisibleToUser)) {
                        val config = node.unmergedConfig
                        val properties = config
                        // A disabled node is skipped together with its whole subtree.
                        if (properties.contains(SemanticsProperties.Disabled)) {
                            continue
                        }
                        // A node without a coordinator cannot be measured;
                        // throwIllegalStateException reports it with this message.
                        val coordinator = node.findCoordinatorToGetBounds() ?: run {
                            androidx.compose.ui.internal.throwIllegalStateException("Expected semantics node to have a coordinator.")
                            throw NullPointerException()
                        }
                        val bounds = toIntRect(coordinator.boundsInWindow())
                        // Zero or inverted width or height fails this test. Such a node and its
                        // subtree are skipped; for example, bounds (0, 0, 0, 50) fail left <
                        // right.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val scrollBy = config.getOrElseNullable(SemanticsActions.ScrollByOffset) { null } as Function2<*, *, *>?
                            val scrollRange = properties.getOrElseNullable(SemanticsProperties.VerticalScrollAxisRange) { null }
                            // A candidate needs a ScrollByOffset action and a vertical range whose
                            // maxValue() is above 0. A container that cannot scroll (max 0) is
                            // treated as ordinary and its children are searched.
                            if (scrollBy != null && scrollRange != null &&
                                (scrollRange.maxValue.invoke() as Number).toFloat() > 0f
                            ) {
                                // Each candidate is recorded at depth + 1. The recursive call
                                // gives its descendants depths counted from that level, and
                                // continue keeps them off this stack.
                                val nextDepth = depth + 1
                                results.add(androidx.compose.ui.scrollcapture.ScrollCaptureCandidate(node, nextDepth, bounds, coordinator))
                                collectScrollableNodes(node, nextDepth, results)
                                continue
                            }
                            children = node.getChildren(false, false, false)
                            continue@outer
                        }
                    }
                }
                // Reached once the stack is empty after the last batch of children.
                return
            }
        }

        @JvmStatic
        fun ConfirmationDialog(
            titleRes: Int,
            messageRes: Int,
            confirmRes: Int,
            onDismiss: () -> Unit,
            onConfirm: () -> Unit,
            composer: p_2,
            changed: Int
        ) {
            composer.T(-662512402)
            // Each parameter adds 4 at its slot when its check reports true and 2 when it does
            // not, with slots three bits apart (4/2, 32/16, 256/128, ...). onDismiss adds no bits
            // here, so its slot holds only what the caller passed in changed.
            val dirty = (if (composer.d(titleRes)) 4 else 2) or changed or (if (composer.d(messageRes)) 32 else 16) or
                (if (composer.d(confirmRes)) 256 else 128) or (if (composer.d(2131755256)) 2048 else 1024) or
                (if (composer.h(onConfirm)) 131072 else 65536)
            // The skip branch needs every tested slot to hold its lower value and bit 0 of changed
            // to be clear, and composer.x() must also return true.
            if ((dirty and 0x12493) == 74898 && composer.x()) {
                composer.L()
            } else {
                composer.R(709077104)
                val dismissChanged = composer.h(onDismiss)
                var dismissSlot = composer.G()
                // The dismiss lambda is rebuilt when onDismiss reports a change, so it always calls
                // the current onDismiss, as the dialog body below does.
                if (dismissChanged || dismissSlot === l_2.a) {
                    dismissSlot = CallbackLambda(1, onDismiss)
                    composer.b0(dismissSlot)
                }
                val onDismissRequest = dismissSlot as () -> Unit
                composer.p(false)
                // The dialog receives the remembered dismiss lambda as its dismiss request. The
                // body built by Z.g_2.b carries titleRes, messageRes, confirmRes and both
                // callbacks.
                O.a_2.a(
                    onDismissRequest, null, null,
                    Z.g_2.b(1760868008, ConfirmDialogBody(titleRes, messageRes, confirmRes, onConfirm, onDismiss, 1), composer),
                    composer, 3072
                )
            }
            // Restart data is stored only when r() yields a scope. It holds the original arguments
            // and the caller's changed, not the dirty value computed above.
            val scope = composer.r()
            if (scope != null) {
                scope.d = ConfirmDialogRestart(titleRes, messageRes, confirmRes, onDismiss, onConfirm, changed)
            }
        }

        @JvmStatic
        fun packLong(value: Int): Long {
            // The value goes into the high 32 bits, and the low 32 bits are always zero. For
            // example, 3 becomes 12884901888 (0x0000000300000000), and -1 becomes
            // 0xFFFFFFFF00000000.
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @JvmStatic
        fun ProvideAppLocals(entry: androidx.navigation.NavBackStackEntry, stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder, content: Z.b_2, composer: p_2, changed: Int) {
            composer.T(-1579360880)
            // Only the entry and stateHolder slots and bit 0 are tested. The content slot
            // (128/256) comes only from changed.
            if ((((if (composer.h(entry)) 4 else 2) or changed or (if (composer.h(stateHolder)) 32 else 16)) and 0x93) == 146 &&
                composer.x()
            ) {
                composer.L()
            } else {
                // The same back stack entry is provided under three locals, H1.b_2.a, F1.f_2.a and
                // LocalSavedStateRegistryOwner, and BindViewModelState composes the content inside
                // them.
                R.d_2.b(
                    arrayOf<l0_2>(H1.b_2.a provides entry, F1.f_2.a provides entry, androidx.compose.ui.platform.LocalSavedStateRegistryOwner provides entry),
                    Z.g_2.b(-52928304, { c: androidx.compose.runtime.Composer, _: Int -> BindViewModelState(stateHolder, content, p_2.of(c), 0) }, composer), composer, 56
                )
            }
            // The stored lambda calls ProvideAppLocals again with the same arguments, passing
            // changed with bit 0 set through R.d_2.V.
            val scope = composer.r()
            if (scope != null) {
                scope.d = { c: androidx.compose.runtime.Composer, _: Int -> ProvideAppLocals(entry, stateHolder, content, p_2.of(c), R.d_2.V(changed or 1)) }
            }
        }

        @JvmStatic
        fun LoginContent(
            initialValue: String?,
            onValidated: (Any?) -> Unit,
            viewModel: LoginViewModel?,
            composer: p_2,
            changed: Int
        ) {
            var model = viewModel
            composer.T(-724402323)
            // The viewModel slot is forced to 0x80 and never checked, so only initialValue,
            // onValidated and bit 0 decide whether the body is skipped.
            if ((((if (composer.f(initialValue)) 4 else 2) or changed or (if (composer.h(onValidated)) 32 else 16) or 0x80) and 0x93) == 146 &&
                composer.x()
            ) {
                composer.L()
            } else {
                composer.N()
                // The passed viewModel is kept only when bit 0 of changed is set and composer.w()
                // is false. In every other case it is replaced by a LoginViewModel taken from the
                // current owner's store.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.L()
                } else {
                    composer.S(1890788296)
                    // Without a ViewModelStoreOwner in the composition this throws
                    // IllegalStateException before any UI is emitted.
                    val owner = H1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // The owner's default factory and creation extras are used when it offers
                    // them. Otherwise NewInstanceFactory and G1.a_2.b are used.
                    val factory = (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    composer.S(1729797275)
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else G1.a_2.b
                    val created = androidx.lifecycle.ViewModelProvider.create(owner.viewModelStore, factory ?: androidx.lifecycle.ViewModelProvider.NewInstanceFactory(), extras)[LoginViewModel::class]
                    composer.p(false)
                    composer.p(false)
                    model = created as LoginViewModel
                }
                composer.q()
                val focusManager = composer.k(p0_2.g) as i0.g_2
                val context = composer.k(LocalContext) as Context
                // The collected state follows model.uiState, so uiState.value below is the flow's
                // current value for this pass.
                val uiState = app.ui.compose.readIn(composer) { model!!.uiState.collectAsState() }
                composer.R(713997451)
                var textSlot = composer.G()
                val empty = l_2.a
                // The text state is created once from initialValue. A later initialValue passed to
                // this function does not reset what the user typed.
                if (textSlot === empty) {
                    textSlot = R.d_2.K(initialValue, S_2.i)
                    composer.b0(textSlot)
                }
                val textState = textSlot as Y_2
                composer.p(false)
                // A missing or unreadable resource counts as a narrow screen
                var isWideScreen = false
                try {
                    isWideScreen = context.getResources().getBoolean(2131034117)
                } catch (ignored: Throwable) {
                }
                val horizontalPadding = if (isWideScreen) 250f else 40f
                composer.R(714001970)
                // The submit lambda is rebuilt only when focusManager or model changes. textState
                // is created once, so the lambda always refers to the same state.
                val submitChanged = composer.h(focusManager) or composer.h(model)
                var submitSlot = composer.G()
                if (submitChanged || submitSlot === empty) {
                    submitSlot = SubmitLambda(focusManager, model!!, textState, 1)
                    composer.b0(submitSlot)
                }
                val onSubmit = submitSlot as () -> Unit
                composer.p(false)
                // The one-element array survives recompositions and holds the last Success
                // instance already handled.
                var handledSlot = composer.G()
                if (handledSlot === empty) {
                    handledSlot = arrayOfNulls<Any?>(1)
                    composer.b0(handledSlot)
                }
                val handled = handledSlot as Array<Any?>
                // The launch and onValidated run once for each Success state, not on every
                // recomposition while it stays Success.
                val currentState = uiState.value as UiState?
                if (currentState is UiState.Success) {
                    // The comparison is by identity. A new Success object triggers again even if
                    // its contents are equal, and any non-Success state clears the cell, so a
                    // later Success triggers again too.
                    if (handled[0] !== currentState) {
                        handled[0] = currentState
                        // B_2.v is handed U_2.k(model) and a ValidatedLaunchBlock for the model.
                        // It is called before onValidated receives etpInfo.
                        B_2.v(U_2.k(model!!), null, 0, ValidatedLaunchBlock(model!!, null) as Function2<Any?, Any?, Any?>, 3)
                        onValidated(currentState.etpInfo)
                    }
                } else {
                    handled[0] = null
                }
                // ScreenFrame renders the login body with the padding chosen above, the remembered
                // submit lambda, the text state and the collected uiState.
                ScreenFrame.render(
                    false,
                    Z.g_2.b(-1388909505, LoginScreenBody(horizontalPadding, onSubmit, textState, uiState), composer),
                    composer, 48
                )
            }
            // The restart data gets the model actually used, so a rerun with bit 0 set and
            // composer.w() false keeps this instance.
            val finalModel = model
            val scope = composer.r()
            if (scope != null) {
                scope.d = LoginContentRestart(initialValue, onValidated, finalModel, changed, 1)
            }
        }

        @JvmStatic
        fun ErrorDialog(
            title: String?,
            message: String?,
            onDismiss: () -> Unit,
            onConfirm: () -> Unit,
            composer: p_2,
            changed: Int
        ) {
            composer.T(331805975)
            val dirty = (if (composer.f(title)) 4 else 2) or changed or (if (composer.f(message)) 32 else 16) or
                (if (composer.h(onDismiss)) 256 else 128) or (if (composer.h(onConfirm)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.L()
            } else {
                composer.R(1062589125)
                // Unlike ConfirmationDialog, the dismiss check reads the dirty bits. It is true
                // only when onDismiss's slot holds exactly 256, the value written when
                // h(onDismiss) reported true and changed added nothing there.
                val dismissChanged = (dirty and 0x380) == 256
                var dismissSlot = composer.G()
                if (dismissChanged || dismissSlot === l_2.a) {
                    dismissSlot = CallbackLambda(0, onDismiss)
                    composer.b0(dismissSlot)
                }
                val onDismissRequest = dismissSlot as () -> Unit
                composer.p(false)
                O.a_2.a(
                    onDismissRequest, null, null,
                    Z.g_2.b(-1537005359, MessageDialogBody(onConfirm, title, message, 1), composer),
                    composer, 3072
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = MessageDialogRestart(title, message, onDismiss, onConfirm, changed)
            }
        }

        @JvmStatic
        fun DiagnosticsContent(
            uiState: DiagnosticsUiState,
            modifier: d0.o_2,
            onRunDiagnosticClick: () -> Unit,
            openAppInPlay: () -> Unit,
            installVpn: () -> Unit,
            composer: p_2,
            changed: Int
        ) {
            composer.T(354697781)
            // uiState and modifier use f(), and the three callbacks use h(). The skip test below
            // covers the first four parameter slots and bit 0, but not the installVpn slot.
            val dirty = changed or (if (composer.f(uiState)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or
                (if (composer.h(onRunDiagnosticClick)) 256 else 128) or (if (composer.h(openAppInPlay)) 2048 else 1024) or
                (if (composer.h(installVpn)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.L()
            } else {
                val spacing = A.i_2(28)
                // The scroll state is remembered by composition position, so the column keeps its
                // scroll offset across recompositions.
                val scrolled = modifier.verticalScroll(app.ui.compose.readIn(composer) { rememberScrollState() })
                val fill = androidx.compose.foundation.layout.c_2.a
                val verticalPadding = 24f
                // The column fills the available size and gets 24 of padding at top and bottom
                // only.
                val columnModifier = androidx.compose.foundation.layout.b_2.k(
                    scrolled.then(fill), 0f, verticalPadding, 0f, verticalPadding, 5
                )
                val columnPolicy = A.u_2.a(spacing, d0.b_2.o, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.m()
                val columnMaterialized = d0.a_2.c(composer, columnModifier)
                val nodeFactory = B0.i_2.b
                composer.V()
                if (composer.inserting) {
                    composer.l(nodeFactory)
                } else {
                    composer.e0()
                }
                val setMeasurePolicy = B0.i_2.e
                R.d_2.R(composer, setMeasurePolicy, columnPolicy)
                val setLocals = B0.i_2.d
                R.d_2.R(composer, setLocals, columnLocals)
                val setKeyHash = B0.i_2.f
                // The key hash is written when the node is inserted or when the value read from
                // G() differs from columnKeyHash.
                if (composer.inserting || composer.G() != columnKeyHash) {
                    Z1.v_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = B0.i_2.c
                R.d_2.R(composer, setModifier, columnMaterialized)
                val header = i2.e_2.U(2131755092, composer)
                val colorsLocal = s_2.a
                val textColor = q_2.of(composer.k(colorsLocal)).q
                val typographyLocal = L1_2.a
                val headerStyle = K1_2.of(composer.k(typographyLocal)).k
                val horizontalPadding = 20f
                D1.b(
                    header,
                    androidx.compose.foundation.layout.b_2.k(d0.l_2.a, horizontalPadding, 0f, horizontalPadding, 0f, 10),
                    textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 48, 0, 65528
                )
                val running = DiagnosticsRunning
                // The button is enabled for every state not equal to DiagnosticsRunning, results
                // included.
                val enabled = uiState != running
                val buttonPadding = 44f
                val buttonModifier = androidx.compose.foundation.layout.b_2.k(fill, buttonPadding, 0f, buttonPadding, 0f, 10)
                composer.R(376223339)
                val clickChanged = (dirty and 0x380) == 256
                var clickSlot = composer.G()
                if (clickChanged || clickSlot === l_2.a) {
                    clickSlot = CallbackLambda(19, onRunDiagnosticClick)
                    composer.b0(clickSlot)
                }
                val onClick = clickSlot as () -> Unit
                composer.p(false)
                app.util3.ComposeUtils.PrimaryButton(2131755097, onClick, buttonModifier, enabled, composer, 384)
                // The branch is three-way: running shows a progress bar, a DiagnosticsResult shows
                // the summary and items, and any other state adds only an empty group.
                if (uiState == running) {
                    composer.R(376232734)
                    app.ui.compose.runIn(composer, 376232735) { androidx.compose.material3.LinearProgressIndicator(modifier = fill) }
                    composer.p(false)
                } else if (uiState is DiagnosticsResult) {
                    // The result header and summary go in a row with the same 20 horizontal
                    // padding as the page header. The summary text comes from result.summary.
                    composer.R(-1221512695)
                    val rowModifier = androidx.compose.foundation.layout.b_2.k(fill, horizontalPadding, 0f, horizontalPadding, 0f, 10)
                    val rowPolicy = X_2.a(A.l_2.f, d0.b_2.m, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.m()
                    val rowMaterialized = d0.a_2.c(composer, rowModifier)
                    composer.V()
                    if (composer.inserting) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    R.d_2.R(composer, setMeasurePolicy, rowPolicy)
                    R.d_2.R(composer, setLocals, rowLocals)
                    if (composer.inserting || composer.G() != rowKeyHash) {
                        Z1.v_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    R.d_2.R(composer, setModifier, rowMaterialized)
                    D1.b(
                        i2.e_2.U(2131755078, composer), null, q_2.of(composer.k(colorsLocal)).q, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        K0.G_2.a(K1_2.of(composer.k(typographyLocal)).h, 0L, 0L, FontWeight.SemiBold, null, 0L, 0, 0L, null, 16777211),
                        composer, 0, 0, 65530
                    )
                    val result = uiState
                    val summaryColor = q_2.of(composer.k(colorsLocal)).q
                    val summaryStyle = K1_2.of(composer.k(typographyLocal)).h
                    D1.b(result.summary, null, summaryColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, summaryStyle, composer, 0, 0, 65530)
                    composer.p(true)
                    // Items render in list order. Each takes exactly one of three branches, each
                    // wrapped in its own group key.
                    for (item in result.items) {
                        val isAppUpdate = item is AppUpdateItem
                        val status = item.status
                        val action = item.action
                        // An AppUpdateItem with an action gets a new DiagnosticAction that keeps
                        // the action's label but runs openAppInPlay. Without an action it falls
                        // through to the general row.
                        if (isAppUpdate && action != null) {
                            composer.R(1336740258)
                            val labelRes = action.labelRes
                            val boundAction = DiagnosticAction(labelRes, openAppInPlay)
                            val itemModifier = androidx.compose.foundation.layout.b_2.k(
                                androidx.compose.foundation.layout.c_2.a, horizontalPadding, 0f, horizontalPadding, 0f, 10
                            )
                            DiagnosticRows.render(item.title, item.description, status, boundAction, itemModifier, false, false, composer, 24576, 96)
                            composer.p(false)
                            continue
                        }
                        // A VpnInstallItem with an action has its label bound to installVpn in the
                        // same way.
                        if (item is VpnInstallItem && action != null) {
                            composer.R(1336761855)
                            val labelRes = action.labelRes
                            val boundAction = DiagnosticAction(labelRes, installVpn)
                            val itemModifier = androidx.compose.foundation.layout.b_2.k(
                                androidx.compose.foundation.layout.c_2.a, horizontalPadding, 0f, horizontalPadding, 0f, 10
                            )
                            DiagnosticRows.render(item.title, item.description, status, boundAction, itemModifier, false, false, composer, 24576, 96)
                            composer.p(false)
                            continue
                        }
                        composer.R(1336783959)
                        val itemModifier = androidx.compose.foundation.layout.b_2.k(
                            androidx.compose.foundation.layout.c_2.a, horizontalPadding, 0f, horizontalPadding, 0f, 10
                        )
                        val showDetails = result.showDetails
                        // Only the general row passes result.showDetails and the item's own
                        // action, which may be null. The two rebound rows always pass false.
                        DiagnosticRows.render(item.title, item.description, status, item.action, itemModifier, false, showDetails, composer, 24576, 32)
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.R(-1218592433)
                    composer.p(false)
                }
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = DiagnosticsContentRestart(uiState, modifier, onRunDiagnosticClick, openAppInPlay, installVpn, changed)
            }
        }

        @JvmStatic
        fun BindViewModelState(stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder, content: Z.b_2, composer: p_2, changed: Int) {
            composer.T(1211832233)
            var dirty: Int
            // Each slot is checked only when the caller left it zero in changed. Otherwise the
            // caller's bits for that slot are used as they are.
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(stateHolder)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                composer.S(1729797275)
                val owner = H1.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else G1.a_2.b
                val modelClass = androidx.navigation.compose.BackStackEntryIdViewModel::class
                composer.S(1673618944)
                // The model is created or reused through the owner's store, keyed by class, so the
                // same BackStackEntryIdViewModel comes back for the same owner.
                val created = androidx.lifecycle.ViewModelProvider.create(owner, extras = extras)[modelClass]
                composer.p(false)
                composer.p(false)
                val model = created as androidx.navigation.compose.BackStackEntryIdViewModel
                // The model gets a reference to stateHolder on every pass that is not skipped,
                // before content is provided.
                model.saveableStateHolderRef = androidx.navigation.compose.internal.WeakReference(stateHolder)
                // Keying SaveableStateProvider by model.id ties the content's saved state to that
                // model's id and not to the composition position.
                app.ui.compose.runIn(composer, (dirty shl 6) and 0x380 or (dirty and 0x70)) { stateHolder.SaveableStateProvider(model.id, content as @androidx.compose.runtime.Composable () -> Unit) }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = { c: androidx.compose.runtime.Composer, _: Int -> BindViewModelState(stateHolder, content, p_2.of(c), R.d_2.V(changed or 1)) }
            }
        }

        @JvmStatic
        fun arrayRangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            // A length that differs from other.size returns false before any element is read.
            // Elements are compared with ==, so nulls match nulls. For example, array [a, b, c, d]
            // with offset 1 and length 2 equals [b, c].
            if (length == other.size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other.get(index)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
            // The capacity assumes about three characters per element plus the two brackets.
            // StringBuilder grows beyond that as needed.
            val storage = StringBuilder(length * 3 + 2)
            storage.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    storage.append(", ")
                }
                val element = array[offset + index]
                // An element that is the collection itself prints as "(this Collection)".
                // Appending it would call the collection's toString, which would come back here
                // without end.
                if (element === thisCollection) {
                    storage.append("(this Collection)")
                } else {
                    storage.append(element)
                }
            }
            return storage.append("]").toString()
        }

        @JvmStatic
        fun requireJsonEncoder(encoder: N6.t_2) {
            if ((encoder as? N6.t_2) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
                )
            }
        }

        /**
         * Returns the decoder as a JsonDecoder. Any other decoder throws IllegalStateException
         * naming its runtime class.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: K6.b_2): kotlinx.serialization.json.JsonDecoder {
            return decoder as? kotlinx.serialization.json.JsonDecoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
                )
        }

        /**
         * Walks the element tree depth-first, left to right, adding values to out. d_2 adds its a;
         * g_2 recurses into each child of a; t_2 recurses into a; b_2 recurses into a and then
         * each child of b; q_2 recurses into b. i_2 and any other type add nothing.
         */
        @JvmStatic
        fun collectElementValues(out: MutableList<Any?>, element: D6.l_2) {
            if (element is D6.d_2) {
                out.add(element.a)
                return
            }
            if (element is D6.g_2) {
                for (child in element.a) {
                    collectElementValues(out, child)
                }
            } else if (element !is D6.i_2) {
                if (element is D6.t_2) {
                    collectElementValues(out, element.a)
                    return
                }
                if (element is D6.b_2) {
                    collectElementValues(out, element.a)
                    for (child in element.b) {
                        collectElementValues(out, child)
                    }
                } else if (element is D6.q_2) {
                    collectElementValues(out, element.b)
                }
            }
        }

        @JvmStatic
        fun wrapWithBuffer(source: h7.G_2): A_2 {
            return A_2(source)
        }

        @JvmStatic
        fun containsPoint(rect: androidx.compose.ui.geometry.Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // All four edges are inclusive, so Rect(0, 0, 10, 10) contains (10, 10). A NaN
            // coordinate fails every comparison and gives false.
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        /**
         * Bits of flags switch defaults off: a clear bit 2 makes the notification ongoing, a clear
         * bit 4 makes it a group summary, and a clear bit 8 enables auto-cancel. A set 0x80 drops
         * the launch target, and a clear 0x100 sets the group. With flags 0 the result is ongoing,
         * auto-cancelling, a group summary, in the group, and keeps the target.
         */
        @JvmStatic
        fun buildNotification(context: Context, title: String?, text: String?, launchTarget: LaunchTarget?, flags: Int): Notification {
            val ongoing = if ((flags and 2) != 0) 0 else 1
            val groupSummary = (flags and 4) == 0
            val autoCancel = if ((flags and 8) != 0) 0 else 1
            var target = launchTarget
            var group: String? = null
            if ((flags and 0x80) != 0) {
                target = null
            }
            if ((flags and 0x100) == 0) {
                group = "com.akamai.android.calviren.activity"
            }
            // This channel id is the one createNotificationChannel registers. On Android 8.0 and
            // later, a notification posted to a channel that was never created is not shown.
            val compat = androidx.core.app.NotificationCompat.Builder(context, "com.akamai.android.calviren")
            compat.setContentTitle(title)
            compat.setColor(k0.F_2.v(k0.F_2.d(4279995103L)))
            compat.setPriority(1)
            val notification = compat
            if (ongoing != 0) {
                notification.setOngoing(true)
            } else {
                notification.setOngoing(false)
            }
            compat.setContentText(text)
            val intent = Intent("android.intent.action.VIEW")
            // The intent names an explicit component in this app's own package, so it starts that
            // activity directly.
            intent.setComponent(ComponentName(context.getPackageName(), "com.akamai.android.calviren.MainActivity"))
            if (target != null) {
                // Only the ordinal is sent, so changing the order of LaunchTarget entries changes
                // what an already-posted notification opens.
                intent.putExtra("launch_intent", target.ordinal)
            }
            compat.setContentIntent(PendingIntent.getActivity(context, 0, intent, 201326592))
            val current = compat
            current.setSmallIcon(2131230841)
            // A null group, when bit 0x100 is set, leaves the notification ungrouped, while
            // setGroupSummary still follows bit 4.
            compat.setGroup(group)
            compat.setGroupSummary(groupSummary)
            if (autoCancel != 0) {
                current.setAutoCancel(true)
            } else {
                current.setAutoCancel(false)
            }
            // NotificationCompat builds the platform notification from these settings.
            return compat.build()
        }

        /**
         * Only an M_2 format passes its a value to builder.q(). Every other format leaves builder
         * untouched.
         */
        @JvmStatic
        fun encodeFormat(builder: B6.d_2, format: B6.a_2) {
            if (format is M_2) {
                builder.q(format.a)
            }
        }

        /**
         * Registers the channel with the name and description from string resources. Calling this
         * again with the same id does not create a second channel.
         */
        @JvmStatic
        fun createNotificationChannel(context: Context) {
            val notificationChannel = NotificationChannel("com.akamai.android.calviren", context.getString(2131755300), 4)
            notificationChannel.setDescription(context.getString(2131755299))
            androidx.core.app.NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel)
        }

        @JvmStatic
        fun unsavableMessage(value: Any?): String {
            // The text starts with value.toString(), so a null value produces a message starting
            // with "null".
            return value.toString() + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * Matching is exact and case-sensitive, so "HTTP/1.1" or an unknown name such as "h3"
         * throws IOException. Only "quic" reaches the last return.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): T6.v_2 {
            if (protocol == "http/1.0") {
                return T6.v_2.HTTP_1_0
            }
            if (protocol == "http/1.1") {
                return T6.v_2.HTTP_1_1
            }
            if (protocol == "h2_prior_knowledge") {
                return T6.v_2.H2_PRIOR_KNOWLEDGE
            }
            if (protocol == "h2") {
                return T6.v_2.HTTP_2
            }
            if (protocol == "spdy/3.1") {
                return T6.v_2.SPDY_3
            }
            if (protocol != "quic") {
                throw IOException("Unexpected protocol: " + protocol)
            }
            return T6.v_2.QUIC
        }

        /** Returns the last value reached from [start] towards [end] in steps of [step]. */
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            // With step 3 from 0 to 10, end mod step is 1 and start mod step is 0, so diff is 1
            // and the result is 9, the last of 0, 3, 6, 9.
            if (step > 0) {
                if (start < end) {
                    val endRem = end % step
                    val endMod = if (endRem < 0) endRem + step else endRem
                    val startRem = start % step
                    val startMod = if (startRem < 0) startRem + step else startRem
                    val diff = (endMod - startMod) % step
                    return end - (if (diff < 0) diff + step else diff)
                }
            } else {
                // A step of exactly zero throws. Negative steps go on to the descending case.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val positiveStep = -step
                    val startRem = start % positiveStep
                    val startMod = if (startRem < 0) startRem + positiveStep else startRem
                    val endRem = end % positiveStep
                    val endMod = if (endRem < 0) endRem + positiveStep else endRem
                    val diff = (startMod - endMod) % positiveStep
                    // With step -3 from 10 to 0, positiveStep is 3, start mod is 1 and end mod is
                    // 0, so diff is 1 and the result is 1, the last of 10, 7, 4, 1.
                    return (if (diff < 0) diff + positiveStep else diff) + end
                }
            }
            // An empty progression, where start is not before end in the step's direction, returns
            // end unchanged. For example, start 5, end 5 and step 2 give 5.
            return end
        }

        /**
         * True only when the error has a cause and its message contains "getsockname failed",
         * matched case-sensitively. A null message gives false.
         */
        @JvmStatic
        fun isGetsockNameFailure(error: AssertionError): Boolean {
            if (error.cause != null) {
                val message = error.message
                if (message?.contains("getsockname failed", false) == true) {
                    return true
                }
            }
            return false
        }

        /**
         * The returned iterator is lazy: block runs only as hasNext or next advance it, pausing at
         * each yield.
         */
        @JvmStatic
        fun createStore(block: Function2<Any?, Any?, Any?>): Iterator<Any?> {
            val iterator = kotlin.sequences.iterator<Any?>(block as suspend kotlin.sequences.SequenceScope<Any?>.() -> Unit)
            // kotlin.sequences.iterator sets up the coroutine: block.createCoroutineUnintercepted(iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun createLazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<*> {
            // Ordinals 0, 1 and 2 each build a different class. For 1 and 2, the initializer goes
            // into field b and field e starts as x_2.a.
            when (mode.ordinal) {
                0 -> return P5.p_2(initializer)

                1 -> {
                    val lazy = P5.o_2()
                    lazy.b = initializer
                    lazy.e = x_2.a
                    return lazy
                }

                2 -> {
                    val lazy = P5.B_2()
                    lazy.b = initializer
                    lazy.e = x_2.a
                    return lazy
                }

                else -> throw A6.a_2(0)
            }
        }

        /**
         * Builds the same P5.p_2 type that createLazy uses for ordinal 0, straight from the
         * initializer.
         */
        @JvmStatic
        fun newUnsafeLazy(initializer: () -> Any?): P5.p_2 {
            return P5.p_2(initializer)
        }
    }
}
