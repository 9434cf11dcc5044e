package com.ixviro.testing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** Lays the list out on a 1080 x 1920 screen, so that its rows exist, and returns it. */
fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** The texts of the views with this id in the rows the list shows. */
fun RecyclerView.texts(id: Int): List<String> =
    (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

/** The row whose view with this id shows this text. */
fun RecyclerView.row(id: Int, text: String): View =
    (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == text }

/** Taps the given button of the dialog showing now. */
fun tapDialogButton(which: Int) {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
}

/** The first view of this type in the tree under this view. */
inline fun <reified T : View> View.firstOf(): T? = firstMatching { it is T } as T?

fun View.firstMatching(test: (View) -> Boolean): View? = when {
    test(this) -> this
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstMatching(test) }
    else -> null
}

/** Opens the given bottom tab of a started main screen. */
fun com.ixviro.presentation.feature.main.MainActivity.openTab(tabId: Int) {
    waitUntil { findViewById<View>(com.ixviro.R.id.bottomNavigationView) != null }
    findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.ixviro.R.id.bottomNavigationView)!!.selectedItemId = tabId
}
