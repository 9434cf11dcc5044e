package com.ixviro.domain.model

/**
 * User avatar hosted on a remote server.
 */
data class UrlImage(val image: String? = null) : Avatar {
    override fun isEmpty(): Boolean {
        // Both null and an empty string count as having no avatar.
        return image.isNullOrEmpty()
    }
}
