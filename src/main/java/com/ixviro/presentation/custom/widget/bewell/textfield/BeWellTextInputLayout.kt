package com.ixviro.presentation.custom.widget.bewell.textfield

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's text field, a Material TextInputLayout.
 */
class BeWellTextInputLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    TextInputLayout(context, attributeSet)
