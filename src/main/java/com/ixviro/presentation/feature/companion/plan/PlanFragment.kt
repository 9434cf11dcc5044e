/*
 * Shows the plan as one scrolling list and turns taps into navigation. The view model's list feeds
 * a delegation adapter that has one delegate per item kind. The header's callback goes back, a
 * strategy tap opens the strategy screen with that strategy's id, and the edit button opens the
 * assessment screen. The progress hooks show or hide the loader.
 */
package com.ixviro.presentation.feature.companion.plan

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentPlanBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.strategy.StrategyLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlanFragment : BaseViewModelFragment<PlanViewModel>(R.layout.fragment_plan) {

    private val binding: FragmentPlanBinding by viewBinding(FragmentPlanBinding::bind)
    /**
     * Koin resolves it on each access, scoped to this fragment's view model store, so repeated
     * reads give the same instance.
     */
    override val viewModel: PlanViewModel get() = getViewModel()

    private val vList get() = binding.planList
    private val vEditPlanButton get() = binding.planEditPlanButton
    private val vLoader get() = binding.planLoader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        vEditPlanButton.setOnClickListener { navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentAssessment))) }
    }

    private fun setupList() {
        // AsyncListDiffer computes the diff through DiffCallback off the main thread, so each new
        // list only rebinds the rows that changed.
        val adapter = AsyncListDifferDelegationAdapter(
            DiffCallback,
            planHeaderAdapter { navigateBack() },
            answerAdapter(),
            strategyAdapter { openStrategy(it) }
        )
        vList.adapter = adapter
        // Tying the observer to the view lifecycle stops updates after the view is destroyed, so
        // the binding is never touched once it is gone.
        viewModel.list.observe(viewLifecycleOwner) { list -> adapter.setItems(list) }
    }

    private fun openStrategy(strategy: StrategyDvo) {
        // Only the id travels to the strategy screen, wrapped in StrategyLauncher.
        val screen = Screen(R.id.fragmentStrategy, StrategyLauncher(strategy.id))
        val command = NavigationCommand.NavigateTo(screen)
        navigate(command)
    }

    /**
     * The loader is an included layout, so visibility is set on its root.
     */
    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }
}
