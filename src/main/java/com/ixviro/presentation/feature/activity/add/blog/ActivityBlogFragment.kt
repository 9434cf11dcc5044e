/*
 * Lets the user write a text entry and hand it back to the screen that opened it. The launcher's
 * text fills the editor, and a watcher copies every edit into `text`. Confirming blank text shows
 * an error dialog. Otherwise it logs an analytics event, publishes the text as a fragment result
 * and navigates back. The back button leaves without publishing anything.
 */
package com.ixviro.presentation.feature.activity.add.blog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentActivityBlogBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.openKeyboard
import org.koin.core.context.GlobalContext

class ActivityBlogFragment : BaseViewModelFragment<Nothing>(R.layout.fragment_activity_blog) {
    companion object {
        const val RESULT = "activity_blog_fragmnet_result"
        const val ARG_TEXT = "arg_text"
    }

    /**
     * This screen has no view model, so the `Nothing` type argument lets the base class receive
     * null.
     */
    override val viewModel: Nothing? = null

    private val binding by viewBinding { fragment: Fragment -> FragmentActivityBlogBinding.bind(fragment.requireView()) }

    private val launcher: ActivityBlogLauncher get() = getLauncher()

    /**
     * Holds the current editor content, which the confirm handler reads.
     */
    private var text: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If Koin has not been started, `getOrNull` returns null and no event is logged.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_ENTRY")

        text = launcher.text
        binding.editText.setText(text)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                this@ActivityBlogFragment.text = s.toString()
            }
        })

        binding.backButton.setOnClickListener {
            navigateBack()
        }

        binding.ok.setOnClickListener {
            // Whitespace-only input such as "   " also counts as blank and is rejected.
            if (text.isBlank()) {
                showErrorMessage(
                    getString(R.string.not_valid_entry_dialog_title),
                    getString(R.string.not_valid_entry_dialog_body)
                )
                return@setOnClickListener
            }
            GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_ENTRY")
            // The caller reads the text under key `ARG_TEXT` from the result registered as
            // `RESULT`.
            setFragmentResult(RESULT, bundleOf(ARG_TEXT to text))
            navigateBack()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.bw_blue1_700
    }

    override fun hideProgress() = Unit
    override fun showProgress() = Unit
    override fun onResume() {
        super.onResume()
        // Reopens the keyboard on every resume, including after returning from the background.
        binding.editText.openKeyboard()
    }
}
