/*
 * Checks that a photo picked from the library is added to today's journal, then removed again,
 * both through the Photo tile's chooser dialog. A 40×30 PNG is written into the activity's cache
 * directory. Its file Uri is handed back as the result of the pick request that the app started.
 * choose finds the dialog's list either through android.R.id.list or through the AppCompat
 * AlertDialog's listView, then clicks the item whose label matches.
 */
package com.ixviro.presentation.feature.activity.details

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ListView
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The day's photo, chosen from the library, uploaded to the journal and removed again. */
@RunWith(RobolectricTestRunner::class)
class PhotoChooserDialogTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a photo from the library is added to the day, then removed`() {
        val state = backend.server.state()
        val activity = openToday()
        val photo = File(activity.cacheDir, "picked.png").apply {
            FileOutputStream(this).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        activity.openTile("Photo")
        choose("From photo library")
        // The pending started-for-result intent is peeked so that receiveResult can answer that
        // same request.
        val pick = shadowOf(activity).peekNextStartedActivityForResult()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { synchronized(state) { state.journalOrCreate(1, state.today()).image } != null }

        // The second tap on the tile waits until the progress bar is gone after the upload.
        waitUntil { activity.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        activity.openTile("Photo")
        choose("Remove")
        waitUntil { synchronized(state) { state.journalOrCreate(1, state.today()).image } == null }
    }

    private fun choose(option: String) {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(android.R.id.list)
            ?: (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Items are matched by their toString(). first throws if no item carries this label.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        // The item's view is built from the adapter, and both the position and the id are the
        // index.
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    }
}
