/*
 * Keeps the optional image for a comment and sends the comment through the behavior held by the
 * launcher. sendComment attaches whatever image is set at that moment, puts any failure's message
 * into error, and fires commentPosted only after the send returns.
 */
package com.ixviro.presentation.feature.add_comment

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddCommentViewModel(
    private val launcher: AddCommentLauncher
) : BaseViewModel() {

    val commentPosted = SingleLiveEvent<Unit>()
    val error = SingleLiveEvent<String>()
    val image = MutableLiveData<File>()
    val photoIsLoading = MutableLiveData(false)

    fun sendComment(comment: String) {
        doWork(
            withProgress = true,
            onError = {
                error.value = it.message
            },
            block = {
                launcher.behavior.sendComment(comment, image.value)
                withContext(Dispatchers.Main) {
                    // The event is raised on the main thread because the send may run on another
                    // dispatcher.
                    commentPosted.call()
                }
            }
        )
    }

    fun onRemovePhotoClicked() {
        photoIsLoading.setSafeValue(true)
        image.value = null
        photoIsLoading.setSafeValue(false)
    }

    /**
     * The loading flag goes true and then false around one assignment, so it is always false once
     * this returns.
     */
    fun updateImage(file: File) {
        photoIsLoading.setSafeValue(true)
        image.value = file
        photoIsLoading.setSafeValue(false)
    }

}
