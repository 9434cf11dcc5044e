/*
 * An avatar backed by a local image file, which always reports itself as non-empty.
 */
package com.ixviro.domain.model

import java.io.File

data class FileImage(val image: File) : Avatar {
    override fun isEmpty(): Boolean {
        return false
    }
}
