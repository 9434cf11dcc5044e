/*
 * Shows a web page in a WebView, with the URL supplied by the view model. A back button returns to
 * the main screen with its Settings tab selected.
 */
package com.ixviro.presentation.feature.settings.badges

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsBadgesBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.base.ErrorableWebViewClient
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsBadges : BaseViewModelFragment<SettingsBadgesViewModel>(
    R.layout.fragment_settings_badges
) {

    private val binding: FragmentSettingsBadgesBinding by viewBinding(FragmentSettingsBadgesBinding::bind)

    override val viewModel: SettingsBadgesViewModel by viewModel()

    /**
     * This no-op leaves the layout unchanged when the bottom inset height changes.
     */
    override fun onBottomInsetChanged(height: Int) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // DOM storage and JavaScript are switched on before any URL arrives, so every page loaded
        // by the observer below runs with both.
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = ErrorableWebViewClient()

        binding.btnBack.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Settings)),
                true
            )
        }

        // Scoped to the view lifecycle, so each emitted URL loads into the current view's WebView
        // and stops after the view is destroyed.
        viewModel.openBadgesWebViewUrl.observe(
            viewLifecycleOwner
        ) { url ->
            binding.webView.loadUrl(url)
        }
    }
}
