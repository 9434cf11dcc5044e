/*
 * Shows a static explanation screen for one metric's goal, with no view model. The metric type
 * comes from the GoalLearnMoreLauncher returned by getLauncher, and onViewCreated uses it to pick
 * the icon, title and content. Links in the note respond to taps, and the close button navigates
 * back. The progress callbacks do nothing.
 */
package com.ixviro.presentation.feature.settings.setStep.learnMore

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.Fragment
import com.ixviro.R
import com.ixviro.databinding.FragmentGoalLearnMoreBinding
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher

class GoalLearnMoreFragment :
    BaseViewModelFragment<BaseViewModel>(R.layout.fragment_goal_learn_more) {

    private val binding by viewBinding { f: Fragment ->
        FragmentGoalLearnMoreBinding.bind(f.requireView())
    }

    /**
     * Read on each access and cast to GoalLearnMoreLauncher; a launcher of any other type throws
     * ClassCastException, so this fragment must be opened with that launcher.
     */
    private val launcher get() = getLauncher() as GoalLearnMoreLauncher

    private val vIcon get() = binding.goalLearnMoreIcon
    private val vTitle get() = binding.goalLearnMoreTitle
    private val vContent get() = binding.goalLearnMoreContent
    private val vNote get() = binding.goalLearnMoreNote
    private val vClose get() = binding.goallearnMoreCloseButton

    override val viewModel: BaseViewModel?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vIcon.setImageResource(launcher.metricType.iconRes)
        // Steps, Nutrition, Water, Sleep, Mindfulness and Weight each map to their own title, and
        // any other metric type leaves the title empty; getText keeps any styling spans from the
        // string resource.
        vTitle.text = when (launcher.metricType) {
            MetricType.Steps -> getText(R.string.goal_learn_more_title_steps)
            MetricType.Nutrition -> getText(R.string.goal_learn_more_title_nutrition)
            MetricType.Water -> getText(R.string.goal_learn_more_title_water)
            MetricType.Sleep -> getText(R.string.goal_learn_more_title_sleep)
            MetricType.Mindfulness -> getText(R.string.goal_learn_more_title_mindfulness)
            MetricType.Weight -> getText(R.string.goal_learn_more_title_weight)
            else -> ""
        }
        // Same mapping as the title, for the body text; to show text for another metric type, add
        // a branch here and in the title.
        vContent.text = when (launcher.metricType) {
            MetricType.Steps -> getText(R.string.goal_learn_more_content_steps)
            MetricType.Nutrition -> getText(R.string.goal_learn_more_content_nutrition)
            MetricType.Water -> getText(R.string.goal_learn_more_content_water)
            MetricType.Sleep -> getText(R.string.goal_learn_more_content_sleep)
            MetricType.Mindfulness -> getText(R.string.goal_learn_more_content_mindfulness)
            MetricType.Weight -> getText(R.string.goal_learn_more_content_weight)
            else -> ""
        }
        // Without LinkMovementMethod, links in the note text are drawn but do not respond to taps.
        vNote.movementMethod = LinkMovementMethod.getInstance()
        vClose.setOnClickListener { navigateBack() }
    }

    override fun showProgress() {}

    override fun hideProgress() {}
}
