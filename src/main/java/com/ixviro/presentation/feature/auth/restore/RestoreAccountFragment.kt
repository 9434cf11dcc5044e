/*
 * Drives the password-restore screen. Each edit of the email field is forwarded to the view model,
 * and the submit button asks it to restore. The fragment then reacts to one of two view-model
 * events: an error string is shown as a message, or a success message swaps the email form for the
 * success section. The close button and the success section's login button both pop the back
 * stack.
 */
package com.ixviro.presentation.feature.auth.restore

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentRestoreAccountBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.progress.ProgressDialogDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestoreAccountFragment : BaseViewModelFragment<RestoreViewModel>(R.layout.fragment_restore_account) {

    private val binding by viewBinding(FragmentRestoreAccountBinding::bind)

    override val viewModel by viewModel<RestoreViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submit passes no arguments, so the restore uses whatever email the text watcher last
        // forwarded.
        binding.emailSectionRestorePassword.buttonSubmitRestorePassword.setOnClickListener {
            viewModel.onRestoreClicked()
        }
        binding.emailSectionRestorePassword.editText.addTextChangedListener(object :
            TextWatcher {
            // Only this callback forwards text, and it runs after every edit, so the view model
            // always holds the field's current content.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onEmailChanged(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
            }
        })
        binding.successEmailSection.buttonLoginRestorePassword.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.buttonClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // Observing with viewLifecycleOwner ties each observer to the view, so it is dropped when
        // the view is destroyed and added again when the view is recreated.
        viewModel.restoreAccountError.observe(viewLifecycleOwner, {
            showMessage(it)
        })

        // On success, hide the form, reveal the success section and fill it from the Message's
        // text.
        viewModel.restoreAccountSuccessful.observe(viewLifecycleOwner, {
            binding.emailSectionRestorePassword.root.visibility = View.GONE
            binding.successEmailSection.root.visibility = View.VISIBLE
            binding.successEmailSection.apply {
                textView.text = it.text
            }
        })

    }

    /**
     * Built when the fragment is constructed; the two overrides below send the base class's
     * progress calls to this helper.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
