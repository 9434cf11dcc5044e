/*
 * Shows a searchable list of exercises for one date. From there the user can open the number-entry
 * screen for an exercise or delete one. The date comes in through the fragment arguments and
 * reaches the view model as a Koin parameter. The view model's exercises data fills the adapter
 * and toggles the no-results label. The number-entry screen's result is passed back to the view
 * model through updateDayActivityDetail.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentAddExerciseActivityBinding
import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.add.number.AddNumberFragment
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.getSp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

class AddExerciseActivityFragment :
  BaseViewModelFragment<AddExerciseActivityViewModel>(R.layout.fragment_add_exercise_activity) {

  companion object {
    const val DAY_ACTIVITY_COMPOSITE = "day_activity_composite"
    const val RESULT = "ADD_EXERCISE_ACTIVITY_FRAGMENT_RESULT"

    /**
     * Puts the date under DAY_ACTIVITY_COMPOSITE, the key the viewModel delegate reads back.
     */
    fun getBundle(date: Date): Bundle {
      return bundleOf(DAY_ACTIVITY_COMPOSITE to date)
    }
  }

  /**
   * Created lazily on first access. requireArguments throws if the fragment was started without
   * arguments, so callers should build them with getBundle.
   */
  override val viewModel: AddExerciseActivityViewModel by viewModel { parametersOf(requireArguments().getSerializable(DAY_ACTIVITY_COMPOSITE)) }

  private val binding by viewBinding(FragmentAddExerciseActivityBinding::bind)

  private lateinit var adapter: AddExerciseRecyclerAdapter
  private lateinit var itemDecorator: DividerItemDecoration
  private val vInfo get() = binding.info
  private val vSearch get() = binding.searchView

  /**
   * The divider is built here because it needs a Context, and it must exist before onViewCreated
   * adds it to the list. If the drawable resolves to null, the decoration keeps its default
   * divider.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.let {
      itemDecorator = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
      ContextCompat.getDrawable(it, R.drawable.bg_recycler_view_devider)
        ?.let { drawable ->
          itemDecorator.setDrawable(drawable)
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The first callback passes the tapped item's id as the lookup key. The second callback opens
    // the delete confirmation.
    adapter = AddExerciseRecyclerAdapter(
      { navigateToAddNumber(it.id) },
      ::showDeleteDialog
    )

    binding.buttonClose.setOnClickListener { navigateBack() }
    binding.rvExercises.addItemDecoration(itemDecorator)
    binding.rvExercises.adapter = adapter
    vSearch.onTextChanged { viewModel.onSearchChanged(it) }
    vSearch.setOnClearTextBtnListener { vSearch.clearSearchView() }
    binding.btnBack.setOnClickListener { navigateBack() }
    // The list comes from response.get(), while the empty label follows response.isEmpty().
    viewModel.exercises.observe(viewLifecycleOwner) { response ->
      binding.tvNoResults.isVisible = response.isEmpty()
      adapter.submitList(response.get())
    }
    // The request key and the "user_day_Activity" entry must match what the number-entry screen
    // sets. The cast throws if that entry is missing or has another type.
    setFragmentResultListener("add_number_fragment_result") { _, bundle ->
      val data = bundle.getSerializable("user_day_Activity") as DayActivityDetail
      viewModel.updateDayActivityDetail(data)
    }
    val spannableInfo = SpannableStringBuilder()
    spannableInfo.append(getString(R.string.convert_your_exercise_into_steps))
    spannableInfo.append("\n\n")
    val spanSize = getSp(12)
    val sizeSpan = AbsoluteSizeSpan(spanSize)
    // sizeStart, colorStart and fontStart all equal the length after the intro and blank lines.
    // For example, a 30-character intro gives 32 for each. The font and colour spans end after the
    // note text, while the size span stretches on through exercise_info_3.
    val sizeStart = spannableInfo.length
    val color = ForegroundColorSpan(requireContext().getColorCompat(R.color.grey_500))
    val colorStart = spannableInfo.length
    val robotoBoldFont = TypefaceSpan(requireContext().getFontCompat(R.font.manrope_bold)!!)
    val fontStart = spannableInfo.length
    spannableInfo.append(getString(R.string.note))
    // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes the style, but text added at
    // its end does not. That is why exercise_info_3, appended afterwards, stays outside the font
    // and colour spans.
    spannableInfo.setSpan(robotoBoldFont, fontStart, spannableInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spannableInfo.setSpan(color, colorStart, spannableInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spannableInfo.append(getString(R.string.exercise_info_3))
    spannableInfo.setSpan(sizeSpan, sizeStart, spannableInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // SpannedString copies the builder into an immutable text.
    vInfo.text = SpannedString(spannableInfo)
  }

  internal fun showDeleteDialog(exercise: Exercise) {
    DeleteExerciseDialog.show({ viewModel.onDeleteClicked(exercise) }, requireContext())
  }

  private fun navigateToAddNumber(position: Long) {
    viewModel.logOpenExercise()
    // logOpenExercise has already run by this point, even when no detail is found and the method
    // returns without navigating.
    val exercise = viewModel.exercisesList.getDetail(position) ?: return
    val date = viewModel.date
    val ft = AddNumberFragment.getBundle(exercise, date, "ACTION_ADD_EXERCISE")
    navigate(R.id.fragmentActivityAddNumber, ft, true)
  }

  override fun showProgress() {
    binding.addExerciseActivityProgress.isVisible = true
    // isInvisible hides the list but keeps its layout space, so the screen doesn't jump while
    // loading.
    binding.rvExercises.isInvisible = true
  }

  override fun hideProgress() {
    binding.addExerciseActivityProgress.isVisible = false
    binding.rvExercises.isInvisible = false
  }
}
