/*
 * Shows a screen for entering one numeric value of a daily metric activity, using a text field,
 * number pickers, a bed-time picker, a radio group with tags, a slider, or a read-only view of
 * synced Google Fit data. Arguments built by getBundle reach AddNumberViewModel through Koin, and
 * the view model's type flow decides which widgets are visible and which configure method runs.
 * Widget listeners report edits back through onValueChanged. The view model answers through
 * LiveData and flows that recolor the input, show errors, drive the refresh and sync state and,
 * after a save, publish a fragment result under RESULT before navigating back. AddNumberStrings is
 * built first in onViewCreated because resolveAttr and the observers read it.
 */
package com.ixviro.presentation.feature.activity.add.number

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.ixviro.R
import com.ixviro.databinding.FragmentActivityAddNumberBinding
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.TipView
import com.ixviro.presentation.custom.widget.AddActivityHeader
import com.ixviro.presentation.custom.widget.BeWellSwipeRefreshLayout
import com.ixviro.presentation.custom.widget.NumberPickerView
import com.ixviro.presentation.custom.widget.TotalSleepTimeView
import com.ixviro.presentation.custom.widget.UnderlinedTextView
import com.ixviro.presentation.feature.activity.AddNumberStrings
import com.ixviro.presentation.feature.activity.add.exercise.NotZeroEditTextFilter
import com.ixviro.presentation.feature.tags.TagsFragment
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.getColorStateListCompat
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.getDrawableCompat
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.hourAndMinuteToTotalMinute
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.openInBrowser
import com.ixviro.presentation.utils.extensions.openKeyboard
import com.ixviro.presentation.utils.extensions.setDrawableTop
import com.ixviro.presentation.utils.extensions.setTextHtml
import com.ixviro.presentation.utils.extensions.setTextWithSelection
import com.ixviro.presentation.utils.extensions.totalMinuteToHour
import com.ixviro.presentation.utils.extensions.totalMinuteToMinute

import java.util.Date

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalTime

class AddNumberFragment : BaseViewModelFragment<BaseViewModel>(
    R.layout.fragment_activity_add_number
) {

    companion object {
        const val USER_DAY_ACTIVITY = "user_day_Activity"
        const val ADD_NUMBER_DATE = "add_number_date"
        const val ANALYTIC_ACTION = "analyticAction"

        /**
         * Key under which navigateBackWithResult publishes the activity to the fragment that
         * opened this screen.
         */
        const val RESULT = "add_number_fragment_result"

        /**
         * Builds the argument bundle read back by parametersProducer; the analytic action may be
         * null and is then read back as null.
         */
        fun getBundle(
            userDayActivity: MetricActivity,
            date: Date,
            analyticAction: String?,
        ) = Bundle().apply {
            putSerializable(USER_DAY_ACTIVITY, userDayActivity)
            putSerializable(ADD_NUMBER_DATE, date)
            putSerializable(ANALYTIC_ACTION, analyticAction)
        }
    }

    /**
     * Binding is bound to this fragment's view, so the view getters below are only usable while
     * that view exists.
     */
    private val binding by viewBinding(FragmentActivityAddNumberBinding::bind)

    /**
     * Evaluated when the view model is first created, passing activity, date and analytic action
     * in this order; any missing argument arrives as null.
     */
    private val parametersProducer = {
        parametersOf(
            arguments?.getSerializable(USER_DAY_ACTIVITY),
            arguments?.getSerializable(ADD_NUMBER_DATE),
            arguments?.getString(ANALYTIC_ACTION),
        )
    }

    override val viewModel: AddNumberViewModel by viewModel(
        parameters = parametersProducer,
    )

    private val vHeader: AddActivityHeader get() = binding.header
    private val vDescription: TextView get() = binding.textView
    private val vInput: EditText get() = binding.editText
    private val vUnit: TextView get() = binding.tvUnits
    private val vNumberPicker: NumberPicker get() = binding.numberPicker
    private val vNumberPickerIcon: NumberPickerView get() = binding.numberPickerIcon
    private val vTimePicker: TotalSleepTimeView get() = binding.timePicker
    private val vRadioGroup: RadioGroup get() = binding.radioGroup
    private val vSecondDescription: TextView get() = binding.tvSecondDescription
    val vTags: FlexboxLayout get() = binding.tags
    private val vViewAll: UnderlinedTextView get() = binding.viewAll
    private val vTip: TipView get() = binding.tip
    private val vSlider: Slider get() = binding.slider
    private val vIcon: AppCompatImageView get() = binding.numberIcon
    private val vSyncing: AppCompatTextView get() = binding.syncing
    private val vSyncingContainer: LinearLayoutCompat get() = binding.syncingContainer
    private val vPullDown: TextView get() = binding.pullDown
    private val vSwipeRefresh: BeWellSwipeRefreshLayout get() = binding.swipeRefreshLayout
    private val vGoogleFitDataDate: TextView get() = binding.googleFitDataDate
    private val vGoogleFitDataValue: TextView get() = binding.googleFitDataValue
    private val vGoogleFitDataIcon: AppCompatImageView get() = binding.googleFitDataIcon

    /**
     * Set at the start of onViewCreated; resolveAttr and the valueChanged observer would throw if
     * they ran before it.
     */
    private lateinit var userDayActivityStrings: AddNumberStrings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to non-metric units when there is no current user.
        userDayActivityStrings = AddNumberStrings(
            context = requireContext(),
            isMetric = viewModel.getCurrentUser()?.metricSystem ?: false,
            activityDvoMapper = getKoinScope().get(),
        )

        // Must run after userDayActivityStrings is assigned, because it reads header, description
        // and unit texts from it.
        resolveAttr()

        vHeader.setOnAddClickListener { viewModel.onSaveClicked(withResult = true) }
        vHeader.setButtonBackClickListener { navigateBack() }

        // Without a LinkMovementMethod the ClickableSpan built in getPullDownText would not
        // receive taps.
        vPullDown.movementMethod = LinkMovementMethod.getInstance()

        // Every flag is recomputed on each emission, so switching type hides the previous widgets;
        // GoogleFitData matches none of these checks and leaves only the second description
        // visible.
        viewModel.type.filterNotNull().onEach { type ->
            vNumberPicker.isVisible = type is AddNumberDvo.NumberPicker && type.dataDvo == null
            vNumberPickerIcon.isVisible =
                type is AddNumberDvo.NumberPicker && type.dataDvo != null

            vInput.isVisible = type is AddNumberDvo.Number
            vUnit.isVisible = type is AddNumberDvo.Number

            vTimePicker.isVisible = type is AddNumberDvo.TimePicker
            vRadioGroup.isVisible = type is AddNumberDvo.RadioGroup
            vTags.isVisible = type is AddNumberDvo.RadioGroup
            vSecondDescription.isVisible = type !is AddNumberDvo.RadioGroup
            vSlider.isVisible = type is AddNumberDvo.Slider
            vIcon.isVisible = type is AddNumberDvo.Slider

            when (type) {
                is AddNumberDvo.NumberPicker -> configureNumberPicker(type)
                is AddNumberDvo.TimePicker -> configureTimePicker(type)
                is AddNumberDvo.RadioGroup -> initRadioGroup(type)
                is AddNumberDvo.Number -> configureNumber(type)
                is AddNumberDvo.Slider -> initSlider(type)
                is AddNumberDvo.GoogleFitData -> configureGoogleFitData(type)
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // Recolors the typed number whenever the view model re-evaluates whether it is acceptable.
        viewModel.isValueValid.observe(viewLifecycleOwner) { isValid ->
            vInput.setTextColor(
                ContextCompat.getColor(
                    requireContext(), when (isValid) {
                        true -> R.color.grey_900
                        false -> R.color.cF75400
                    }
                )
            )
        }
        viewModel.valueError.observe(viewLifecycleOwner) {
            showErrorMessage()
        }
        // Fired after a save that asked for a result; publishes the activity and leaves the
        // screen.
        viewModel.allowToReturnWithResult.observe(viewLifecycleOwner) {
            navigateBackWithResult()
        }
        viewModel.valueChanged.observe(viewLifecycleOwner) {
            // Only rewrites the field when its text differs, since setTextWithSelection would fire
            // afterTextChanged again and move the cursor on every echo.
            if (vInput.text.toString() != viewModel.type.value?.value.toString())
                vInput.setTextWithSelection(viewModel.type.value?.value.toString())

            // The view model's current value feeds the approximate steps text; when the helper
            // returns null the existing description is kept.
            val text = userDayActivityStrings.getApproximateStepsText(
                metricActivity = viewModel.userDayActivity,
                newValue = viewModel.type.value?.value,
            )

            if (text != null) {
                vSecondDescription.text = text
            }
        }
        viewModel.limitError.observe(viewLifecycleOwner) { showLimitError() }

        // A tip without a source hides the source area through sourceOrGone, and a missing tip
        // text becomes an empty string.
        viewModel.tip.observe(viewLifecycleOwner) {
            vTip.sourceOrGone = it?.source
            vTip.text = it?.tip ?: ""
            vTip.setTitle(it.title)
            vTip.setIcon(it.metricType)
        }
        vTip.setOnNextTipClicked {
            // The event is logged only when a Koin context is running; the tip request below runs
            // either way.
            GlobalContext.getOrNull()
                ?.scopeRegistry
                ?.rootScope
                ?.get<Analytic>()
                ?.logEvent("ACTION_NEXT_TIP")
            viewModel.getNextWellnessTip()
        }

        vTip.setOnSourceClicked {
            // The browser is opened only for a non-blank link; null or empty links are ignored.
            viewModel.tip.value?.sourceLink.let { url ->
                if (!url.isNullOrBlank()) {
                    requireContext().openInBrowser(url)
                }
            }
        }

        vSwipeRefresh.setOnRefreshListener { viewModel.onSwipeRefreshPulled() }
        vSyncingContainer.setOnClickListener { viewModel.onSyncingContainerClick() }

        // The refresh spinner mirrors the view model's refreshing state while the view is started.
        viewModel.isRefresh
            .onEach { vSwipeRefresh.isRefreshing = it }
            .launchWhenStarted(viewLifecycleOwner)

        viewModel.isRefreshingEnabled
            .onEach { vSwipeRefresh.isEnabled = it }
            .launchWhenStarted(viewLifecycleOwner)

        // The sync row is shown only when a sync text exists, and its text is resolved against the
        // current context.
        viewModel.syncText
            .onEach { text ->
                vSyncingContainer.isVisible = text != null
                vSyncing.text = text?.get(requireContext()) ?: ""
            }.launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * When Google Fit is connected, the pull-down hint is shown and the description becomes
     * invisible but keeps its space in the layout.
     */
    private fun configureGoogleFitData(type: AddNumberDvo.GoogleFitData) {
        vPullDown.isVisible = type.isGoogleFitConnected
        vPullDown.text = getPullDownText(type.metricType)
        vDescription.isInvisible = type.isGoogleFitConnected

        vGoogleFitDataDate.text = type.date
        vGoogleFitDataValue.text = type.formattedValue.get(requireContext())
        vGoogleFitDataIcon.setImageResource(type.iconRes)
    }

    /**
     * Builds the pull-down hint for steps, heart rate or sleep with the disconnect phrase
     * inserted, and makes only that phrase a tappable, underlined link that opens Google Fit
     * settings. Other metric types get an empty text.
     */
    private fun getPullDownText(metricType: MetricType): CharSequence = with(requireContext()) {
        val accentWord = getString(R.string.disconnect_from_google_fit)

        val baseText = when (metricType) {
            MetricType.Steps -> getString(R.string.pull_down_google_fit_steps, accentWord)
            MetricType.Heart -> getString(R.string.pull_down_google_fit_heart_rate, accentWord)
            MetricType.Sleep -> getString(R.string.pull_down_google_fit_sleep, accentWord)
            else -> return ""
        }

        val spannable = SpannableString(baseText)

        // The span covers the accent word's first occurrence, from its start index up to start
        // plus its length.
        val startIndex = baseText.indexOf(accentWord)
        val endIndex = startIndex + accentWord.length

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.onOpenGoogleFitSettingsClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        return@with spannable
    }

    /**
     * Fills the parts of the screen that depend only on the activity: icon, header, description,
     * unit label and icon, and the back button text.
     */
    private fun resolveAttr() {
        viewModel.userDayActivity.let { userDayActivity ->
            vHeader.setIcon(userDayActivity.metricType.iconRes)
            vHeader.setHeader(userDayActivityStrings.getHeader(userDayActivity))
            vDescription.setTextHtml(userDayActivityStrings.getDescription(userDayActivity))
            vUnit.text = userDayActivityStrings.getUnit(userDayActivity)
            vUnit.setDrawableTop(
                userDayActivityStrings.getUnitIcon(userDayActivity)
                    ?.get(requireContext())
            )
            vNumberPickerIcon.setUnit(userDayActivityStrings.getUnit(userDayActivity))
            vNumberPickerIcon.setOnValueClick(childFragmentManager)
            vHeader.setButtonBackText(
                userDayActivityStrings.getAddNumberFragmentButtonBackText(
                    userDayActivity
                )
            )
        }
    }

    /**
     * Adds the not-zero filter to the existing filters and shows the current value before
     * attaching the watcher, so the initial text is not reported as an edit.
     */
    private fun configureNumber(data: AddNumberDvo.Number) {
        vInput.filters = NotZeroEditTextFilter.addArray(vInput.filters)
        vInput.setTextWithSelection(data.value.toString())
        vInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                /* Do nothing */
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                /* Do nothing */
            }

            override fun afterTextChanged(changedText: Editable?) {
                // Empty or non-numeric text counts as 0, so clearing the field reports 0 unless
                // the starting value was already 0.
                val value = changedText.toString().toIntOrNull() ?: 0
                if (data.value == value) {
                    return
                }
                viewModel.onValueChanged(value)
            }
        })

        // A non-mutable value disables both the field and the header's add button.
        vInput.isEnabled = data.mutable
        vHeader.isAddButtonEnabled = data.mutable
    }

    /**
     * Both pickers get the same range and value; only one is visible, depending on whether icon
     * data exists.
     */
    private fun configureNumberPicker(type: AddNumberDvo.NumberPicker) {
        vNumberPickerIcon.setIcons(
            iconsWithValue = type.dataDvo?.items?.map { item ->
                NumberPickerView.Icon(
                    iconRes = item.iconRes,
                    value = item.value,
                )
            }.orEmpty(),
            defaultIconRes = type.dataDvo?.defaultItem?.iconRes,
        )

        // Range is set before the value because NumberPicker limits the value to its current
        // range.
        vNumberPicker.setMinValue(type.minValue)
        vNumberPickerIcon.minValue = type.minValue
        vNumberPicker.setMaxValue(type.maxValue)
        vNumberPickerIcon.maxValue = type.maxValue
        vNumberPicker.setValue(type.value)
        vNumberPickerIcon.value = type.value
        // Edits are reported only when they differ from the value this type was configured with.
        vNumberPicker.setOnValueChangedListener { _, _, value ->
            if (type.value == value) {
                return@setOnValueChangedListener
            }
            viewModel.onValueChanged(value)
        }

        vNumberPickerIcon.setOnValueChangedListener { value ->
            if (type.value == value) {
                return@setOnValueChangedListener
            }
            viewModel.onValueChanged(value)
        }
    }

    /**
     * Converts the stored total minutes to hours and minutes, and reports the bed-to-wake span
     * back as total minutes whenever the user changes a time.
     */
    private fun configureTimePicker(type: AddNumberDvo.TimePicker) {
        var hours = type.value.totalMinuteToHour()
        var minutes = type.value.totalMinuteToMinute()
        vTimePicker.setOnTimeChangedListener { hour, minute ->
            val value = hour.hourAndMinuteToTotalMinute(minute)
            if (type.value == value) {
                return@setOnTimeChangedListener
            }
            viewModel.onValueChanged(value)
        }

        // Out of bed starts at 6:30, and into bed is set back from it by the stored duration,
        // wrapping across midnight when needed.
        val outBedTime = LocalTime.of(6, 30)
        // Into-bed time is derived from the fixed out-of-bed time, so the picker starts out
        // showing the stored duration.
        vTimePicker.setIntoBedTime(
            outBedTime.minusHours(hours.toLong()).minusMinutes(minutes.toLong())
        )
        vTimePicker.setOutBedTime(outBedTime)

        // Both time buttons get the child fragment manager so they can open their time dialogs
        // inside this fragment.
        vTimePicker.setOnIntoBedClick(childFragmentManager)
        vTimePicker.setOnOutBedClick(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is opened only for the free-number input; other types use pickers and need
        // none.
        if (viewModel.type.value is AddNumberDvo.Number) {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        vInput.openKeyboard()
    }

    /**
     * Shows the invalid-entry dialog and tells the view model when it is dismissed.
     */
    private fun showErrorMessage() {
        showErrorMessage(
            title = getString(R.string.not_valid_entry),
            message = getString(R.string._metric_value_not_valid_entry_text),
        )
        setDialogErrorDismissListener { viewModel.onErrorDismissed() }
    }

    /**
     * Publishes the activity under RESULT before navigating back, so the listener receives it once
     * this screen closes.
     */
    private fun navigateBackWithResult() {
        setFragmentResult(
            RESULT, bundleOf(
                USER_DAY_ACTIVITY to viewModel.userDayActivity,
            )
        )
        navigateBack()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard opened in onResume whenever the screen is no longer visible.
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the icon picker's listener, which would otherwise still point at this fragment
        // and its view model.
        vNumberPickerIcon.setOnValueChangedListener(null)
    }

    /**
     * Rebuilds one equal-width radio button per item; the item is stored as the view tag so the
     * change listener can find which item was picked.
     */
    private fun initRadioGroup(type: AddNumberDvo.RadioGroup) {
        vRadioGroup.removeAllViews()
        type.items.forEachIndexed { index, item ->
            val rb = MaterialRadioButton(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = RadioGroup.LayoutParams(
                    /* width = */ 0,
                    /* height = */ RadioGroup.LayoutParams.WRAP_CONTENT,
                    /* weight = */ 1f,
                )
                // Unchecked buttons are dimmed to 0.4 alpha; the change listener raises the
                // checked one to full opacity.
                alpha = .4f
                setButtonDrawable(null)
                setDrawableTop(requireContext().getDrawableCompat(item.iconRes))
                setCompoundDrawablePadding(getDp(6))
                typeface = requireContext().getFontCompat(R.font.manrope_bold)
                gravity = Gravity.CENTER
                text = item.name.get(requireContext())
                textSize = 14f
                background = null
                tag = item
                isChecked = false
            }
            vRadioGroup.addView(rb)
        }

        // Reports every check to the view model, but reports a value change only when the item's
        // value differs from the configured one.
        vRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            vRadioGroup.children.forEach { view ->
                view.alpha = if (view.id == checkedId) 1f else .4f
            }

            (vRadioGroup.findViewById<View>(checkedId)?.tag as? AddNumberDvo.RadioGroup.Item)
                ?.let { item ->
                    viewModel.onRadioItemChecked(item)

                    if (type.value != item.value) {
                        viewModel.onValueChanged(item.value)
                    }
                }
        }

        // Each tag list emission rebuilds the chips; an empty list hides the view-all link and the
        // second description.
        viewModel.tags
            .onEach { tags ->

                vViewAll.isGone = tags.isEmpty()
                vSecondDescription.isGone = tags.isEmpty()

                vTags.removeAllViews()
                tags.forEachIndexed { index, tag ->
                    val chip = Chip(requireContext()).apply {
                        id = View.generateViewId()
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            // Chips are spaced 10dp apart, with no trailing margin after the last
                            // one.
                            marginEnd = if (index != tags.lastIndex) getDp(10) else 0
                        }
                        isCheckable = true
                        isFocusable = true
                        isClickable = true
                        typeface = requireContext().getFontCompat(R.font.manrope_regular)
                        text = tag
                        setTextColor(
                            requireContext().getColorStateListCompat(
                                R.color.selector_checked_text_color_white
                            )
                        )
                        textSize = 14f
                        isCheckedIconVisible = false
                        setChipBackgroundColorResource(R.color.selector_checked_teal_gray)
                        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                            .setAllCornerSizes(getDp(7f))
                            .build()
                        setTag(tag)
                        // A chip starts checked when its text equals the tag already selected on
                        // this type.
                        isChecked = type.selectedTag == tag

                        // Keeps at most one chip checked by unchecking every other chip; isChecked
                        // here is this chip's state after the click, so tapping the selected chip
                        // again clears the selection.
                        setOnClickListener {
                            vTags
                                .children
                                .filterIsInstance<Chip>()
                                .filter { it.id != id }
                                .forEach { chip ->
                                    chip.isChecked = false
                                }
                            type.selectedTag = if (isChecked) {
                                text?.toString()
                            } else {
                                null
                            }
                        }
                    }
                    vTags.addView(chip)
                }
            }
            .launchWhenStarted(viewLifecycleOwner)

        // Passes the current selection, possibly null, so the full tag list can show it.
        vViewAll.setOnClickListener { viewModel.onViewAllClicked(type.selectedTag) }

        // Runs after the change listener is set, so checking the button for the stored value also
        // reports that item through onRadioItemChecked, while its equal value skips
        // onValueChanged.
        vRadioGroup.children.forEach { view ->
            (view.tag as? AddNumberDvo.RadioGroup.Item)
                ?.let { item ->
                    if (item.value != type.value) {
                        return@let
                    }
                    vRadioGroup.check(view.id)
                }
        }

        // Applies a tag picked on the tags screen: the selection is stored even if no chip
        // matches, and a matching chip is checked, then its click handler runs to uncheck the
        // others.
        setFragmentResultListener(TagsFragment.RESULT_KEY) { _, bundle ->
            type.selectedTag = bundle.getString(TagsFragment.RESULT_DATA)
            vTags
                .children
                .filterIsInstance<Chip>()
                .forEach { chip ->
                    if (chip.text == type.selectedTag) {
                        chip.isChecked = true
                        chip.callOnClick()
                    }
                }
        }
    }

    /**
     * Sets up the slider and shows the icon and text for the current value, updating both as the
     * slider moves.
     */
    private fun initSlider(type: AddNumberDvo.Slider) {

        fun setData(slider: AddNumberDvo.Slider, fragment: AddNumberFragment, value: Int) {
            // An unknown value falls back to the default item, so an icon and text are always
            // shown.
            val item = slider.dataDvo.items.find { it.value == value }
                ?: slider.dataDvo.defaultItem
            fragment.vIcon.setImageResource(item.iconRes)
            fragment.vSecondDescription.text = item.getText(fragment.requireContext())
        }

        vDescription.gravity = Gravity.CENTER

        // Keeps the description at least 60dp tall as item texts of different lengths are swapped
        // in.
        vSecondDescription.minHeight = getDp(60)
        // The range is set before the value so the initial value falls inside it.
        vSlider.valueFrom = type.minValue.toFloat()
        vSlider.valueTo = type.maxValue.toFloat()
        vSlider.value = type.value.toFloat()

        setData(type, this, type.value.toInt())

        vSlider.addOnChangeListener { _, sliderValue, _ ->
            val value = sliderValue.toInt().coerceIn(type.minValue, type.maxValue)
            if (type.value == value) {
                return@addOnChangeListener
            }

            setData(type, this, value.toInt())

            viewModel.onValueChanged(value)
        }
    }

    /**
     * Shows or hides the progress overlay included in this layout, for the base fragment's
     * progress calls.
     */
    override fun showProgress() {
        binding.activityAddNumberProgress.root.isVisible = true
    }

    override fun hideProgress() {
        binding.activityAddNumberProgress.root.isVisible = false
    }
}
