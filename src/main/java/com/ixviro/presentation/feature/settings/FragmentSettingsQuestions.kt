/*
 * Shows an in-app questions page in a web view with JavaScript and DOM storage enabled, loading
 * whatever URL the view model publishes through openQuestionsWebViewUrl. The FROM argument decides
 * the exit control: From.MainFragment shows the close button, no argument shows the back button,
 * and From.Settings leaves both hidden. Both buttons call navigateBack.
 */
package com.ixviro.presentation.feature.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsQuestionsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.base.ErrorableWebViewClient
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsQuestions : BaseViewModelFragment<SettingsQuestionsViewModel>(R.layout.fragment_settings_questions) {
    companion object {
        private const val FROM = "is_from_main_fragment"
        /**
         * Stores the enum under FROM as a Serializable, which is how onViewCreated reads it back
         * with getSerializable.
         */
        fun getBundleFromMainFragment() = bundleOf(FROM to From.MainFragment)
    }

    enum class From {
        MainFragment,
        Settings,
    }

    override val viewModel: SettingsQuestionsViewModel by viewModel()
    private val binding by viewBinding(FragmentSettingsQuestionsBinding::bind)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = ErrorableWebViewClient()

        // Bound to viewLifecycleOwner, so each URL emitted while the view exists is loaded into
        // the current web view.
        viewModel.openQuestionsWebViewUrl.observe(viewLifecycleOwner) {
            binding.webView.loadUrl(it)
        }
        // Both controls start hidden; isInvisible keeps the back button's layout space, whereas
        // isVisible = false on the close button removes it from layout.
        binding.buttonClose.isVisible = false
        binding.btnBack.isInvisible = true

        arguments?.getSerializable(FROM)?.let {
            // Only MainFragment changes the UI here; Settings falls to the empty branch.
            when (it as From) {
                From.MainFragment -> {
                    binding.buttonClose.isVisible = true
                    binding.buttonClose.setOnClickListener {
                        navigateBack()
                    }
                }

                else -> {}
            }
        }

        // Checks only that the argument is missing, so the back button appears only when no
        // arguments were given and no value was stored under FROM.
        val hiddenFrom = arguments?.getSerializable(FROM)
        if (hiddenFrom == null) {
            binding.btnBack.isVisible = true
            binding.btnBack.setOnClickListener {
                navigateBack()
            }
        }
    }
}
