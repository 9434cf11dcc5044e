/*
 * Combines an edit text and a clear button into a search field whose hint comes from XML, from
 * setHint or from restored state. Each text change toggles the clear button and, unless
 * suppressed, reaches the caller's listener. clearSearchView can empty the field without notifying
 * that listener. The hint is saved in the view's own state next to the superclass state.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ixviro.R
import com.ixviro.databinding.ViewSearchBinding
import com.ixviro.presentation.utils.extensions.onTextChanged

import kotlinx.parcelize.Parcelize

class SearchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    private var hint: String? = null
    /**
     * False only while clearSearchView empties the field silently.
     */
    private var listenTextChanging = true

    private lateinit var binding: ViewSearchBinding

    init {
        inflate()
        attributeSet?.let { resolveAttributes(it) }
    }

    private fun inflate() {
        binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this)

        background = ContextCompat.getDrawable(context, R.drawable.bg_search_view)
    }

    private fun resolveAttributes(attributeSet: AttributeSet) = context.obtainStyledAttributes(
        attributeSet,
        R.styleable.SearchView
    ).run {
        // hint attribute
        hint = getString(8)

        recycle()
        updateHint()
    }

    /**
     * The clear button follows the text: it shows for non-blank text and hides for blank text, so
     * three spaces keep it hidden. The caller's listener is skipped while listenTextChanging is
     * false.
     */
    fun onTextChanged(listener: (String) -> Unit) = with(binding) {
        editText.onTextChanged {
            if (it.isBlank()) {
                disableClear()
            } else {
                enableClear()
            }

            if (listenTextChanging) {
                listener(it)
            }
        }
    }

    fun setHint(text: String) {
        hint = text
        updateHint()
    }

    private fun updateHint() {
        binding.apply {
            editText.hint = hint
        }
    }

    private fun disableClear() = with(binding) {
        btnClear.isVisible = false
    }

    private fun enableClear() = with(binding) {
        btnClear.isVisible = true
    }

    fun setOnClearTextBtnListener(listener: () -> Unit) {
        binding.btnClear.setOnClickListener { listener() }
    }

    fun clearSearchView(ignoreTextChanging: Boolean = false) {
        // The flag is false only while setText runs. A callback fired during that call skips the
        // listener but still updates the clear button.
        listenTextChanging = ignoreTextChanging.not()
        binding.editText.setText("")
        listenTextChanging = true
    }

    override fun onSaveInstanceState(): Parcelable {
        // A null hint is saved as an empty string, so after a restore the hint is empty rather
        // than null.
        return SavedState(super.onSaveInstanceState(), hint.orEmpty())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = (state as SavedState)
        super.onRestoreInstanceState(savedState.superState)

        hint = savedState.searchHint
        updateHint()
    }


    @Parcelize
    private class SavedState(
        val superState: Parcelable?,
        val searchHint: String,
    ) : Parcelable
}
