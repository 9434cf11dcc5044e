/*
 * Hosts the explore splash screen, whose view model picks and performs the navigation. The show
 * and hide progress overrides do nothing, so no progress handling runs here.
 */
package com.ixviro.presentation.feature.companion.explore.splash

import com.ixviro.R
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreSplashFragment : BaseViewModelFragment<ExploreSplashViewModel>(R.layout.fragment_explore_splash) {

    override val viewModel by viewModel<ExploreSplashViewModel>()

    override fun showProgress() {
        // ignored
    }

    override fun hideProgress() {
        // ignored
    }
}
