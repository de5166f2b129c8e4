package app.dns3

import app.dns2.DnsCache
import app.dns2.Packet
import app.eaa.signal.SyntheticIpRepository
import app.eaa.signal.syntheticEntryLookupCoroutine
import app.eaa.signal.syntheticIpAssignCoroutine
import app.etp2.DomainEtpStatus
import app.network.util.AppUtils
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import kotlinx.coroutines.CoroutineScope
import logging.LogTags
import org.xbill.DNS.ARecord
import org.xbill.DNS.Message
import org.xbill.DNS.Section
import java.io.FileOutputStream
import java.net.InetAddress

/**
 * The answer to the device for an internal name (ETPI, ETPI-E), launched by handleAnswerAsync: the
 * name gets a synthetic address from the repository, the address is cached with the name and its
 * tag (so the tunnel can tell which name a connection to it is for), and the answer written to the
 * tunnel carries the synthetic address instead of the resolver's. Without a free synthetic address
 * the resolver's answer is written unchanged.
 */
class ActionItem(
    private val repository: SyntheticIpRepository,
    private val address: String?,
    private val name: String,
    private val result: String,
    private val message: Message,
    private val packet: Packet,
    private val outputStream: FileOutputStream
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val ttl = DnsRouting.extractResolvedAddress(message).third
            syntheticIpAssignCoroutine(repository, name, address ?: "", false)
            val syntheticIp = syntheticEntryLookupCoroutine(repository, name)?.syntheticIp as String?
            if (syntheticIp == null) {
                debugEtp(LogTags, "no synthetic ip for $name, answering with $address")
                outputStream.write(AppUtils.buildPacketWithChecksum(packet, message.toWire()))
                return
            }
            DnsCache.addRecord(name, DomainEtpStatus(ttl.toLong(), name, syntheticIp, result, syntheticIp))
            val question = message.question
            message.removeAllRecords(Section.ANSWER)
            message.addRecord(ARecord(question.name, question.dClass, ttl.toLong(), InetAddress.getByName(syntheticIp)), Section.ANSWER)
            debugEtp(LogTags, "answering $name with synthetic ip $syntheticIp ($address $result)")
            outputStream.write(AppUtils.buildPacketWithChecksum(packet, message.toWire()))
        } catch (e: Exception) {
            errorEtpIfEnabled(LogTags, e, "synthetic answer for $name")
        }
    }
}
