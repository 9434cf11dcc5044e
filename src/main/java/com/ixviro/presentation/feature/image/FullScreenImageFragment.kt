/*
 * Shows one image from a URL full screen in a frameless dialog, with a progress indicator until
 * Glide finishes and an error text if loading fails. newInstance stores the URL in the arguments
 * bundle, onCreate reads it back, and onViewCreated starts the Glide load into the bound image
 * view. Tapping anywhere on the root view dismisses the dialog.
 */
package com.ixviro.presentation.feature.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixviro.R
import com.ixviro.databinding.FragmentFullScreenImageBinding

class FullScreenImageFragment : DialogFragment(R.layout.fragment_full_screen_image) {

    private val binding: FragmentFullScreenImageBinding by viewBinding(FragmentFullScreenImageBinding::bind)
    private var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why this runs in onCreate
        // rather than onViewCreated.
        setStyle(STYLE_NO_FRAME, R.style.Theme_BeWell)
        // Stays null if the fragment was created without the arguments that newInstance supplies.
        imageUrl = arguments?.getString(ARG_IMAGE_URL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            Glide.with(requireContext())
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progress.isVisible = false
                        tvError.isVisible = true
                        // Returning false lets Glide go on with its default failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progress.isVisible = false
                        // Returning false lets Glide put the drawable into the image view itself.
                        return false
                    }

                })
                .into(binding.image)
            root.setOnClickListener { dismiss() }
        }
    }

    companion object {
        const val TAG = "FullScreenImage"
        private const val ARG_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String): FullScreenImageFragment {
            val fragment = FullScreenImageFragment()
            // The URL goes through arguments so it survives the fragment being recreated by the
            // system.
            fragment.arguments = bundleOf(ARG_IMAGE_URL to imageUrl)
            return fragment
        }
    }

}
