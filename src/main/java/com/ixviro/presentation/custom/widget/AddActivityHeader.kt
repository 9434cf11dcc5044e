/*
 * Builds a screen header with a back button, a title, an optional icon and an Add button. The
 * binding is inflated in the constructor, and when XML attributes are present they set the title
 * text and the visibility of view1. Setters pass text and click callbacks on to the bound child
 * views, and isAddButtonEnabled reads and writes the Add button's enabled state directly.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixviro.R
import com.ixviro.databinding.ViewActivityHeaderBinding

class AddActivityHeader : ConstraintLayout {

    private val binding: ViewActivityHeaderBinding

    private val vIcon: AppCompatImageView get() = binding.icon
    private val vAdd: Button get() = binding.buttonAdd

    var isAddButtonEnabled: Boolean
        get() = vAdd.isEnabled
        set(value) {
            vAdd.isEnabled = value
        }

    /**
     * Passes a null attribute set, so resolveAttributes is skipped for views created in code.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ViewActivityHeaderBinding.inflate(LayoutInflater.from(context), this)
        if (attributeSet != null) {
            resolveAttributes(attributeSet)
        }
    }

    private fun resolveAttributes(attributeSet: AttributeSet) {
        // The typed array is recycled once both values have been read.
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.AddActivityHeader)
        // Indices into R.styleable.AddActivityHeader
        binding.tvHeader.text = attr.getString(1)
        // The attribute's int is used as the visibility value, and VISIBLE is the default when it
        // is absent.
        binding.view1.visibility = attr.getInt(0, View.VISIBLE)
        attr.recycle()
    }

    fun setHeader(text: String) {
        binding.tvHeader.text = text
    }

    fun setButtonBackText(text: String) {
        binding.btnBack.setTitle(text)
    }

    fun setButtonBackClickListener(listener: () -> Unit) {
        // Each call replaces the back button's previous click listener.
        binding.btnBack.setOnClickListener { listener.invoke() }
    }

    /**
     * A null icon hides the image view and leaves its previous image; a resource id shows the view
     * and loads that image.
     */
    fun setIcon(icon: Int?) {
        vIcon.visibility = icon?.let { View.VISIBLE } ?: View.GONE
        icon?.let { v -> vIcon.setImageResource(v) }
    }

    fun setOnAddClickListener(block: () -> Unit) {
        vAdd.setOnClickListener { block.invoke() }
    }
}
