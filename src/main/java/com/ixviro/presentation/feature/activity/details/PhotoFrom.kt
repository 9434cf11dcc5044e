/*
 * The photo source the user picked, reported through PhotoChooserDialog.Listener.
 */
package com.ixviro.presentation.feature.activity.details

enum class PhotoFrom {
    Camera, PhotoLibrary
}
