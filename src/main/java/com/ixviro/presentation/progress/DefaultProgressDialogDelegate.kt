/*
 * Shows and hides one progress dialog, found by a class-name tag, in the fragment manager given to
 * registerProgressDialogDelegate; that call must come first, or the lateinit field throws.
 */
package com.ixviro.presentation.progress

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DefaultProgressDialogDelegate : ProgressDialogDelegate {
    private lateinit var fragmentManager: FragmentManager
    private val progressDialogTag: String get() = ProgressDialog::class.java.name

    override fun registerProgressDialogDelegate(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun showProgress() {
        if (fragmentManager.findFragmentByTag(progressDialogTag) == null) {
            val progressDialog = ProgressDialog()
            // showNow commits at once, so a quick repeat call finds the tag and skips.
            progressDialog.showNow(fragmentManager, progressDialogTag)
        }
    }

    override fun hideProgress() {
        val dialog = fragmentManager.findFragmentByTag(progressDialogTag)
        if (dialog != null) (dialog as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
