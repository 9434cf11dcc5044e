/*
 * A Coil transformation that draws the input bitmap into a pooled output bitmap, using a matrix
 * from CropType. transform first derives a target box with the requested aspect ratio and clamps
 * it to the source dimensions. It then draws the input and returns the input to the pool. key
 * includes the crop type and a version constant, so results in Coil's cache stay separate per
 * mode.
 */
package com.ixviro.presentation.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import coil.bitmap.BitmapPool
import coil.decode.DecodeUtils
import coil.size.OriginalSize
import coil.size.PixelSize
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A [Transformation] that scales and crops an image in 3 modes.
 * See [CropType] for details
 */
class CropTransformation(
    private val cropType: CropType?
) : Transformation {

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        // Resolves the dst width and height.
        val dstWidth: Int
        val dstHeight: Int
        when (size) {
            is PixelSize -> {
                // With FILL the multiplier is the larger of the width and height ratios, so
                // dividing by it fits a box with the requested aspect inside the source. For a
                // 1000x500 input and a 200x200 request, the multiplier is 0.4 and dst is 500x500.
                val multiplier = DecodeUtils.computeSizeMultiplier(
                    input.width, input.height, size.width, size.height, Scale.FILL
                )
                dstWidth = (size.width / multiplier).roundToInt()
                dstHeight = (size.height / multiplier).roundToInt()
            }
            is OriginalSize -> {
                dstWidth = input.width
                dstHeight = input.height
            }
        }

        // Keeps the output within the source bounds while preserving the aspect ratio.
        val srcWidth = input.width
        val srcHeight = input.height
        var outWidth: Int
        var outHeight: Int
        // This clamps the box to the source while keeping the dst aspect ratio, and max(1, …)
        // prevents a zero dimension. For dst 1200x600 and src 800x800, width becomes 800 and
        // height becomes 800/2=400.
        if (dstWidth > srcWidth) {
            outHeight = max(1, (srcWidth / (dstWidth.toFloat() / dstHeight)).roundToInt())
            outWidth = srcWidth
        } else {
            outHeight = dstHeight
            outWidth = dstWidth
        }
        // This runs after the width clamp, so a box that is too tall is shrunk the same way, with
        // the width recomputed from the source height.
        if (outHeight > srcHeight) {
            outWidth = max(1, (srcHeight / (dstHeight.toFloat() / dstWidth)).roundToInt())
            outHeight = srcHeight
        }

        // Resolves the config.
        val config = input.config ?: Bitmap.Config.ARGB_8888

        // Scale and crop the image.
        val output = pool.get(outWidth, outHeight, config)
        // A null cropType yields an identity matrix, so the input is drawn unscaled from the
        // top-left corner and anything beyond the output is cut off.
        val matrix = cropType?.computeMatrix(
            srcWidth = srcWidth,
            srcHeight = srcHeight,
            dstWidth = outWidth,
            dstHeight = outHeight,
            matrix = Matrix()
        ) ?: Matrix()
        Canvas(output).drawBitmap(input, matrix, null)
        // The input goes back to the pool only after drawing, because the pool may hand the bitmap
        // out again.
        pool.put(input)

        return output
    }

    /**
     * Changing cropType or serialVersionUID changes the key, which keeps cached results from other
     * modes or versions from being reused.
     */
    override fun key() = "CropTransformation(cropType=$cropType,version=$serialVersionUID)"

    companion object {
        private const val serialVersionUID = 12L

        val TOP_CENTER = CropTransformation(CropType.TOP_CENTER)

        val CENTER = CropTransformation(CropType.CENTER)

        val CENTER_CROP = CropTransformation(CropType.CENTER_CROP)
    }
}
