/*
 * Base for parcelable comment targets that send text with an optional image file and say whether
 * image upload is offered.
 */
package com.ixviro.presentation.feature.add_comment.behavior

import android.os.Parcelable
import java.io.File
import org.koin.core.component.KoinComponent

abstract class AddCommentBehavior : Parcelable, KoinComponent {

    abstract suspend fun sendComment(comment: String, image: File?)

    abstract val isImageUploadVisible: Boolean

}
