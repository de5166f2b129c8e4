/*
 * Holds three untyped slots, settingsHolder, stringResolver and authority, which each method casts
 * to the type its task needs, so what a method can do depends on what the caller stored there.
 * build checks HMAC parameters against key material and an optional id, then returns a key with
 * the matching output prefix. The fling methods forward velocities to the parent of a scroll node.
 * reportThreat stamps a time, launches two report coroutines and returns an alert, and the
 * companion maps DNS protocols to labels and assembles a settings URL. No call order is enforced
 * between these, and a slot holding the wrong type fails at its cast with a ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.activation2

import alerts.ThreatAlert
import android.net.Uri
import appinfo.AppInfo
import bytes.ByteSequence
import bytes.data
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import holders.Holder
import holders.value
import mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters as HmacParams
import com.google.crypto.tink.mac.HmacParameters.Variant as HmacVariant
import model.AlertCategory
import app.ztc.model.DnsProtocol
import nodes.NodeTree
import platform.StringProvider
import platform.SystemClock
import scroll.ScrollNode
import scroll.onPostFling
import scroll.onPreFling
import app.auth2.ReportErrorCoroutine
import app.auth2.ThreatProtectionErrorCoroutine
import units.ScrollVelocity
import units.packed
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.WeakHashMap

class ThreatProtectionManager {

    /**
     * Untyped slots that each method casts to its own type: HmacParameters in build, ScrollNode in
     * the fling methods, SystemClock in reportThreat and AppInfo in settingsUrl.
     */
    var settingsHolder: Any? = null
    var stringResolver: Any? = null
    var authority: Any? = null

    /**
     * Every value of kind takes the same branch and puts a fresh WeakHashMap in all three slots.
     */
    constructor(kind: Int) {
        when (kind) {
            else -> {
                settingsHolder = WeakHashMap<Any, Any?>()
                stringResolver = WeakHashMap<Any, Any?>()
                authority = WeakHashMap<Any, Any?>()
            }
        }
    }

    /**
     * Leaves all three slots null, so a method that casts a slot to a non-null type only works
     * once that slot has been assigned.
     */
    constructor()

    /** The threat-report role's log (MyVpnService hands it in as authority). */
    val sessionRunner: app.auth2.SessionRunner
        get() = authority as app.auth2.SessionRunner

    /** The threat-report role's strings (stringResolver). */
    val stringProvider: StringProvider
        get() = stringResolver as StringProvider

    /**
     * Builds a key only when both the parameters and the key material are set; if either is null
     * the method ends in the final exception.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): HmacKey {
        val parameters = settingsHolder as HmacParams?
        if (parameters != null) {
            val keyMaterial = stringResolver as Holder?
            if (keyMaterial != null) {
                val length = (keyMaterial.value as ByteSequence).data.size
                // The material length must equal keySizeBytes, so 16 bytes of material against
                // 32-byte parameters throws here.
                if (parameters.keySizeBytes != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = HmacVariant.NO_PREFIX
                val variant = parameters.variant
                // authority serves as the id requirement: it must be set for every variant except
                // NO_PREFIX, and left null for NO_PREFIX.
                if (variant !== noPrefix && authority == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && authority != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // Output prefix: none, 0x01 + id, or 0x00 + id depending on the variant.
                val outputPrefix: ByteSequence
                if (variant === noPrefix) {
                    outputPrefix = ByteSequence.copyFrom(ByteArray(0))
                } else if (variant !== HmacVariant.LEGACY && variant !== HmacVariant.CRUNCHY) {
                    if (variant !== HmacVariant.TINK) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (settingsHolder as HmacParams).variant)
                    }
                    // With id 0x0A0B0C0D this gives the five bytes 01 0A 0B 0C 0D, because
                    // ByteBuffer writes the int big-endian.
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((authority as Int).toInt()).array())
                } else {
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((authority as Int).toInt()).array())
                }
                return HmacKey(settingsHolder as HmacParams, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Returns zero velocity when no node is stored, the node is detached or it has no scroll
     * parent; otherwise it suspends on the parent's post-fling and passes on the packed result.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): ScrollVelocity {
        val node = settingsHolder as ScrollNode?
        val parent = if (node != null && node.isAttached) NodeTree.findParent(node) as ScrollNode? else null
        val velocity: Long = if (parent == null) 0L else parent.onPostFling(consumed, available).packed
        return ScrollVelocity(velocity)
    }

    /**
     * Uses the same parent lookup as dispatchPostFling, but passes only the available velocity to
     * the parent's pre-fling.
     */
    suspend fun dispatchPreFling(available: Long): ScrollVelocity {
        val node = settingsHolder as ScrollNode?
        var parent: ScrollNode? = null
        if (node != null && node.isAttached) {
            parent = NodeTree.findParent(node) as ScrollNode?
        }
        val velocity: Long = if (parent == null) 0L else parent.onPreFling(available).packed
        return ScrollVelocity(velocity)
    }

    /**
     * Here settingsHolder must be a SystemClock and stringResolver a StringProvider; the alert is
     * returned after both coroutines have been launched.
     */
    fun reportThreat(coroutineScope: CoroutineScope, host: String): ThreatAlert {
        // The time is read once for the alert and its report; the error entry is stamped as it is written.
        val detectedAt = (settingsHolder as SystemClock).now()
        CoroutineLauncher.launch(coroutineScope, block = ThreatProtectionErrorCoroutine(this, host, detectedAt, null))
        val strings = stringResolver as StringProvider
        val title = strings.getString(2131755110)
        // The message is the second resolved string, then ": " and the host, so host bad.example
        // ends the message as ": bad.example".
        val message = strings.getString(2131755130) + ": " + host
        val category = AlertCategory.ThreatProtection
        val alert = ThreatAlert(title, message, category, true, detectedAt)
        // The report coroutine receives the finished alert, so the alert is built before this
        // second launch.
        CoroutineLauncher.launch(coroutineScope, block = ReportErrorCoroutine(this, alert, null))
        return alert
    }

    companion object {
        @JvmField
        var instance: ThreatProtectionManager? = null

        @JvmStatic
        fun protocolLabel(manager: ThreatProtectionManager, protocol: DnsProtocol): String {
            val ordinal = protocol.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $protocol")
                }
                return "DoT"
            }
            return "DoU"
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(manager: ThreatProtectionManager): URL {
            val builder = Uri.Builder().scheme("https").authority(manager.authority as String?).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = manager.settingsHolder as AppInfo
            val settingsBuilder = builder.appendPath(appInfo.appId).appendPath("settings")
            val buildInfo = appInfo.buildInfo
            val queryBuilder = settingsBuilder.appendQueryParameter("build_version", buildInfo.buildVersion)
                .appendQueryParameter("display_version", buildInfo.displayVersion)
            return URL(queryBuilder.build().toString())
        }
    }
}
