/*
 * Keeps a size-capped diagnostic log of the Google Fit connection in the app's private files
 * directory, exposed as a File or a FileProvider URI for sharing. Construction creates the file
 * with a device-info header when absent, or recreates it with that header when over the limit.
 * Every entry goes through log, which timestamps it, appends it and mirrors it to Timber under the
 * GoogleFit tag.
 */
package com.ixviro.data.sync.googleFit

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.ixviro.domain.model.User
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException

class GoogleFitConnectionLogger constructor(private val context: Context) {


    /**
     * The authority must match a FileProvider declared in the manifest whose paths cover filesDir,
     * or getUriForFile throws IllegalArgumentException.
     */
    fun getFileUri(): Uri? {
        return FileProvider.getUriForFile(context, "com.ixviro", file)
    }

    private val directory: File = context.filesDir
    private val file: File = File(directory, fileName)

    fun getFile(): File {
        return file
    }

    /**
     * Runs after directory and file are assigned, since initializers run in declaration order;
     * moved above them, this block would see null fields.
     */
    init {
        if (!directory.exists()) {
            directory.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
            writeDefaultInfo()
        }
        // The limit is checked only here, so one instance keeps appending past 102,400 bytes until
        // the next construction.
        if (isFileTooBig()) {
            file.delete()
            file.createNewFile()
            writeDefaultInfo()
        }
    }

    fun log(message: String, e: Throwable? = null) {
        val askedInfo = DATE_FORMAT.format(Date()) + ":  $message\n"
        val sb = StringBuilder().append(askedInfo)
        if (e != null) sb.append("$e\n")
        // An entry is the timestamped message line, an optional throwable line, then two line
        // separators that leave a blank gap.
        sb.run { append(System.lineSeparator()).append(System.lineSeparator()) }
        val data = sb.toString().toByteArray()
        writeToFile(data)
        Timber.tag("GoogleFit").d(sb.toString())
    }

    fun logUserInfo(user: User) {

        try {
            var data: ByteArray? = try {
                file.readBytes()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Timber.e(e)
                null
            }
            if (data == null) {
                data = try {
                    file.readBytes()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    null
                }
            }
            // The old contents were read first so that, after recreating the file, the user line
            // comes first and the earlier log is appended below it.
            file.delete()
            file.createNewFile()
            log(user.toString())
            writeToFile(data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
        }
    }

    fun delete() {
        file.delete()
    }

    private fun writeToFile(data: ByteArray) {
        try {
            // Writes are skipped while the file is missing, so after delete() nothing is logged
            // until a new instance recreates it.
            if (file.exists()) {
                FileOutputStream(file, true).use { stream ->
                    stream.write(data)
                }
            }
        } catch (e: IOException) {
            Timber.e("Error while logging into file: $e")
        }
    }

    private fun writeDefaultInfo() {
        val newline = System.lineSeparator()
        val debugInfo = "Debug-infos:" + newline +
                " OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" + newline +
                " OS API Level: " + Build.VERSION.SDK_INT + newline +
                " Device: " + Build.DEVICE + newline +
                " Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")"
        log(debugInfo)
    }

    private fun isFileTooBig() =
        file.length() > MAX_FILE_SIZE

    companion object {

        private const val fileName = "wt.log"
        private var DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        private const val MAX_FILE_SIZE = 100 * 1024 // 100 KB
    }
}
