/*
 * Suspends a coroutine until Glide has downloaded an image into its cache, then reports the
 * outcome as a Boolean. The request listener is the only path back. Its failure callback resumes
 * the coroutine with false, and its ready callback resumes it with true.
 */
package com.ixviro.data.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.preloadImage(model: Any?): Boolean {
    // The coroutine stays suspended until one of the listener callbacks below resumes it.
    return suspendCancellableCoroutine { continuation ->
        Glide.with(this)
            .download(model)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // isActive is false once the coroutine was cancelled or already resumed, so no
                    // second resume happens then.
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    // Returning false leaves Glide's own failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: Target<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                    // Returning false lets Glide go on to notify its target as usual.
                    return false
                }
            })
            .preload()
    }
}
