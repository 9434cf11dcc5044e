/*
 * Shows a list dialog of photo sources built from localized option strings. The set* methods add
 * entries before show, and the chosen entry is matched back by its text to report Camera,
 * PhotoLibrary or a removal.
 */
package com.ixviro.presentation.feature.activity.details

import android.app.Dialog
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

class PhotoChooserDialog(private val context: Context, private val listener: Listener, private val removePhotoListener: RemovePhotoListener?) {
    /**
     * The order of the add calls sets the display order, and addOption skips an entry that is
     * already there.
     */
    private val options = ArrayList<String>()
    /**
     * This is kept only so hide can dismiss the most recently shown dialog.
     */
    private var dialog: Dialog? = null

    /**
     * withRemove appends the remove entry if it is missing, or strips it otherwise, so one
     * instance can be shown either way.
     */
    fun show(withRemove: Boolean = false) {
        if (withRemove)
            setRemoveOption()
        else {
            options.remove(getString(R.string.remove))
        }

        dialog = MaterialAlertDialogBuilder(context)
            .setItems(options.toTypedArray()) { _, which ->
                val option = options[which]
                when (option) {
                    getString(R.string.camera) -> listener.onClick(PhotoFrom.Camera)
                    getString(R.string.from_photo_library) -> listener.onClick(PhotoFrom.PhotoLibrary)
                    // If removePhotoListener is null, choosing remove does nothing.
                    getString(R.string.remove) -> { removePhotoListener?.onClick() }
                }
            }
            .show()
    }

    fun hide() {
        dialog?.dismiss()
    }

    fun setFromCameraOption() {
        addOption( getString(R.string.camera))
    }

    fun setFromPhotoLibraryOption() {
        addOption( getString(R.string.from_photo_library))
    }

    fun setRemoveOption() {
        addOption( getString(R.string.remove))
    }

    private fun getString(res: Int) = context.getString(res)

    private fun addOption(option: String) {
        if (options.contains(option)) return
        options.add(option)
    }

    fun interface Listener {
        fun onClick(v: PhotoFrom)
    }

    fun interface RemovePhotoListener {
        fun onClick()
    }
}
