/*
 * Lets a fragment get a photo from the gallery or the camera and hands it to a callback as a
 * TempImageFile. As the photo chooser's listener, onClick picks the source and starts one of two
 * result launchers. Both launchers work on the same TempImageFile and then call the listener given
 * to setListener. Because construction calls requireContext and registerForActivityResult, the
 * fragment must already be attached and not yet started.
 */
package com.ixviro.presentation.utils.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.ixviro.data.persistance.TempImageFile
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialog
import com.ixviro.presentation.feature.activity.details.PhotoFrom

class TakePictureActivityResultLauncher(fragment: Fragment) : PhotoChooserDialog.Listener {

    /**
     * Stays null until setListener is called; a result that arrives earlier is still written to
     * the temp file, but no one is told.
     */
    private var listener: ((TempImageFile) -> Unit)? = null

    private val tempImageFile: TempImageFile = TempImageFile(fragment.requireContext())

    private val activityResultLauncherImage: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // A cancelled pick, or a result with no uri, is ignored; otherwise the picked
                    // image is copied into the temp file and its rotation is corrected.
                    data.data?.let { uri ->
                        tempImageFile.saveToTempFile(uri)
                        tempImageFile.checkRotate()
                        listener?.invoke(tempImageFile)
                    }
                }
            }
        }
    )

    private val activityResultLauncherFromCamera: ActivityResultLauncher<Uri> = fragment.registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        ActivityResultCallback { success ->
            if (!success) {
                return@ActivityResultCallback
            }
            tempImageFile.checkRotate()
            tempImageFile.scaleFile()
            listener?.invoke(tempImageFile)
        }
    )

    private fun openGalleryForImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activityResultLauncherImage.launch(intent)
    }

    private fun openCameraFroImage() {
        activityResultLauncherFromCamera.launch(tempImageFile.activityDetailFragmentImageUri)
    }

    override fun onClick(v: PhotoFrom) {
        when (v) {
            PhotoFrom.PhotoLibrary -> openGalleryForImage()
            PhotoFrom.Camera -> openCameraFroImage()
        }
    }

    fun setListener(listener: (TempImageFile) -> Unit) {
        this.listener = listener
    }
}
