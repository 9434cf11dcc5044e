/*
 * Parcelable navigation argument that carries the AddCommentBehavior configuring the add-comment
 * screen.
 */
package com.ixviro.presentation.feature.add_comment

import android.os.Parcelable
import com.ixviro.presentation.feature.add_comment.behavior.AddCommentBehavior
import kotlinx.parcelize.Parcelize

@Parcelize
class AddCommentLauncher(
    val behavior: AddCommentBehavior
) : Parcelable
