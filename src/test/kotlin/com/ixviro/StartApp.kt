package com.ixviro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.startManifestProviders
import com.ixviro.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start example, not a test (surefire runs it only when named with -Dtest=StartApp):
 * launches MainActivity as a member starts the app, against the backend stand-in that the start
 * command runs (-Dixviro.api.url, -Dixviro.legacy.api.url), prints the screen that shows and its
 * visible texts, and saves a screenshot PNG (-Dixviro.screenshot) when Robolectric draws natively.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        startManifestProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.main_nav_host)
        waitUntil { navController.currentDestination?.id != R.id.fragmentSplash }
        val destination = navController.currentDestination!!
        val root = activity.window.decorView
        println("Screen: ${activity.resources.getResourceEntryName(destination.id)} (${destination.displayName})")
        println("Texts: " + visibleTexts(root).joinToString(" | "))

        val out = System.getProperty("ixviro.screenshot")
        if (out != null && System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $out")
        } else {
            println("Screenshot: none taken (Robolectric's native graphics run on x86 Linux only)")
        }
        stopKoin()
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
