/*
 * Holds the upload size cap in bytes: 10 * 1024 * 1024 = 10,485,760.
 */
package com.ixviro.presentation.constant

object ImageConstants {

    // 10 MB
    const val MAX_UPLOAD_SIZE = 10 * 1024 * 1024
}
