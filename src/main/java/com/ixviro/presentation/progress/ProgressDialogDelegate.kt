/*
 * Shows and hides at most one ProgressDialog, found by a tag equal to its class name, in a
 * FragmentManager fetched anew on each call.
 */
package com.ixviro.presentation.progress

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ProgressDialogDelegate(private val getFragmentManager: () -> FragmentManager) {

    fun showProgress() {
        if (getFragmentManager().findFragmentByTag(progressDialogTag) == null) {
            // showNow commits at once, so a repeated call finds the tag and adds no second dialog.
            ProgressDialog().showNow(getFragmentManager(), progressDialogTag)
        }
    }

    fun hideProgress() {
        (getFragmentManager().findFragmentByTag(progressDialogTag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    private val progressDialogTag get() = ProgressDialog::class.java.name

    companion object {
        fun createProgressDialogDelegate(fragment: Fragment) =
            ProgressDialogDelegate { fragment.childFragmentManager }
    }
}
