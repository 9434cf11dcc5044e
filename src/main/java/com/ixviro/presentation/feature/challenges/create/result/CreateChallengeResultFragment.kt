/*
 * Shows a summary of a challenge about to be created, filled from the launcher passed to this
 * screen: name, date range, total and daily step goals, and a map card fed by the view model's map
 * flow. The same launcher is handed to the view model as a Koin parameter. The Done button asks
 * the view model to create the challenge, and progress is shown through a dialog delegate.
 */
package com.ixviro.presentation.feature.challenges.create.result

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentCreateChallengeResultBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.toDate
import com.ixviro.presentation.utils.toStringDate
import com.ixviro.presentation.utils.extensions.formatThousand
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.progress.ProgressDialogDelegate
import java.util.TimeZone
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateChallengeResultFragment :
    BaseViewModelFragment<CreateChallengeResultViewModel>(R.layout.fragment_create_challenge_result) {
    /**
     * Created lazily on first access, with the launcher as its constructor parameter.
     */
    override val viewModel: CreateChallengeResultViewModel by viewModel { parametersOf(launcher) }
    /**
     * Fetched and cast again on every access, so a launcher of another type throws
     * ClassCastException.
     */
    private val launcher: CreateChallengeResultLauncher get() = getLauncher() as CreateChallengeResultLauncher
    private val binding by viewBinding(FragmentCreateChallengeResultBinding::bind)

    private val vClose get() = binding.bClose
    private val vTitle get() = binding.title
    private val vDone get() = binding.done

    private val vMap get() = binding.map

    private val vName get() = binding.challengeName
    private val vDate get() = binding.date
    private val vTotalSteps get() = binding.totalGoal
    private val vDailySteps get() = binding.dailyGoal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vClose.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Challenges)),
                true
            )
        }
        vTitle.setOnClickListener {
            navigateBack()
        }
        vDone.setOnClickListener {
            viewModel.onCreateClicked()
        }

        vName.text = launcher.name
        vDate.text = "${formatDate(launcher.startDate)} - ${formatDate(launcher.endDate)}"

        // Non-numeric steps give null, so the total falls back to 0; for example "5000" with
        // duration 30 gives 150000 before thousand formatting.
        val steps = launcher.steps.toIntOrNull()
        val totalStepsNumber = steps
            ?.times(launcher.duration)
            ?: 0

        vTotalSteps.text = getString(
            R.string.count_total_step_goal,
            totalStepsNumber.formatThousand()
        )

        // Parsed again here, and a non-numeric value passes an empty string as the daily goal
        // argument.
        val dailySteps = launcher.steps.toIntOrNull()?.formatThousand()
        vDailySteps.text = getString(
            R.string.count_daily_step_goal,
            dailySteps ?: ""
        )

        // Null emissions are skipped, so the map card keeps its old content until a map arrives,
        // and collection follows the view lifecycle.
        viewModel.map
            .filterNotNull()
            .onEach { map ->
                vMap.image.load(map.image)
                vMap.name.text = map.name
                vMap.description.text = map.description
            }
            .launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Turns yyyy-MM-dd into yyyy/MM/dd in the device time zone, and returns an empty string if
     * parsing fails.
     */
    private fun formatDate(date: String): String {
        return date
            .toDate(format = "yyyy-MM-dd", timeZone = TimeZone.getDefault())
            ?.toStringDate(format = "yyyy/MM/dd", timeZone = TimeZone.getDefault())
            ?: ""
    }

    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
