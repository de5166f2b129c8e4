package app.policy

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the [ClientPolicy] of the policy DataStore: the protobuf bytes of the message
 * in the store's file; a file that does not parse is a [CorruptionException].
 */
object ClientPolicySerializer : Serializer<ClientPolicy> {
    override val defaultValue: ClientPolicy
        get() = ClientPolicy.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ClientPolicy =
        try {
            ClientPolicy.parseFrom(input as FileInputStream)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: ClientPolicy, output: OutputStream) {
        t.writeTo(output)
    }
}
