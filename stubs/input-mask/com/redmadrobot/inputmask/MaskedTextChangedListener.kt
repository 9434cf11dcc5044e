// Stand-in for com.redmadrobot:input-mask-android (not served by the registry): a text watcher
// that rewrites an EditText's text to fit a mask as it is typed. Mask syntax as the app uses it:
// [0] a digit, [9] an optional digit, [A] a letter, [a] an optional letter, [_] a letter or
// digit, [-] an optional one; {x} a fixed character that is part of the value; any other character
// outside brackets is shown as is. Typing fills the slots in order, skipping characters a slot
// does not take, and adds the fixed characters that follow a filled slot.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener(
    val primaryFormat: String,
    private val field: EditText
) : TextWatcher {
    private sealed class Element {
        class Slot(val accepts: (Char) -> Boolean, val optional: Boolean) : Element()
        class Fixed(val char: Char) : Element()
    }

    private val mask: List<Element> = parse(primaryFormat)
    private var formatting = false
    private var deleting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deleting = after < count
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val formatted = format(s.toString(), autocomplete = !deleting)
        if (formatted == s.toString()) return
        // A caret at the end follows the added characters; one inside the text stays where it was.
        val caret = field.selectionEnd
        val newCaret = if (caret < 0 || caret >= s.length) formatted.length else minOf(caret, formatted.length)
        formatting = true
        field.setText(formatted)
        field.setSelection(newCaret)
        formatting = false
    }

    private fun format(input: String, autocomplete: Boolean): String {
        val out = StringBuilder()
        var i = 0
        for (element in mask) {
            when (element) {
                is Element.Fixed -> {
                    if (i < input.length && input[i] == element.char) {
                        out.append(element.char)
                        i++
                    } else if (i < input.length || (autocomplete && out.isNotEmpty())) {
                        out.append(element.char)
                    } else {
                        break
                    }
                }
                is Element.Slot -> {
                    while (i < input.length && !element.accepts(input[i])) i++
                    if (i < input.length) {
                        out.append(input[i])
                        i++
                    } else if (!element.optional) {
                        break
                    }
                }
            }
        }
        return out.toString()
    }

    companion object {
        /** Adds a listener for [primaryFormat] to [field] and formats its current text. */
        @JvmStatic
        fun installOn(field: EditText, primaryFormat: String): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, field)
            field.addTextChangedListener(listener)
            if (field.text.isNotEmpty()) listener.afterTextChanged(field.text)
            return listener
        }

        private fun parse(format: String): List<Element> {
            val elements = ArrayList<Element>()
            var inSlots = false
            var inFixed = false
            for (c in format) {
                when {
                    c == '[' && !inFixed -> inSlots = true
                    c == ']' && inSlots -> inSlots = false
                    c == '{' && !inSlots -> inFixed = true
                    c == '}' && inFixed -> inFixed = false
                    inSlots -> elements.add(slot(c))
                    else -> elements.add(Element.Fixed(c))
                }
            }
            return elements
        }

        private fun slot(c: Char): Element = when (c) {
            '0' -> Element.Slot(Char::isDigit, optional = false)
            '9' -> Element.Slot(Char::isDigit, optional = true)
            'A' -> Element.Slot(Char::isLetter, optional = false)
            'a' -> Element.Slot(Char::isLetter, optional = true)
            '_' -> Element.Slot(Char::isLetterOrDigit, optional = false)
            '-' -> Element.Slot(Char::isLetterOrDigit, optional = true)
            else -> throw IllegalArgumentException("Unknown mask slot '$c'")
        }
    }
}
