/*
 * Receives a deep link Uri; each implementation decides how to act.
 */
package com.ixviro.presentation.utils.deeplink

import android.net.Uri

interface DeepLinkHandler {

    fun handle(uri: Uri)
}
