package com.ixviro.presentation.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.koin.core.context.GlobalContext

/**
 * Loads an image from a URL into the ImageView with customizable options using Glide.
 *
 * @param url The URL of the image to load.
 * @param withCenterCrop Whether to apply center-crop transformation to the image.
 * @param placeholder The placeholder drawable to show while the image is loading.
 * @param error The drawable to show if the image fails to load.
 * @param cornerRadius The radius of rounded corners to apply to the image.
 * @param cornerType The type of rounded corners to apply (e.g., all, top, bottom).
 * @param transformations Additional transformations to apply to the image.
 * @param withCache Whether to enable disk and memory cache for the image.
 * @param onFinish Callback function called when the image load finishes, with a boolean indicating success or failure.
 */
fun ImageView.load(
    url: Any?,
    withCenterCrop: Boolean = true,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    cornerRadius: Int = -1,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    transformations: List<Transformation<Bitmap>> = emptyList(),
    withCache: Boolean = true,
    onFinish: ((Boolean) -> Unit)? = null,
) {
    // A null url skips Glide and shows the placeholder directly; a null placeholder clears the
    // image.
    if (url == null) return setImageDrawable(placeholder)
    // Application context from the Koin root scope
    val context: Context = GlobalContext.get().get()
    // Set the transformation to apply to the image
    val transformation = MultiTransformation<Bitmap>(
        mutableListOf<Transformation<Bitmap>>(
            if (withCenterCrop) CenterCrop() else CenterInside()
        ).also {
            // -1 means no rounding. The radius is in dp and goes through Int.dp, so 8 at density
            // 2.0 becomes 16 px, with zero margin. The order is crop or inside, then rounding,
            // then the caller's transforms.
            if (cornerRadius != -1) it.add(RoundedCornersTransformation(cornerRadius.dp, 0, cornerType))
        }.also { it.addAll(transformations) }
    )

    // Uses the application context, so the request is not tied to the lifecycle of the screen that
    // holds this view. withCache false turns off both the memory and the disk cache. A missing
    // error drawable falls back to the placeholder.
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(error ?: placeholder)
        .fallback(placeholder)
        .transform(transformation)
        .transition(DrawableTransitionOptions.withCrossFade())
        .skipMemoryCache(!withCache)
        .diskCacheStrategy(if (withCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .addListener(object : RequestListener<Drawable> {
            // Callback called when the image load fails
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide still apply the error drawable to the view after the
                // callback.
                onFinish?.invoke(false)
                return false
            }

            // Callback called when the image load is successful
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide still set the resource, with the cross-fade, after
                // the callback.
                onFinish?.invoke(true)
                return false
            }
        }).into(this)
}

/**
 * Sets the tint color for the ImageView.
 *
 * @param color The color to tint the ImageView with.
 */
fun ImageView.setTint(color: Int?) = color?.let { ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(it)) }
    ?: run { ImageViewCompat.setImageTintList(this, null); setColorFilter(null) }

/**
 * Sets the color filter for the ImageView.
 *
 * @param color The color to use for the ColorFilter.
 */
fun ImageView.setTint(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

/**
 * Sets the tint color for the ImageView using a color resource.
 *
 * @param color The resource ID of the color to tint the ImageView with.
 */
fun ImageView.setTintRes(color: Int) = setColorFilter(context.getColorCompat(color), PorterDuff.Mode.SRC_IN)
