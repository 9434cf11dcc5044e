/*
 * Checks under Robolectric that the milestone screen renders a milestone's fields and that its
 * play button opens the video through an ACTION_VIEW intent. The test signs in and switches the
 * bottom navigation to the challenges tab. It then navigates that tab's own NavController, found
 * from a view inside it, to fragmentMilestone. The argument is a CompetitionMilestone built from
 * seeded challenge 41 in the BackendRule server state.
 */
package com.ixviro.presentation.feature.challenges.details.milestone

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R
import com.ixviro.domain.model.response.CompetitionMilestone
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A milestone of the seeded Coast Trail Walk, shown on the Challenges tab's fragmentMilestone, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
class MilestoneTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a milestone shows its title, steps, description, image, video and link`() {
        val activity = startSignedIn()
        waitUntil { Navigation.findNavController(activity, R.id.main_nav_host).currentDestination?.id == R.id.mainFragment }
        // Setting selectedItemId switches tabs as a tap would. The tab's controller is looked up
        // from segmentedButtonFragmentChallenges because it is not the controller of
        // main_nav_host.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.secondScreenStack
        val tab = Navigation.findNavController(activity.shown<View>(R.id.segmentedButtonFragmentChallenges))
        val state = backend.server.state()
        val seeded = state.challenges.getValue(41L).milestones.single { it.title == "Lighthouse" }
        val video = "https://spring-stride.app-domain.example/video/lighthouse.mp4"
        // Steps are converted to Int for the model, and the image path is resolved to a full
        // address by the server state. The video address is set here because the intent built from
        // it is checked at the end.
        val milestone = CompetitionMilestone(seeded.id, seeded.steps.toInt(), seeded.title, seeded.description,
            "", state.url(seeded.image), video, seeded.moreInfoLink, Date())
        tab.navigate(R.id.fragmentMilestone, bundleOf("milestone" to milestone))

        assertEquals("Lighthouse", activity.shown<TextView>(R.id.tvMilestoneTitle).text.toString())
        // The steps line shows the seeded count, 250000, without grouping separators.
        assertEquals("Passed at 250000 steps", activity.shown<TextView>(R.id.tvSteps).text.toString())
        assertEquals("The end of the trail.", activity.shown<TextView>(R.id.tvDescription).text.toString())
        val link = activity.shown<TextView>(R.id.tvLink).text as Spanned
        // The link text is trimmed before comparing, and its target lives in a single URLSpan that
        // must equal the seeded moreInfoLink.
        assertEquals("View link", link.toString().trim())
        assertEquals(seeded.moreInfoLink, link.getSpans(0, link.length, URLSpan::class.java).single().url)
        // The image loads asynchronously from the resolved address, so the test waits for a
        // drawable instead of asserting at once.
        waitUntil { activity.findViewById<ImageView>(R.id.ivImage)!!.drawable != null }

        activity.shown<View>(R.id.playButton).performClick()
        // Robolectric records started intents instead of launching them, and nextStartedActivity
        // returns the one the play button fired.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse(video), opened.action to opened.data)
    }
}
