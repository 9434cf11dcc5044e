/*
 * Lists the app areas a user can mark as needing improvement in the negative rating dialog. Each
 * constant pairs a label sent to analytics with a string resource shown on its chip. The dialog
 * builds one chip per constant, in declaration order.
 */
package com.ixviro.presentation.feature.dialog.rate.negative

import androidx.annotation.StringRes
import com.ixviro.R

/**
 * analyticsName stays the same text whatever the device language, while nameResId resolves to the
 * localized chip label.
 */
enum class Improvement(val analyticsName: String, @StringRes val nameResId: Int) {
    DAILY_TASKS(
        analyticsName = "Daily tasks",
        nameResId = R.string.negative_feedback_rate_improvement_daily_tasks
    ),

    MY_PLAN(
        analyticsName = "My plan",
        nameResId = R.string.negative_feedback_rate_improvement_my_plan
    ),

    JOURNAL(analyticsName = "Journal", nameResId = R.string.negative_feedback_rate_improvement_journal),

    EXPLORE_CONTENT(
        analyticsName = "Explore content",
        nameResId = R.string.negative_feedback_rate_improvement_explore_content
    ),

    ASSESSMENT(
        analyticsName = "Assessment",
        nameResId = R.string.negative_feedback_rate_improvement_assessment
    ),

    STEPS(analyticsName = "Steps", nameResId = R.string.negative_feedback_rate_improvement_steps),

    DASHBOARD(analyticsName = "Dashboard", nameResId = R.string.negative_feedback_rate_improvement_dashboard),

    WORKSHOPS(
        analyticsName = "Workshops",
        nameResId = R.string.negative_feedback_rate_improvement_workshops
    );
}
