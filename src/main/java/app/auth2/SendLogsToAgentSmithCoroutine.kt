/*
 * Zips every file in the app's EAALogs directory into a timestamped archive in that same
 * directory. It uploads the archive through the AgentSmith repository and then deletes it. On
 * success it records the send time and deletes the files in the directory. The paths are listed
 * before the archive is created, so the archive is never added to itself. It returns null when a
 * listing or the upload fails, and Unit otherwise.
 */
package app.auth2

import app.util3.ComposeUtils.formatDateTime
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import y7.d_2

public suspend operator fun AgentSmithSyncUseCase.invoke(): Unit? {
    d_2.a.b("Sending files to AgentSmith")
    // This one instant both names the archive and is stored as the last-sent time in epoch
    // milliseconds.
    val now = this.dateTime.now()
    // directory holding the log files
    val activationToLocalFile = File(this.context.filesDir, "EAALogs")
    // failed to list files in directory
    val localFile = activationToLocalFile.listFiles() ?: return null
    val paths = ArrayList<String>(localFile.size)
    for (file in localFile) {
        paths.add(file.absolutePath)
    }
    // zip file name with a formatted timestamp
    val dateTime: String = activationToLocalFile.absolutePath + "/" + "eaa_android_logs-" + formatDateTime(
        now,
        this.timeZone,
        this.lazyState.value as java.time.format.DateTimeFormatter,
    ) + ".zip"
    // output stream to create a zip file
    ZipOutputStream(BufferedOutputStream(FileOutputStream(dateTime))).use { zipOut ->
        val bufferSize = 6 * 1024
        val data = ByteArray(bufferSize)
        for (urlIn in paths) {
            BufferedInputStream(FileInputStream(urlIn), bufferSize).use { bufferedInputStream ->
                var count: Int
                // Each entry is named by the text after the last slash, so ".../EAALogs/a.log" is
                // stored as "a.log".
                zipOut.putNextEntry(ZipEntry(urlIn.substring(urlIn.lastIndexOf("/") + 1)))
                // read returns -1 at end of stream; each chunk of up to 6144 bytes is written
                // using its actual count.
                count = bufferedInputStream.read(data, 0, bufferSize)
                while (count != -1) {
                    zipOut.write(data, 0, count)
                    count = bufferedInputStream.read(data, 0, bufferSize)
                }
            }
        }
    }

    d_2.a.b("Logs have been zipped to $dateTime")
    val send: File = File(dateTime)
    val agentSentStatus = this.agentSmithRepository.sendFilesToAgentSmith(
        send,
        this.name,
    )
    // The archive is deleted whether or not the upload succeeded.
    send.delete()
    d_2.a.b("The zip file has been removed")
    if (!agentSentStatus) {
        return null
    }

    // success!
    d_2.a.b("Logs have been sent to AgentSmith")
    // The send time is recorded before the directory is listed again, so it stays recorded even if
    // that listing fails.
    this.settingsRepository.updateLastSent(now.toEpochMilliseconds())
    // remove the sent log files
    val itemsToDelete = activationToLocalFile.listFiles()
    if (itemsToDelete != null) {
        for (item in itemsToDelete) {
            item.delete()
        }
    } else {
        return null
    }
    return Unit
}
