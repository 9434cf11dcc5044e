/*
 * Wraps a file as an OkHttp request body typed by the MIME type of its path's extension.
 */
package com.ixviro.presentation.utils.extensions

import android.webkit.MimeTypeMap
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

fun File.toRequestBody(): RequestBody {
    val extension = MimeTypeMap.getFileExtensionFromUrl(absolutePath)
    val type = extension?.let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
    }?.let { it.toMediaTypeOrNull() }
    // With no known extension or mapping, type is null and the body carries no content type.
    return asRequestBody(type)
}
