/*
 * Keeps a plain-text log in the app's internal files directory and mirrors each entry to Timber
 * under the "GoogleFit" tag. Construction creates the file with a device-info header, or recreates
 * it when it has grown past the size limit. log appends timestamped entries, logUserInfo rewrites
 * the file so a user entry comes first, and getFileUri exposes the file through a FileProvider.
 * Every write goes through writeToFile, which appends only while the file exists, so after
 * delete() entries reach Timber but not the file until it is recreated.
 */
package com.ixviro.data.google_fit

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.ixviro.domain.model.response.User

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CancellationException

import timber.log.Timber

class GoogleFitConnectionLogger(private val context: Context) {
    private val directory = context.filesDir

    val file: File

    companion object {

        private const val fileName = "wt.log"
        /**
         * Limit in bytes (100 KiB), checked only in init, so the file can grow beyond it while one
         * instance is in use.
         */
        private const val MAX_FILE_SIZE = 102400
        /**
         * Formats timestamps with the default locale and time zone and is shared by all instances.
         */
        private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    init {

        if (!directory.exists()) {
            directory.mkdirs()
        }
        // file must be assigned before writeDefaultInfo runs, because log and writeToFile both
        // read it.
        file = File(directory, fileName)

        if (!file.exists()) {
            file.createNewFile()
            writeDefaultInfo()
        }
        // The comparison is strict, so a file of 102401 bytes is replaced by an empty one with a
        // new header, while one of exactly 102400 bytes is kept.
        if (isFileTooBig()) {
            file.delete()
            file.createNewFile()
            writeDefaultInfo()
        }
    }

    /**
     * An entry reads "timestamp:  message", then the throwable's toString on its own line if one
     * is given, then two line separators that leave a blank gap before the next entry.
     */
    fun log(message: String, t: Throwable? = null) {
        val builder = StringBuilder()
        builder.append(DATE_FORMAT.format(Date()))
        builder.append(":  ")
        builder.append("$message\n")
        if (t != null) builder.append("$t\n")
        builder.append(System.lineSeparator())
        builder.append(System.lineSeparator())
        writeToFile(builder.toString().toByteArray())

        // The same text goes to Timber even when the file write was skipped or failed.
        Timber.tag("GoogleFit").d(builder.toString())
    }

    /**
     * The authority "com.ixviro" must match a FileProvider configured to share the files
     * directory, or getUriForFile throws.
     */
    fun getFileUri(): Uri = FileProvider.getUriForFile(context, "com.ixviro", file)


    // Puts the user info at the top of the log and appends the previous content after it.
    fun logUserInfo(user: User) {
        try {
            // If the first read fails, the elvis branch tries once more before giving up.
            val previousContent = try {
                file.readBytes()
            } catch (e: Exception) {
                // Coroutine cancellation is rethrown so that it is not swallowed along with
                // ordinary I/O errors.
                if (e is CancellationException) throw e
                e.printStackTrace()
                null
            } ?: try {
                file.readBytes()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                null
            }
            // Emptying the file lets log write the user entry first; the old bytes, including the
            // device-info header, are then appended after it.
            file.delete()
            file.createNewFile()
            log(user.toString())
            writeToFile(previousContent!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    fun delete() {
        file.delete()
    }

    private fun writeToFile(bytes: ByteArray) {
        try {
            // Bytes are appended with append=true. Only IOException is caught and reported to
            // Timber; other exceptions reach the caller.
            if (file.exists()) {
                FileOutputStream(file, true).use { fileOutputStream ->
                    fileOutputStream.write(bytes)
                }
            }
        } catch (exception: IOException) {
            Timber.e("Error while logging into file: $exception")
        }
    }

    /**
     * The header goes through log as a single entry, so it gets a timestamp and also appears in
     * Timber.
     */
    private fun writeDefaultInfo() {
        val builder = StringBuilder()
        builder.append("Debug-infos:")


        builder
            .append(System.lineSeparator())
            .append(" OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")")
            .append(System.lineSeparator())
            .append(" OS API Level: " + Build.VERSION.SDK_INT)
            .append(System.lineSeparator())
            .append(" Device: " + Build.DEVICE)
            .append(System.lineSeparator())
            .append(" Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")")

        log(builder.toString())
    }

    private fun isFileTooBig() = file.length() > MAX_FILE_SIZE
}
