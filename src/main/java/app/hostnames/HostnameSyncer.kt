/*
 * Keeps a stored hostname table in step with tunnel endpoints, and also acts as several small
 * builders whose state sits in the three shared slots. For syncing, mergeWithHostnames switches to
 * the dispatcher in the second slot and runs addHostnames and then updateHostnames. Both read the
 * DAO from the first slot, and addHostnames reserves addresses through the list in the third slot.
 * The builder methods check that their required slots were filled, for example by setBackendName
 * or setKeySizeBytes, before constructing a result. isChanged walks a chain of instances made with
 * the two-argument constructor.
 */
package app.hostnames

import app.network.util.AppUtils
import app.tunnel2.HostnameRule
import app.tunnel2.TunnelEndpoint
import app.tunnel2.WildcardDomainRule
import app.util.infoEaa
import app.vpn.TokenHelper
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import J2.HostnameDao
import N1.RoomTransactions
import P0.ConnectionStatus
import logging.LogTags
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class HostnameSyncer : u4.c_2<Any> {

    // Shared slots: each role of this class (hostname sync, builders, provider, state chain)
    // keeps its own values in them.
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Leaves all three slots null, so a role's setters or direct slot assignment must fill them
     * before its methods run; otherwise the casts in those methods fail.
     */
    constructor()

    /**
     * Builds a chain node that holds the status, its parent node and the status value seen at
     * construction, which isChanged later compares against.
     */
    constructor(state: ConnectionStatus, parent: HostnameSyncer?) {
        first = state
        second = parent
        third = state.value
    }

    /**
     * The IdP lookup's role (IdpDomainValidator, RemoteFetchCoroutine): the repository that fetches
     * discovery documents, and the dispatcher the lookups run on.
     */
    constructor(repository: com.akamai.android.calviren.core.network.retrofit.IdpRepository, dispatcher: CoroutineContext) {
        first = repository
        second = dispatcher
    }

    /** The IdP repository of the lookup role. */
    val repository: Any? get() = first

    /** The dispatcher of the lookup role. */
    val dispatcher: CoroutineContext get() = second as CoroutineContext

    /**
     * Inserts a row for each (destination address, HostnameRule value) pair that is not stored
     * yet. Each new row gets a fresh id, a newly reserved address and resolved set to false.
     */
    suspend fun addHostnames(hostnames: ArrayList<TunnelEndpoint>) {
        infoEaa(LogTags.VPN, "addHostnames")

        // Only the first emission of the DAO's flow is taken, as a snapshot of the rows stored
        // now.
        val existingHostnames = (first as HostnameDao).getHostnames().first()
        // Rows are matched on the (source, value) pair, so the same value under a different
        // destination counts as new.
        val existingEndpoints = existingHostnames.map { Pair(it.source, it.value) }.toSet()
        val existingDnsAddresses = existingHostnames.map { it.dnsAddress }.toSet()
        // Stored addresses are copied into the shared list so generateAvailableIp treats them as
        // taken. The list persists on the instance and grows across calls.
        if (existingDnsAddresses.isNotEmpty()) {
            (third as ArrayList<String>).addAll(existingDnsAddresses)
        }

        val tunnelConfigurationHostnameEndpoints = hostnames
            .filter { it.configurations.any { it.rule is HostnameRule } }
            .flatMap { endpoint ->
                endpoint.configurations
                    .filter { it.rule is HostnameRule }
                    .map { tunnelConfiguration ->
                        Pair(
                            endpoint.destinationAddress,
                            tunnelConfiguration.rule.value
                        )
                    }
            }
        val hostnameEndpointsToAdd = tunnelConfigurationHostnameEndpoints.filter { it !in existingEndpoints }
        var hostnamesToAdd = hostnameEndpointsToAdd
            .map {
                // The same list is used for every pair, so an address reserved for one pair is
                // already taken when the next pair asks.
                val unavailableIpAddresses = third as ArrayList<String>
                val dnsAddress = AppUtils.generateAvailableIp(
                    unavailableIpAddresses,
                    "100.78.0.1",
                    "100.64.0.0/12"
                )

                // When no address is free, the pair is dropped by filterNotNull instead of failing
                // the batch. Because it is still absent from the store, a later call tries it
                // again.
                if (dnsAddress != null) {
                    // Hostname address should be excluded from future rules
                    unavailableIpAddresses.add(dnsAddress)

                    val uuid = TokenHelper.randomId()
                    return@map Hostname(
                        id = uuid,
                        source = it.first,
                        value = it.second,
                        dnsAddress = dnsAddress,
                        resolved = false
                    )
                } else {
                    return@map null
                }

            }
            .filterNotNull()

        infoEaa(LogTags.VPN, "hostnames to add: $hostnamesToAdd")

        // Nothing runs when there is nothing new; otherwise all rows are inserted inside one
        // transaction on the DAO's database.
        if (hostnamesToAdd.isNotEmpty()) {
            val dao = first as HostnameDao
            RoomTransactions.runInTransaction(dao.database as EaaDatabase_Impl) {
                dao.insertHostnames(hostnamesToAdd)
            }
        }
    }

    /**
     * Looks up one row by source and value on the dispatcher in the second slot, so it needs the
     * DAO role's slots.
     */
    suspend fun findHostname(source: String, value: String): Any? =
        withContext(second as CoroutineContext) {
            (first as HostnameDao).findHostname(source, value)
        }

    /**
     * Requires key size, tag size and variant in slots one to three. They are checked in that
     * order, so only the first missing one is reported.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): G4.e_2 {
        val keySize = first as Int? ?: throw GeneralSecurityException("key size not set")
        if ((second as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((third as com.google.crypto.tink.mac.AesCmacParameters.Variant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return G4.e_2(keySize, second as Int, third as com.google.crypto.tink.mac.AesCmacParameters.Variant)
    }

    /**
     * Unlike buildParameters, collects every missing required property into one message. With both
     * unset it throws "Missing required properties: backendName priority", while the second slot
     * is optional and passed on as given.
     */
    fun buildTransportContext(): c4.j_2 {
        var missing = if ((first as String?) == null) " backendName" else ""
        if ((third as Z3.c_2?) == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return c4.j_2(first as String?, second as ByteArray?, third as Z3.c_2?)
    }

    /**
     * Needs parameters in the first slot and key bytes in the second. The key length must equal
     * the parameters' b, and an id must be in the third slot exactly when the variant is not
     * z4.f_2.k.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): z4.l_2 {
        val parameters = first as z4.m_2?
        if (parameters != null) {
            val keyBytes = second as com.google.crypto.tink.util.SecretBytes?
            if (keyBytes != null) {
                val length = keyBytes.size()
                if (parameters.b != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = z4.f_2.k
                val variant = parameters.c
                if (variant !== noPrefix && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant === noPrefix) {
                    M4.a_2.a(ByteArray(0))
                } else if (variant === z4.f_2.j) {
                    // For variant j the five bytes are a 0 marker followed by the id as a
                    // big-endian int, so id 1 gives 00 00 00 00 01.
                    M4.a_2.a(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
                } else {
                    // Any variant other than k, j or i is rejected; i uses marker byte 1 instead
                    // of 0.
                    if (variant !== z4.f_2.i) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (first as z4.m_2).c)
                    }
                    M4.a_2.a(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
                }
                return z4.l_2(parameters, keyBytes, third as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Returns true if the current status value is no longer the very object captured at
     * construction (a reference comparison, not equals), or if any ancestor reports a change. A
     * node whose own value is unchanged and that has no parent returns false.
     */
    fun isChanged(): Boolean {
        if ((first as ConnectionStatus).value === third) {
            val parent = second as HostnameSyncer?
            if (parent == null || !parent.isChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * An empty list does nothing, so stored rows are kept rather than all removed. updateHostnames
     * takes its own snapshot, so rows inserted just before are included and, matching current
     * rules, are kept.
     */
    suspend fun mergeWithHostnames(endpoints: ArrayList<TunnelEndpoint>) {
        infoEaa(LogTags.VPN, "mergeWithHostnames(endpoints: $endpoints)")
        val empty = endpoints.isEmpty()
        if (!empty) {
            withContext(second as CoroutineContext) {
                addHostnames(endpoints)
                updateHostnames(endpoints)
            }
        }
    }

    /**
     * Pulls values from the providers in the first two slots and a context reached through the
     * third, then builds the result from the first provider's value and that context.
     */
    override fun h(): Any {
        val eventStore = (first as u4.c_2<*>).h()
        val config = (second as u4.c_2<*>).h() as t4.d_2
        val context = ((third as o2.a_2).e as D5.b_2).a
        return t4.f_2(eventStore as t4.j_2, context)
    }

    /**
     * Deletes rows the given endpoints no longer justify, in two passes over one snapshot:
     * unresolved rows are checked against exact HostnameRule values, and resolved rows against
     * WildcardDomainRule suffixes.
     */
    suspend fun updateHostnames(hostnames: ArrayList<TunnelEndpoint>) {
        val existingHostnames = (first as HostnameDao).getHostnames().first()

        var desiredRouteHostnames =
            hostnames
                .filter { it.configurations.any { it.rule is HostnameRule } }
                .associate { endpoint ->
                    endpoint.destinationAddress to endpoint.configurations
                        .filter { it.rule is HostnameRule }
                        .map { it.rule.value }
                }
        var desiredRouteEnabledHostnames =
            hostnames
                .filter { !it.configurations.any { it.rule is HostnameRule } }
                .associate { endpoint ->
                    endpoint.destinationAddress to emptyList<String>()
                }
        // Endpoints without a HostnameRule map to an empty list. If two endpoints share a
        // destination, associate keeps the last one, and in the sum the empty-list entry overrides
        // a rule list for the same key. Rows whose source matches no given endpoint are not
        // touched.
        val desiredHostnameStates = desiredRouteHostnames + desiredRouteEnabledHostnames

        val hostnamesToRemove = mutableListOf<String>()

        desiredHostnameStates.forEach { (endpoint, hostnames) ->
            hostnamesToRemove +=
                existingHostnames
                    .filter { it.source == endpoint }
                    .filter { !it.resolved }
                    .filter {
                        // An empty list removes every unresolved row of this destination.
                        if (hostnames.isEmpty()) {
                            return@filter true
                        }
                        // The match is exact and case-sensitive, so a row for a.example survives
                        // only while a.example is still a rule value.
                        return@filter it.value !in hostnames
                    }
                    .map { it.id }
        }

        desiredRouteHostnames =
            hostnames
                .filter { it.configurations.any { it.rule is WildcardDomainRule } }
                .associate { endpoint ->
                    endpoint.destinationAddress to endpoint.configurations
                        .filter { it.rule is WildcardDomainRule }
                        .map { it.rule.value }
                }

        desiredRouteEnabledHostnames =
            hostnames
                .filter { !it.configurations.any { it.rule is WildcardDomainRule } }
                .associate { endpoint ->
                    endpoint.destinationAddress to emptyList<String>()
                }
        val desiredWildcardDomainStates = desiredRouteHostnames + desiredRouteEnabledHostnames

        desiredWildcardDomainStates.forEach { (endpoint, hostnames) ->
            hostnamesToRemove +=
                existingHostnames
                    .filter { it.source == endpoint }
                    .filter { it.resolved }
                    .filter {
                        if (hostnames.isEmpty()) {
                            return@filter true
                        }
                        // The suffix test ignores case. With wildcard value example.com, a row
                        // api.Example.com is kept while api.other.net is removed.
                        return@filter !hostnames.any { hostname ->
                            it.value.endsWith(
                                hostname,
                                ignoreCase = true
                            )
                        }
                    }
                    .map { it.id }
        }

        infoEaa(LogTags.VPN,
            "hostnames to remove: ${
                hostnamesToRemove.joinToString(", ")
            }"
        )

        // Deletes all collected ids inside one transaction, and skips the transaction when the
        // list is empty.
        if (hostnamesToRemove.isNotEmpty()) {
            val dao = first as HostnameDao
            RoomTransactions.runInTransaction(dao.database as EaaDatabase_Impl) {
                dao.deleteHostnames(hostnamesToRemove)
            }
        }
    }

    /**
     * Rejects null here, so buildTransportContext reports backendName only when this setter was
     * never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    /**
     * Accepts 16 or 32 bytes only. The message reports bits, so 24 is rejected as 192.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    keySize * 8
                )
            )
        }
        first = keySize
    }
}
