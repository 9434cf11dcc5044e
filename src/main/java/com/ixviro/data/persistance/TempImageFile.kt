/*
 * Manages one image file named temp in the app cache directory. It copies content from a Uri into
 * the file, exposes a FileProvider Uri for it, and rewrites it in place to correct EXIF rotation
 * or to shrink it to at most 900 pixels wide. All methods read and overwrite that same path, so
 * every instance shares it. Rotation has to run before any other rewrite, because the JPEG that is
 * written back carries no EXIF orientation.
 */
package com.ixviro.data.persistance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

class TempImageFile(private val context: Context) {
    private val cashFile: File

    val file: File
        get() = cashFile

    /**
     * The file is created only when absent, so content from an earlier instance is kept.
     * createNewFile throws IOException if the cache directory cannot be written.
     */
    init {
        val path =
            context.applicationContext.cacheDir.toString() + File.separator + "temp"
        cashFile = File(path)
        if (!cashFile.exists()) {
            cashFile.createNewFile()
        }
    }

    val activityDetailFragmentImageUri: Uri
        get() {
            // The authority must match a FileProvider declared for the app whose paths cover the
            // cache directory; otherwise getUriForFile throws IllegalArgumentException.
            val mImageCaptureUri = FileProvider.getUriForFile(
                context,
                "com.ixviro", cashFile
            )
            return mImageCaptureUri
        }

    fun scaleFile() {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val bitmap = BitmapFactory.decodeFile(cashFile.path, options)
        val matrix = Matrix()
        var scale = 1f
        // Only images wider than 900 pixels shrink, and the aspect ratio is kept: 1800x1200 gets
        // scale 0.5 and becomes 900x600. Narrower images are re-encoded at full size. An
        // undecodable file makes decodeFile return null, and bitmap.width then throws.
        if (bitmap.width > 900) {
            scale = 900f / bitmap.width
        }
        matrix.postScale(scale, scale)
        val scaledBitmap: Bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // Opening the stream truncates the file, which works only because the bitmap is already
        // fully decoded into memory. It is written at the highest JPEG quality setting.
        FileOutputStream(cashFile).use { stream ->
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
    }

    fun checkRotate() {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        var bitmap = BitmapFactory.decodeFile(cashFile.path, options)
        val exif = ExifInterface(
            cashFile.path
        )
        // A missing tag counts as normal orientation. Flipped and transposed values fall to the
        // else branch and are written back unrotated.
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateImage(
                bitmap,
                90f
            )

            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap =
                rotateImage(bitmap, 180f)

            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap =
                rotateImage(bitmap, 270f)

            else -> {}
        }

        // The re-encoded file has no orientation tag, so a second call reads normal and does not
        // rotate again.
        FileOutputStream(cashFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    /**
     * Replaces the file with every byte read from uri. If openInputStream returns null, the !!
     * throws NullPointerException after the target has already been truncated.
     */
    fun saveToTempFile(uri: Uri) {
        FileOutputStream(cashFile).use { targetStream ->
            val buffer = context.contentResolver.openInputStream(uri)?.use { sourceStream ->
                sourceStream.readBytes()
            }
            targetStream.write(buffer!!)
            targetStream.flush()
        }
    }
}
