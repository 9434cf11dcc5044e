/*
 * Three strategies that build a Matrix mapping a srcWidth x srcHeight bitmap onto a dstWidth x
 * dstHeight box. Each one resets and reuses the passed matrix, or creates a new one when it is
 * null. TOP_CENTER and CENTER pick a cover scale, translate in source pixels and then scale.
 * CENTER_CROP scales first, then translates by destination pixels rounded to whole pixels.
 */
package com.ixviro.presentation.utils

import android.graphics.Matrix
import kotlin.math.roundToInt

enum class CropType {
    TOP_CENTER {
        override fun computeMatrix(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            matrix: Matrix?
        ): Matrix {
            // The scale starts as the fit-width scale and is raised to the fit-height scale if the
            // scaled height would leave a gap. For src 1000x500 and dst 200x200, 0.2 gives a
            // height of 100, so the scale becomes 0.4.
            var scale = dstWidth / srcWidth.toFloat()
            if (srcHeight * scale < dstHeight) scale = dstHeight / srcHeight.toFloat()
            val mtx = matrix?.apply { reset() } ?: Matrix()

            // left is half the source width that falls outside the view: |200/0.4-1000|/2=250.
            // After the translate, source columns 250 to 750 map onto 0 to 200.
            val left = Math.abs(dstWidth / scale - srcWidth).div(2f)
            // The translate is applied before the scale, so it is in source pixels, and the zero
            // vertical offset keeps the top rows.
            mtx.postTranslate(-left, 0f)
            mtx.postScale(scale, scale)
            return mtx
        }
    },


    CENTER {
        override fun computeMatrix(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            matrix: Matrix?
        ): Matrix {
            var scale = dstWidth / srcWidth.toFloat()
            if (srcHeight * scale < dstHeight) scale = dstHeight / srcHeight.toFloat()
            val mtx = matrix?.apply { reset() } ?: Matrix()

            val left = Math.abs(dstWidth / scale - srcWidth).div(2f)
            // The vertical offset is derived the same way. For src 500x1000 into 200x200 at scale
            // 0.4, top=|500-1000|/2=250, which centers on both axes.
            val top = Math.abs(dstHeight / scale - srcHeight).div(2f)
            mtx.postTranslate(-left, -top)
            mtx.postScale(scale, scale)
            return mtx
        }
    },
    CENTER_CROP {
        override fun computeMatrix(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            matrix: Matrix?
        ): Matrix {
            var scale: Float
            var dx = 0f
            var dy = 0f

            // Cross-multiplying compares the two aspect ratios without division. A relatively
            // wider source fits its height and centers the overflow horizontally. For src 1000x500
            // into 200x200, scale=0.4 and dx=(200-400)*0.5=-100.
            if (srcWidth * dstHeight > dstWidth * srcHeight) {
                scale = dstHeight.toFloat() / srcHeight.toFloat()
                dx = (dstWidth - srcWidth * scale) * 0.5f
            } else {
                scale = dstWidth.toFloat() / srcWidth.toFloat()
                dy = (dstHeight - srcHeight * scale) * 0.5f
            }

            // Create a matrix for the scaling and translation.
            val mtx = matrix?.apply { reset() } ?: Matrix()
            // setScale and then postTranslate apply the offsets after scaling, in destination
            // pixels, rounded to whole pixels.
            mtx.setScale(scale, scale)
            mtx.postTranslate(dx.roundToInt().toFloat(), dy.roundToInt().toFloat())
            return mtx
        }
    };

    abstract fun computeMatrix(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        matrix: Matrix?
    ): Matrix
}
