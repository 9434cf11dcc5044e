/*
 * Shows a live countdown of days, hours, minutes and seconds until the current user's program
 * start, using values published by ProgramNotStartedViewModel. The timer is started in onStart and
 * released in onStop, so it ticks only while the fragment is started. Each LiveData value is
 * written into its text view as it changes. When the view model fires its reload event, the
 * fragment navigates to the splash screen through the global controller.
 */
package com.ixviro.presentation.feature.activity

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentProgramNotStartedBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.dp

import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramNotStartedFragment : BaseViewModelFragment<ProgramNotStartedViewModel>(R.layout.fragment_program_not_started) {

    override val viewModel: ProgramNotStartedViewModel by viewModel()

    private val binding by viewBinding(FragmentProgramNotStartedBinding::bind)

    private val vDays get() = binding.tvDays

    private val vHours get() = binding.tvHours

    private val vMinutes get() = binding.tvMinutes

    private val vSeconds get() = binding.tvSeconds

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires when the start time is missing or already past, or when the countdown ends.
        viewModel.reloadUserEvent.observe(viewLifecycleOwner) {
            navigateToSplashFragment()
        }

        viewModel.daysUntilStart.observe(viewLifecycleOwner) { vDays.text = it.toString() }
        viewModel.hoursUntilStart.observe(viewLifecycleOwner) { vHours.text = it.toString() }
        viewModel.minutesUntilStart.observe(viewLifecycleOwner) { vMinutes.text = it.toString() }
        viewModel.secondsUntilStart.observe(viewLifecycleOwner) {
            vSeconds.apply {
                // Values below ten get more start padding than larger ones: for example, 5.3 gets
                // 16 dp and 12.0 gets 6 dp.
                val paddingStart = (if (it < 10.0) 16 else 6).dp
                val paddingEnd = paddingEnd
                setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                text = it.toString()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The remaining time is recomputed from the current clock on every start, so the display
        // is correct after the app returns from the background.
        viewModel.startTimer()
    }

    override fun showProgress() { /*Not used*/ }

    override fun hideProgress() { /*Not used*/ }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops ticks from updating LiveData while the screen is not visible.
        viewModel.releaseTimer()
    }

    /**
     * Uses the global controller and a global action, so the splash screen is reached from
     * wherever this fragment is hosted.
     */
    private fun navigateToSplashFragment() = navigate(
        NavigationCommand.NavigateTo(
            screen = Screen(R.id.action_global_to_fragmentSplash),
            globalController = true
        )
    )

}
