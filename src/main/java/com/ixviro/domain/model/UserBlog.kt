/*
 * Holds a day's blog text and an image that can come from a local file or a URL. It counts as
 * empty only when both the image and the text are empty.
 */
package com.ixviro.domain.model

import java.io.File

data class UserBlog(
    private var image: Avatar,
    var blog: String = "",
    val isCanPostPhotos: Boolean,
    val isCanJournal: Boolean
) : UserDayActivity {

    override fun isEmpty(): Boolean = image.isEmpty() && blog.isEmpty()

    fun setImage(image: File) {
        this.image = FileImage(image)
    }

    fun setImage(image: String) {
        this.image = UrlImage(image)
    }

    fun removeImage() {
        this.image = UrlImage("")
    }

    fun getImage(): Avatar {
        return image
    }
}
