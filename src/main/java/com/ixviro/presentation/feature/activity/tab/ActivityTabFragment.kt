package com.ixviro.presentation.feature.activity.tab

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.ixviro.R
import com.ixviro.databinding.FragmentActivityTabBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.base.FragmentsAdapter
import com.ixviro.presentation.feature.activity.ActivityFragment
import com.ixviro.presentation.feature.activity.log.ActivityLogFragment
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityTabFragment : BaseViewModelFragment<ActivityTabViewModel>(
        R.layout.fragment_activity_tab
) {

    override val viewModel by viewModel<ActivityTabViewModel>()

    private val binding by viewBinding(FragmentActivityTabBinding::bind)

    private val vGroup: SegmentedButtonGroup
        get() = binding.groups
    private val vDashboard: SegmentedButton
        get() = binding.dashboard
    private val vLog: SegmentedButton
        get() = binding.activityLog
    private val vPager: ViewPager2
        get() = binding.pager

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This runs before any view exists. When the program isn't started, this screen navigates
        // away.
        if (!viewModel.isProgramStarted()) {
            navigateToProgramNotStarted()
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FragmentsAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = lifecycle,
                itemCount = 2
        ) { position -> if (position == 0) ActivityFragment() else ActivityLogFragment() }
        with(vPager) {
            this.adapter = adapter
        }
        // Both the group and the pager report changes to changePosition. Each side is updated only
        // when it differs, so a change from one side doesn't bounce back in a loop.
        vGroup.setOnPositionChangedListener { changePosition(it) }
        vPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changePosition(position)
            }
        })
    }

    private fun changePosition(position: Int) {
        if (vPager.currentItem != position) {
            vPager.currentItem = position
        }
        if (vGroup.position != position) {
            // Passing true animates the selection change.
            vGroup.setPosition(position, true)
        }
    }

    private fun navigateToProgramNotStarted() {
        navigate(NavigationCommand.NavigateTo(Screen(R.id.action_activityTabFragment_to_fragmentProgramNotStarted)))
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
