/*
 * Tells a RecyclerView diff which assessment items match: questions match by questionId, other
 * pairs by runtime class, and matched items redraw only when equality fails.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import androidx.recyclerview.widget.DiffUtil
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AssessmentDvo

object AssessmentDiffUtilItemCallback : DiffUtil.ItemCallback<AssessmentDvo>() {

    override fun areItemsTheSame(oldItem: AssessmentDvo, newItem: AssessmentDvo): Boolean {
        return if (oldItem is AssessmentDvo.Question && newItem is AssessmentDvo.Question) {
            oldItem.questionId == newItem.questionId
        } else {
            // A question never matches a non-question here, because their classes differ.
            oldItem::class.java == newItem::class.java
        }
    }

    override fun areContentsTheSame(oldItem: AssessmentDvo, newItem: AssessmentDvo): Boolean {
        return oldItem == newItem
    }
}
