/*
 * Shows a settings page in a WebView with DOM storage and JavaScript turned on, loads each URL
 * that the view model publishes, and goes back when the back button is pressed.
 */
package com.ixviro.presentation.feature.settings

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsBadgesBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.base.ErrorableWebViewClient
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsBadges :
    BaseViewModelFragment<SettingsBadgesViewModel>(R.layout.fragment_settings_badges) {
    override val viewModel by viewModel<SettingsBadgesViewModel>()
    private val binding by viewBinding(FragmentSettingsBadgesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding delegate once into a local, so the observer lambda below captures this
        // view's binding.
        val binding = binding
        val webSettings = binding.webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        binding.webView.webViewClient = ErrorableWebViewClient()
        binding.btnBack.setOnClickListener { navigateBack() }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed,
        // and each new URL replaces the current page.
        viewModel.openBadgesWebViewUrl.observe(viewLifecycleOwner) {
            binding.webView.loadUrl(it)
        }
    }
}
