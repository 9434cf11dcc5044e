/*
 * Appends timestamped text entries to wt.log in the app's files directory and exposes the file as
 * a content URI through FileProvider. On construction it creates the file with a device-info
 * header. If the file already exceeds 100 KiB, it recreates the file with a fresh header.
 * logUserInfo places the user entry at the start of the file by reading the old contents,
 * recreating the file, logging the user, and then appending the old bytes. After delete, logging
 * writes nothing, because writeToFile only appends to a file that exists.
 */
package com.ixviro.presentation.utils.log

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.ixviro.domain.model.response.User
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.io.readBytes

class GoogleFitConnectionLogger(
    private val context: Context
) {

    private val directory = context.filesDir
    val file = File(directory, "wt.log")

    init {
        if (!directory.exists()) {
            directory.mkdirs()
        }

        if (!file.exists()) {
            file.createNewFile()
            writeDefaultInfo()
        }

        // A newly created file is far below the limit, so this only resets an existing file larger
        // than 102400 bytes.
        if(isFileTooBig()){
            file.delete()
            file.createNewFile()
            writeDefaultInfo()
        }
    }

    val fileUri: Uri
        get() = FileProvider.getUriForFile(context, "com.ixviro", file)

    fun log(
        message: String,
        t: Throwable? = null
    ) {
        val stringToFile =
            StringBuilder().apply {
                // Each entry consists of the timestamp, two spaces, the message, an optional
                // throwable line, and then two line separators that leave a blank gap.
                append(DATE_FORMAT.format(Date()))
                append(":  ")
                append(message + "\n")
                if (t != null) append(t.toString() + "\n")
                append(System.lineSeparator())
                append(System.lineSeparator())
            }.toString().toByteArray()

        writeToFile(stringToFile)
    }

    fun logUserInfo(user: User) {
        val fileContent = file.readBytes()
        file.delete()
        file.createNewFile()
        // The old header now follows the user entry, because the previous contents are appended
        // after it.
        log(user.toString())
        writeToFile(fileContent)
    }

    fun delete(){
        file.delete()
    }

    private fun writeToFile(
        byteArray: ByteArray
    ) {
        try {
            if (file.exists()) {
                // Opening in append mode makes each write add to the end of the file.
                FileOutputStream(file, true).use { fileOutputStream ->
                    fileOutputStream.write(byteArray)
                }
            }
        } catch (e: IOException) {
            // IO failures are only reported to logcat and are not rethrown.
            Log.println(Log.ERROR, "FileLogTree", "Error while logging into file: $e")
        }
    }

    private fun writeDefaultInfo(){
        val deviceInfo = "Debug-infos:" +
                System.lineSeparator() + " OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})" +
                System.lineSeparator() + " OS API Level: ${Build.VERSION.SDK_INT}" +
                System.lineSeparator() + " Device: ${Build.DEVICE}" +
                System.lineSeparator() + " Model (and Product): ${Build.MODEL} (${Build.PRODUCT})"

        log(deviceInfo)
    }

    private fun isFileTooBig(): Boolean {
        return file.length() > MAX_FILE_SIZE
    }

    companion object {
        // 100 kbyte
        private const val MAX_FILE_SIZE = 100 * 1024
        private var DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

}
