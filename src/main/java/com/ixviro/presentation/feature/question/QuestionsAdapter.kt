/*
 * Renders a list of Question items in a RecyclerView, where each row shows the title plus either a
 * radio group of answer options or a text field, chosen by the question type. onBindViewHolder
 * passes the item to the holder, which stores it and switches the matching widgets on.
 * onViewRecycled resets those widgets so a reused row starts blank. The diff callback never
 * reports two items as equal, so each submitted list is treated as entirely new rows.
 */
package com.ixviro.presentation.feature.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.databinding.ItemViewQuestionBinding
import com.ixviro.domain.model.Question

class QuestionsAdapter : ListAdapter<Question, QuestionsAdapter.QuestionViewHolder>(DiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemViewQuestionBinding.inflate(layoutInflater, parent, false)
        return QuestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        holder.set(getItem(position))
    }

    override fun onViewRecycled(holder: QuestionViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    class QuestionViewHolder(private val binding: ItemViewQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        private var question: Question? = null

        fun set(question: Question) {
            this.question = question
            update()
        }

        /**
         * This only turns widgets on and never hides them, so it depends on recycle() having reset
         * the row before the holder is bound to a question of another type. A null or unmatched
         * type leaves only the title visible.
         */
        private fun update() {
            binding.tittle.text = question?.title
            when (question?.getType()) {
                Question.Type.RADIO -> {
                    binding.radioGroup.visibility = View.VISIBLE
                    updateRadioGroup()
                }
                Question.Type.TEXT -> {
                    binding.editText.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // Adds one radio button per answer option of the current question
        private fun updateRadioGroup() {
            question?.data
                ?.let { data ->
                    data.keys.forEachIndexed { index, tittle ->
                        val button = LayoutInflater.from(itemView.context).inflate(R.layout.radio_button_question, binding.radioGroup, false) as RadioButton
                        // Buttons are appended, not replaced, so binding the same holder twice
                        // without recycle() would duplicate the options. The labels come from the
                        // data map's keys, in that map's iteration order.
                        binding.radioGroup.addView(button)
                        button.text = tittle
                        button.setOnClickListener {

                        }
                    }
                }
        }

        fun recycle() {
            binding.radioGroup.visibility = View.GONE
            binding.radioGroup.removeAllViews()
            binding.editText.visibility = View.GONE
            binding.tittle.text = ""
        }
    }

    class DiffUtilCallback : DiffUtil.ItemCallback<Question>() {
        /**
         * Because this returns false, DiffUtil removes and reinserts every row on each submitList.
         */
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            return false
        }
    }
}
