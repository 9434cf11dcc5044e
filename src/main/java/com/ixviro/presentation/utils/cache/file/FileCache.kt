package com.ixviro.presentation.utils.cache.file

import android.content.Context
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps downloaded files in the app's cache dir, one file per URL, so a URL is downloaded once and
 * read from disk afterwards. The system may clear the cache dir, and the next request downloads
 * the file again.
 */
class FileCache(context: Context) {

    private val directory = File(context.applicationContext.cacheDir, "file_cache")

    suspend fun getFile(url: String): File = withContext(Dispatchers.IO) {
        directory.mkdirs()
        val file = File(directory, fileName(url))
        if (!file.exists()) {
            // Downloaded to a temporary file first, so a failed download leaves no partial file
            // under the cached name.
            val temp = File.createTempFile(file.name, ".tmp", directory)
            URL(url).openStream().use { input ->
                temp.outputStream().use { output -> input.copyTo(output) }
            }
            temp.renameTo(file)
        }
        file
    }

    private fun fileName(url: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
