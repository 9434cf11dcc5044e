/*
 * Builds PhotoChooserDialog instances with preset options: activity details gets camera, library
 * and remove, while settings gets camera and library with no remove listener.
 */
package com.ixviro.presentation.feature.activity.details

import android.content.Context

class PhotoChooserDialogFactory(private val context: Context) {

    /**
     * show(false) still strips the remove entry added below.
     */
    fun getActivityDetails(listener: PhotoChooserDialog.Listener, onRemoveClickListener: () -> Unit): PhotoChooserDialog = PhotoChooserDialog(context, listener, PhotoChooserDialog.RemovePhotoListener {
        onRemoveClickListener()
    }).apply {
        setFromCameraOption()
        setFromPhotoLibraryOption()
        setRemoveOption()
    }

    fun getSettings(listener: PhotoChooserDialog.Listener): PhotoChooserDialog = PhotoChooserDialog(context, listener, null).apply {
        setFromCameraOption()
        setFromPhotoLibraryOption()
    }
}
