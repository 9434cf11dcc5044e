/*
 * Shows the points history as a web page. The view model supplies a URL through LiveData, and an
 * injected RawStridePageDelegate owns the web view and loads that URL. The delegate is initialised
 * in onCreate, before onCreateView asks it for its view, and loading starts only once the view
 * lifecycle observes the URL.
 */
package com.ixviro.presentation.feature.points_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointsHistoryFragment : BaseViewModelFragment<PointsHistoryViewModel>() {
    override val viewModel: PointsHistoryViewModel by viewModel<PointsHistoryViewModel>()

    private val rawStridePageDelegate: RawStridePageDelegate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rawStridePageDelegate.init(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return rawStridePageDelegate.getWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.url.observe(viewLifecycleOwner) { url ->
            rawStridePageDelegate.loadUrl(url)
        }
    }

    /**
     * Progress callbacks from the base class are no-ops on this screen.
     */
    override fun showProgress() = Unit

    override fun hideProgress() = Unit
}
