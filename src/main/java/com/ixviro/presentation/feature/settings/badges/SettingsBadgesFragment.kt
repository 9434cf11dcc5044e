/*
 * Shows the badges page inside a web view. The fragment injects a RawStridePageDelegate and passes
 * itself to it in onCreate. It then puts the delegate's web view into the layout container and
 * loads each URL the view model publishes. The back button navigates to the main screen through a
 * global action.
 */
package com.ixviro.presentation.feature.settings.badges

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsBadgesBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsBadgesFragment : BaseViewModelFragment<SettingsBadgesViewModel>(R.layout.fragment_settings_badges) {

    override val viewModel by viewModel<SettingsBadgesViewModel>()

    private val binding by viewBinding(FragmentSettingsBadgesBinding::bind)

    private val rawStridePageDelegate: RawStridePageDelegate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, which comes before onViewCreated asks the delegate for its web
        // view.
        rawStridePageDelegate.init(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webViewContainer.addView(rawStridePageDelegate.getWebView())
        // The view lifecycle owner stops updates once the view is destroyed, and LiveData sends
        // its last URL again when the view is recreated.
        viewModel.url.observe(viewLifecycleOwner) { url -> rawStridePageDelegate.loadUrl(url) }
        binding.btnBack.setOnClickListener {
            navigate(R.id.action_global_to_mainFragment, MainLauncher().launcher(), true)
        }
    }

    override fun showProgress() {}

    override fun hideProgress() {}
}
