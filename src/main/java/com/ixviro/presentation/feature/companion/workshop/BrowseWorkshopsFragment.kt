/*
 * Shows the listed workshops in a RecyclerView whose first row is a back button. The fragment
 * observes its view model's workshop LiveData, rebuilds the whole row list on each emission and
 * routes taps. A workshop row opens the workshop screen with that workshop's id, and the back row
 * navigates back. The loader view is shown or hidden through the progress hooks it overrides from
 * the base class.
 */
package com.ixviro.presentation.feature.companion.workshop

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.helpscout.common.extensions.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentBrowseWorkshopsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.workshop.detail.WorkshopLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BrowseWorkshopsFragment : BaseViewModelFragment<BrowseWorkshopsViewModel>(
    R.layout.fragment_browse_workshops
) {

    private val binding by viewBinding(FragmentBrowseWorkshopsBinding::bind)

    private val vLoader get() = binding.browseWorkshopsLoader
    private val vList get() = binding.browseWorkshopsList

    override val viewModel: BrowseWorkshopsViewModel
        get() = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWorkshopsList()
    }

    private fun setupWorkshopsList() {
        val adapter = ListDelegationAdapter(
            workshopAdapterDelegate {
                val screen = Screen(R.id.fragmentWorkshop, WorkshopLauncher(it.id))
                navigate(NavigationCommand.NavigateTo(screen))
            },
            backButtonDelegate {
                navigateBack()
            }
        )
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.workshops.observe(viewLifecycleOwner) {
            // For example, two workshops give three rows: BackButton, Workshop(first),
            // Workshop(second).
            val data = mutableListOf<WorkshopItem>().apply {
                add(WorkshopItem.BackButton)
                addAll(it.workshops.map { item ->
                    WorkshopItem.Workshop(item)
                })
            }
            adapter.setItems(data)
            // Every emission redraws the full list, since the adapter is not told which rows
            // changed.
            adapter.notifyDataSetChanged()
        }
        vList.adapter = adapter
    }

    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }
}
