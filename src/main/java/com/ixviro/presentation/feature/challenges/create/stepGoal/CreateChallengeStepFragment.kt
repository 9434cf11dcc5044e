/*
 * Collects a step goal and an allow flag, then sends them with the map, name, description, dates
 * and duration from the incoming launcher to the challenge result screen. The launcher is read
 * from the fragment whenever a value is needed. The view model adds no logic of its own. Progress
 * display is handed to a progress dialog delegate.
 */
package com.ixviro.presentation.feature.challenges.create.stepGoal

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentCreateChallengeStepBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.InputFilterMinMax
import com.ixviro.presentation.feature.challenges.create.result.CreateChallengeResultLauncher
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.closeKeyboard
import com.ixviro.presentation.utils.extensions.openKeyboard
import com.ixviro.presentation.utils.extensions.postDelayedSafe
import com.ixviro.presentation.progress.ProgressDialogDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateChallengeStepFragment :
    BaseViewModelFragment<CreateChallengeStepViewModel>(R.layout.fragment_create_challenge_step) {

    override val viewModel: CreateChallengeStepViewModel by viewModel()

    private val binding: FragmentCreateChallengeStepBinding by viewBinding(FragmentCreateChallengeStepBinding::bind)

    /**
     * This is a getter, so the launcher is fetched again on every read, six times per Next click.
     */
    private val launcher: CreateChallengeStepLauncher
        get() = getLauncher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() = with(binding) {
        bClose.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Challenges)),
                true
            )
        }
        title.setOnClickListener { navigateBack() }
        // Using += appends to any filters set in the layout instead of replacing them, and adds
        // the 1 to 99999 limit.
        stepInput.filters += InputFilterMinMax(1, 99999)
        next.setOnClickListener {
            val map = launcher.mapId
            val name = launcher.name
            val description = launcher.description
            val startDate = launcher.startDate
            val endDate = launcher.endDate
            // The text can be null, so orEmpty turns it into a blank string that fails the check
            // below. The goal is passed on as a string, not parsed.
            val steps = stepInput.text?.toString().orEmpty()
            val checked = allow.isChecked

            // Blank input, such as only spaces, shows the error and skips navigation. Non-blank
            // input hides any error shown earlier.
            stepError.isVisible = steps.isBlank()
            if (steps.isNotBlank()) {
                navigate(
                    R.id.createChallengeResultFragment,
                    launcher(
                        CreateChallengeResultLauncher(
                            map,
                            name,
                            description,
                            startDate,
                            endDate,
                            steps,
                            checked,
                            duration = launcher.duration,
                        )
                    ),
                    true
                )
            }
        }
        // Show the keyboard only when no step goal has been entered yet
        stepInput.postDelayedSafe(500) {
            // If a goal is already entered, the keyboard is closed instead.
            if (stepInput.text.isNullOrBlank()) stepInput.openKeyboard()
            else stepInput.closeKeyboard()
        }
    }

    /**
     * This is created along with the fragment, and both progress overrides below forward to it.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
