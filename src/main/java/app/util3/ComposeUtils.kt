@file:Suppress("UNCHECKED_CAST")

package app.util3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.runIn
import com.akamai.android.calviren.R
import androidx.core.content.pm.PackageInfoCompat
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/** Small controls that the screens share, and app helpers. */
object ComposeUtils {

    // ─── Network helpers (request bodies, request signing, retry) ───

    /** [content] as an OkHttp request body of [mediaType]. */
    @JvmStatic
    fun createRequestBody(content: String, mediaType: okhttp3.MediaType?): okhttp3.RequestBody =
        with(okhttp3.RequestBody.Companion) { content.toRequestBody(mediaType) }

    /** A fresh one-time value for a signed request: 16 random bytes, Base64 without padding. */
    @JvmStatic
    fun generateNonce(): String {
        val bytes = ByteArray(16)
        java.security.SecureRandom().nextBytes(bytes)
        return java.util.Base64.getEncoder().withoutPadding().encodeToString(bytes)
    }

    /**
     * The request signature: HMAC-SHA256 of [data] (the path followed by the JSON body) keyed
     * with [key] (UTF-8), Base64 encoded.
     */
    @JvmStatic
    fun generateHmacSha256Base64(data: String, key: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return java.util.Base64.getEncoder().encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Runs [block] up to [maxRetryAttempts] times while it throws, waiting 500 ms before the
     * second attempt and twice as long before each further one; the last failure is thrown on.
     * Cancellation is never retried.
     */
    @JvmStatic
    suspend fun <T> retryWithDefaultBackoff(maxRetryAttempts: Int = 2, block: suspend () -> T): T {
        var delayMillis = 500L
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (attempt >= maxRetryAttempts) throw e
            }
            kotlinx.coroutines.delay(delayMillis)
            delayMillis *= 2
            attempt++
        }
    }

    /** Turn on / turn off buttons of a feature that is [enabled] or not. */
    @Composable
    @JvmStatic
    fun ToggleButtons(enabled: Boolean, onEnable: () -> Unit, onDisable: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Button(onClick = onEnable, enabled = !enabled) { Text(stringResource(R.string.action_turn_on)) }
            OutlinedButton(onClick = onDisable, enabled = enabled) { Text(stringResource(R.string.action_turn_off)) }
        }
    }

    /** A switch row of a feature that is [enabled] or not. */
    @Composable
    @JvmStatic
    fun ToggleRow(enabled: Boolean, onEnable: () -> Unit, onDisable: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Switch(checked = enabled, onCheckedChange = { checked -> if (checked) onEnable() else onDisable() })
        }
    }

    /**
     * A button labelled [labelRes] in [color] (a packed Compose colour); it shows a spinner while
     * [isLoading] and acts only when [enabled].
     */
    @Composable
    @JvmStatic
    fun ToggleButton(labelRes: Int, color: Long, onClick: () -> Unit, modifier: Modifier, isLoading: Boolean, enabled: Boolean) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong())),
        ) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(labelRes))
            }
        }
    }

    /** The screen's main button, labelled [labelRes]; it acts only when [enabled]. */
    @JvmStatic
    fun PrimaryButton(labelRes: Int, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int) {
        runIn(composer, 376223340) {
            Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(stringResource(labelRes)) }
        }
    }

    /** A text button labelled [labelRes]. */
    @Composable
    @JvmStatic
    fun ActionButton(labelRes: Int, onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text(stringResource(labelRes)) }
    }

    /** This app's version code (the package's long version code). */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /** This app's version name. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** [instant] in [timeZone], formatted with [formatter]. */
    @JvmStatic
    fun formatDateTime(instant: Instant, timeZone: TimeZone, formatter: DateTimeFormatter): String =
        instant.toLocalDateTime(timeZone).toJavaLocalDateTime().format(formatter)

    // ─── Helpers of the packet path (Java callers) ───

    /** The system's ConnectivityManager (see [app.util3.getConnectivityManager]). */
    @JvmStatic
    fun getConnectivityManager(context: Context): android.net.ConnectivityManager =
        app.util3.getConnectivityManager(context)

    /** An IPv4 address held in an int (first octet in the high byte) in dotted form. */
    @JvmStatic
    fun formatIpv4Address(address: Int): String =
        "${(address ushr 24) and 0xff}.${(address ushr 16) and 0xff}.${(address ushr 8) and 0xff}.${address and 0xff}"

    private val packetIds = java.util.concurrent.atomic.AtomicInteger()

    /** The identification of the next IPv4 packet written back into the tunnel (16 bits, counting up). */
    @JvmStatic
    fun nextId(): Int = packetIds.incrementAndGet() and 0xffff

    /** Closes [closeable] after [cause] was thrown, adding a failure of the close to it (Kotlin's `use`). */
    @JvmStatic
    fun closeWithSuppression(closeable: java.io.Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }

    /** [closeWithSuppression] under the name the file log tree calls (Kotlin's `closeFinally`). */
    @JvmStatic
    fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) = closeWithSuppression(closeable, cause)

    /** Throws the failure that a coroutine's resume value carries (kotlin.Result's throwOnFailure). */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        ResultChecks.throwOnFailure(result)
    }

    /**
     * The value a coroutine is resumed with when it fails with [exception] (kotlin.Result's failure,
     * unboxed: kotlin's createFailure, which is published for inline code only, hence the lookup).
     */
    @JvmStatic
    fun wrapFailure(exception: Throwable): Any =
        Class.forName("kotlin.ResultKt").getMethod("createFailure", Throwable::class.java).invoke(null, exception)

    /** The divider between the sections of a list. */
    @JvmStatic
    fun SectionDivider(changed: Int, composer: Composer) {
        runIn(composer, -1424358620) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp))
        }
    }
}
