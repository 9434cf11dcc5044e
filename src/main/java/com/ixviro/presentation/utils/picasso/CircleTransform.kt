package com.ixviro.presentation.utils.picasso

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

/**
 * Transformation allows to apply arbitrary transformation to Picasso's Bitmap
 */
class CircleTransform(private var mDstDiameter: Int = -1) : Transformation {

    /**
     * Apply the defined transformation and return a transformed Bitmap
     *
     * @param source the source Bitmap
     * @return transformed Bitmap
     */
    override fun transform(source: Bitmap): Bitmap {
        // The shorter side sets the default diameter. For example, a 300x200 source gives a
        // 200x200 output.
        val size = min(source.width, source.height)
        val bitmap: Bitmap = if (mDstDiameter > 0) {
            Bitmap.createBitmap(mDstDiameter, mDstDiameter, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val center = if (mDstDiameter > 0) {
            mDstDiameter.toFloat() / 2
        } else {
            size.toFloat() / 2
        }

        val canvas = Canvas(bitmap)
        val paint = Paint()
        // The shader maps source pixels 1:1 from the top-left corner. CLAMP repeats edge pixels
        // wherever the circle extends past the source.
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        // The radius equals the center offset, so the circle touches all four edges of the square
        // bitmap.
        canvas.drawCircle(center, center, center, paint)

        // Picasso expects the input to be recycled when a different bitmap is returned.
        source.recycle()

        return bitmap
    }

    /**
     * Return a unique transformation key
     */
    override fun key(): String {
        return "circle(diameter=$mDstDiameter)"
    }
}
