/*
 * Shows the maps a new challenge can be built on and lets the user pick one. The list and its
 * selection live in the view model's StateFlow: the fragment renders each emission, and item
 * clicks go back to the view model, which updates the selection. The Next button reads the current
 * selection and opens the challenge details screen with that map's id. The Close button goes back
 * or, failing that, opens the main screen on the Challenges tab.
 */
package com.ixviro.presentation.feature.challenges.create.selectMap

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentSelectMapBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.VerticalSpaceItemDecoration
import com.ixviro.presentation.feature.challenges.create.details.CreateChallengeDetailLauncher
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.setItems
import com.ixviro.presentation.progress.ProgressDialogDelegate
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectMapFragment : BaseViewModelFragment<SelectMapViewModel>(R.layout.fragment_select_map) {

    override val viewModel: SelectMapViewModel by viewModel()

    private val binding by viewBinding(FragmentSelectMapBinding::bind)

    private val vClose get() = binding.bClose
    private val vList get() = binding.list
    private val vNext get() = binding.next

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vClose.setOnClickListener {
            // When navigateBack reports false, the fragment opens the main screen on the
            // Challenges tab instead, so Close always leaves this screen.
            if(!navigateBack()) navigate(R.id.action_global_to_mainFragment, launcher(
                MainLauncher(MainTab.Challenges)), true )
        }
        vNext.setOnClickListener {
            // This reads the flow's current value directly. If nothing is selected, for example
            // while the list is still empty before loading finishes, the tap does nothing.
            viewModel.list.value.firstOrNull { it.isSelected }?.let {
                navigate(R.id.createChallengeDetailFragment, launcher(CreateChallengeDetailLauncher(it.id)), true)
            }
        }
        initList()
    }

    private fun initList() {
        val adapter = ListDelegationAdapter(
            SelectMapAdapter(
                onItemClicked = {
                    viewModel.onItemClicked(it)
                }
            )
        )
        vList.adapter = adapter
        vList.addItemDecoration(VerticalSpaceItemDecoration(10))
        // Collection is tied to the view lifecycle, so items are pushed only while the view is
        // started. Each emission replaces the adapter's whole list, including the changed
        // selection flags.
        viewModel.list.onEach {
            vList.setItems(it)
        }.launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * The delegate is built when the fragment is constructed, and the showProgress and
     * hideProgress overrides below forward to it.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
