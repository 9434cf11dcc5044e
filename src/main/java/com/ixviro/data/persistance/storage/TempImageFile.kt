/*
 * Manages one image file in the app cache: saveToTempFile copies content from a Uri into it,
 * checkRotate turns its pixels upright from the EXIF orientation, and scaleFile shrinks it to at
 * most 900 px wide, each rewriting the same file in place. The file is exposed directly or as a
 * FileProvider content Uri.
 */
package com.ixviro.data.persistance.storage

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

    /**
     * Fixed path cacheDir/temp, so every instance shares and overwrites one file.
     */
    private val cashFile: File

    init {
        val cacheDir = context.applicationContext.cacheDir
        val filePath = cacheDir.toString() + File.separator + "temp"
        cashFile = File(filePath)
        if (!cashFile.exists()) cashFile.createNewFile()
    }

    fun getActivityDetailFragmentImageUri(): Uri {
        // The authority must match a FileProvider declared in the manifest that covers this
        // directory, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.ixviro", cashFile)
    }

    fun getFile(): File {
        return cashFile
    }

    fun scaleFile() {
        val opt = BitmapFactory.Options()
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888
        // The file must hold a decodable image, since decodeFile yields null otherwise.
        val realImage = BitmapFactory.decodeFile(cashFile.path, opt)
        val matrix = Matrix()
        // Downscale to at most 900 px wide
        val scale = if (realImage.width > 900) 900f / realImage.width.toFloat() else 1f
        // An 1800x1200 image gets scale 0.5 and becomes 900x600; a 600 px wide one keeps its size
        // but is still re-encoded.
        matrix.postScale(scale, scale)
        val rotatedBitmap = Bitmap.createBitmap(realImage, 0, 0, realImage.width, realImage.height, matrix, true)
        FileOutputStream(cashFile).use { rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * Must run before scaleFile: the orientation is read from the file's EXIF tag, and a
     * Bitmap.compress rewrite drops it.
     */
    fun checkRotate() {
        val fileName = cashFile
        val opt = BitmapFactory.Options()
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888
        var bitmap = BitmapFactory.decodeFile(fileName.path, opt)
        val exif = ExifInterface(fileName.path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        bitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90.0f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180.0f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270.0f)
            ExifInterface.ORIENTATION_NORMAL -> bitmap
            else -> bitmap
        }
        FileOutputStream(fileName).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Rotating by 90 or 270 swaps the dimensions, so a 4000x3000 bitmap comes back as
        // 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun saveToTempFile(uri: Uri) {
        // Opening the stream truncates the file first, and readBytes holds the whole source in
        // memory.
        val fileOutputStream = FileOutputStream(cashFile)
        fileOutputStream.use {
            val input = context.contentResolver.openInputStream(uri)
            it.write(input?.use { s -> s.readBytes() })
            it.flush()
        }
    }
}
