/*
 * Shows the launcher's tags as checkable chips in a wrapping layout and lets the user narrow them
 * with a search field. After a pause in typing, the text goes to the view model, which filters its
 * list, and each new list rebuilds every chip. Tapping a chip leaves it the only checked one and
 * stores the choice in the view model. It then posts the choice as a fragment result under the
 * companion keys and closes the screen.
 */
package com.ixviro.presentation.feature.tags

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.ixviro.R
import com.ixviro.databinding.FragmentTagsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.getColorStateListCompat
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ldralighieri.corbind.widget.textChanges

class TagsFragment : BaseViewModelFragment<TagsViewModel>(R.layout.fragment_tags) {

    companion object {
        val RESULT_KEY = this::class.java.simpleName + "_result_key"
        val RESULT_DATA = this::class.java.simpleName + "_result_data"
    }

    /**
     * The view model is created lazily on first access and gets the launcher as its constructor
     * parameter.
     */
    override val viewModel: TagsViewModel by viewModel { parametersOf(launcher) }
    private val launcher: TagsLauncher get() = getLauncher()

    private val binding by viewBinding(FragmentTagsBinding::bind)
    private val vClose: AppCompatImageView get() = binding.bClose
    private val vSearch: AppCompatEditText get() = binding.search
    private val vTags: FlexboxLayout get() = binding.tags

    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vClose.setOnClickListener { navigateBack() }

        // The 500 ms debounce means a burst of typing triggers one filter pass with the final
        // text. Collection is tied to the view lifecycle.
        vSearch
            .textChanges()
            .debounce(500)
            .onEach { viewModel.onTextChanged(it.toString()) }
            .launchWhenStarted(viewLifecycleOwner)

        initList()
    }

    private fun initList() {
        // Each emission clears and rebuilds all chips, so a chip's checked state comes only from
        // viewModel.selectedTag. This keeps the selection when filtering hides a chip and later
        // shows it again.
        viewModel.tags.onEach { tags ->
            vTags.removeAllViews()
            tags.forEachIndexed { index, tag ->
                Chip(requireContext()).also { chip ->
                    chip.id = View.generateViewId()
                    // Every chip but the last gets a 10 dp end margin, so with three tags the
                    // first two are spaced and the third ends flush.
                    chip.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { marginEnd = if (index != tags.lastIndex) 10.getDp() else 0 }
                    chip.isCheckable = true
                    chip.isFocusable = true
                    chip.isClickable = true
                    chip.typeface = requireContext().getFontCompat(R.font.manrope_regular)
                    chip.text = tag
                    chip.setTextColor(requireContext().getColorStateListCompat(R.color.selector_checked_text_color_white))
                    chip.textSize = 14f
                    chip.isCheckedIconVisible = false
                    chip.setChipBackgroundColorResource(R.color.selector_checked_teal_gray)
                    chip.shapeAppearanceModel = chip.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(7f.getDp()).build()
                    chip.tag = tag
                    chip.isChecked = viewModel.selectedTag == tag
                    // Because the chip is checkable, its checked state is already toggled when
                    // this listener runs. Tapping the selected chip therefore unchecks it and
                    // sends null.
                    chip.setOnClickListener {
                        // Only one tag can be selected at a time
                        vTags.children.filterIsInstance<Chip>().filter {
                            // The comparison uses the generated view id, so chips with duplicate
                            // tag text still count as different chips.
                            it.id != chip.id
                        }.forEach { it.isChecked = false }

                        viewModel.selectedTag = chip.text.takeIf { chip.isChecked }?.toString()

                        setFragmentResult(
                            RESULT_KEY,
                            bundleOf(RESULT_DATA to viewModel.selectedTag)
                        )
                        navigateBack()
                    }
                    vTags.addView(chip)
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
