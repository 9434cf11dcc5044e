/*
 * Lets the user pick Private, Friends only or Public from a popup menu anchored to the end of this
 * view, and shows the chosen level's description as the view's text. The init block fills the menu
 * from the Visibility values and wires clicks on the text to open it. A menu choice updates the
 * text through set and then notifies the listener given to setListener.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.annotation.StringRes
import com.ixviro.R
import com.ixviro.databinding.ViewActivityLogDetailsVisibilityBinding

class ActivityLogDetailsVisibilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each level carries a menu label, a description shown in the view, and a numeric id.
     */
    enum class Visibility(
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int,
        val id: Int
    ) {
        Private(R.string.private_, R.string.only_you_can_see_this, 0),
        FriendsOnly(R.string.friends_only, R.string.only_your_friends_will_see_this, 1),
        Public(R.string.public_, R.string.everybody_can_see_this, 2)
    }

    private val binding =
        ViewActivityLogDetailsVisibilityBinding.inflate(LayoutInflater.from(context), this)
    private val popup = PopupMenu(context, this, Gravity.END)
    private var listener: ((Visibility) -> Unit)? = null

    init {
        Visibility.values().forEach {
            // Items are added with only a title, so the click handler below finds the level again
            // by comparing titles.
            popup.menu.add(it.nameRes)
        }

        popup.setOnMenuItemClickListener {
            // The item's title is matched against each level's resolved nameRes string; the first
            // match wins. Every item comes from these values, so a match is found.
            val selected =
                Visibility.values().first { next -> it.title == context.getString(next.nameRes) }
            set(selected)
            listener?.invoke(selected)
            // Returning true marks the menu click as handled.
            return@setOnMenuItemClickListener true
        }

        binding.textView.setOnClickListener {
            popup.show()
        }
    }

    /**
     * Only updates the displayed description and does not call the listener, so setting a value
     * from code fires no callback.
     */
    fun set(visibilityActivity: Visibility) {
        binding.textView.text = context.getString(visibilityActivity.descriptionRes)
    }

    fun setListener(listener: ((Visibility) -> Unit)?) {
        this.listener = listener
    }
}
