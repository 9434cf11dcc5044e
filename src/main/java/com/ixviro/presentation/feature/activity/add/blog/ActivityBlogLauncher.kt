package com.ixviro.presentation.feature.activity.add.blog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The day's blog text that the blog screen opens with.
 */
@Parcelize
class ActivityBlogLauncher(
    val text: String
) : Parcelable
