/*
 * Single-method callback; onShow receives a Boolean status from whoever notifies it.
 */
package com.ixviro.presentation.custom

interface KeyboardShowListener {
    fun onShow(status: Boolean)
}
