/*
 * Builds three list adapter delegates for assessment items: single-choice questions as radio
 * buttons, multi-choice questions as checkboxes with a selection cap, and a closing text item.
 * Each bind reuses the answer views already in the container, first growing or trimming them to
 * the answer count, then rewriting every child's text, checked state and click listener. The
 * checked state always comes from the bound item's selected ids, so a click only reports the
 * answer through onSelected, and the list must be rebound with an updated item for the selection
 * to stick.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.R
import com.ixviro.databinding.ItemAssessmentCheckboxBinding
import com.ixviro.databinding.ItemAssessmentEndBinding
import com.ixviro.databinding.ItemAssessmentRadioBinding
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AnswerDvo
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AssessmentDvo
import com.ixviro.presentation.utils.extensions.dp

internal fun assessmentRadioAdapter(
    onSelected: (AnswerDvo) -> Unit,
) = adapterDelegateViewBinding<AssessmentDvo.Radio, AssessmentDvo, ItemAssessmentRadioBinding>(
    { layoutInflater, root ->
        ItemAssessmentRadioBinding.inflate(layoutInflater, root, false)
    },
) {
    bind {
        binding.assessmentRadioTitle.text = item.text
        // A null selectedId matches no answer id, so every button is left unchecked.
        binding.assessmentRadioAnswers.setAnswers(item.answers, item.selectedId, onSelected)
    }
}

internal fun assessmentCheckboxAdapter(
    onSelected: (AnswerDvo) -> Unit,
) = adapterDelegateViewBinding<AssessmentDvo.Checkbox, AssessmentDvo, ItemAssessmentCheckboxBinding>(
    { layoutInflater, root ->
        ItemAssessmentCheckboxBinding.inflate(layoutInflater, root, false)
    },
) {
    bind {
        binding.assessmentCheckboxTitle.text = item.text
        // The cap is passed to the string resource already converted to text.
        binding.assessmentCheckboxMaxAnswers.text = context.getString(
            R.string.assessment_checkbox_max_answers,
            item.maxAnswers.toString(),
        )
        binding.assessmentCheckboxContainer.setAnswers(
            item.answers,
            item.selectedIds,
            item.maxAnswers,
            onSelected,
        )
    }
}

internal fun assessmentEndAdapter() = adapterDelegateViewBinding<AssessmentDvo.End, AssessmentDvo, ItemAssessmentEndBinding>(
    { layoutInflater, root ->
        ItemAssessmentEndBinding.inflate(layoutInflater, root, false)
    },
) {
    bind {
        binding.assessmentEndText.text = item.text
    }
}

// Adds views from the factory or removes views from the start until the group has exactly count children
private inline fun ViewGroup.coerceChildrenCount(
    count: Int,
    factory: (Context) -> View,
) {
    // Example: with 3 children, count 5 gives diff -2, so two new views are appended; count 1
    // gives diff 2, so children at positions 0 and 1 are removed.
    val diff = childCount - count
    if (diff < 0) for (i in 0 until -diff) addView(factory(context))
    else if (diff > 0) removeViews(0, diff)
}

private fun RadioGroup.setAnswers(
    answers: List<AnswerDvo>,
    selectedId: String?,
    onSelected: (AnswerDvo) -> Unit,
) {
    coerceChildrenCount(answers.size) { context -> RadioButton(context).apply {
        setTextAppearance(R.style.Typography_H7)
        setButtonDrawable(R.drawable.selector_radio)
        setTextColor(context.getColorStateList(R.color.selector_bw_button_compound_text))
        setPadding(16.dp, 8.dp, 0, 8.dp)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = RadioGroup.LayoutParams(-1, -2)
    } }

    // After coerceChildrenCount the child count equals answers.size, so answers[index] stays in
    // range.
    children.forEachIndexed { index, it ->
        val answer = answers[index]
        (it as RadioButton).apply {
            text = answer.text
            isChecked = answer.id == selectedId
            // The listener is replaced on every bind so a reused button reports its current
            // answer, not one from an earlier item.
            setOnClickListener { onSelected(answer) }
        }
    }
}

private fun LinearLayout.setAnswers(
    answers: List<AnswerDvo>,
    selectedIds: Set<String>,
    maxAnswers: Int,
    onSelected: (AnswerDvo) -> Unit,
) {
    coerceChildrenCount(answers.size) { context -> CheckBox(context).apply {
        setTextAppearance(R.style.Typography_H7)
        setButtonDrawable(R.drawable.selector_checkbox)
        setTextColor(context.getColorStateList(R.color.selector_bw_button_compound_text))
        setPadding(16.dp, 8.dp, 0, 8.dp)
        layoutParams = LinearLayout.LayoutParams(-1, -2)
    } }

    children.forEachIndexed { index, it ->
        val answer = answers[index]
        val isSelected = selectedIds.contains(answer.id)
        (it as CheckBox).apply {
            text = answer.text
            isChecked = isSelected
            setOnClickListener { onSelected(answer) }

            // visualize that we can't select more answers in checkbox
            isEnabled = isSelected || selectedIds.size < maxAnswers
            alpha = if (isEnabled) 1f else 0.5f
        }
    }
}
