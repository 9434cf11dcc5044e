/*
 * Walks the challenge-creation flow of MainActivity under Robolectric and checks what the
 * BackendRule server stores, as well as the limits of the step-goal input. open signs in with
 * startSignedIn, waits for the main navigation host to reach mainFragment, and only then navigates
 * to the wanted destination. The first test moves through the map, name and date, step goal and
 * summary screens using the shared next button. The second test opens the step screen directly
 * with a launcher bundle.
 */
package com.ixviro.presentation.feature.challenges.create

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.challenges.create.stepGoal.CreateChallengeStepLauncher
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.router.launcher
import com.ixviro.testing.BackendRule
import com.ixviro.testing.laidOut
import com.ixviro.testing.shown
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Creating a challenge, from the map picker (selectMapFragment) to the invite screen, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
class CreateChallengeTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity

    private fun open(destination: Int, args: Bundle) {
        activity = startSignedIn()
        val navController = Navigation.findNavController(activity, R.id.main_nav_host)
        waitUntil { navController.currentDestination?.id == R.id.mainFragment }
        navController.navigate(destination, args)
    }

    /**
     * Several screens reuse the id next, so each click acts on whichever screen is current at that
     * moment.
     */
    private fun click(id: Int) = activity.shown<View>(id).performClick()

    @Test
    fun `a created challenge is listed among my challenges`() {
        open(R.id.selectMapFragment, Bundle.EMPTY)
        // Waits for the map list to fill. next then goes on with the map the screen picked by
        // default, which is checked later as City Loop with id 53.
        waitUntil { activity.shown<RecyclerView>(R.id.list).adapter?.itemCount ?: 0 > 0 }
        click(R.id.next)

        activity.shown<EditText>(R.id.nameInput).setText("Lunch Walkers")
        // The date field is filled by the screen itself, and next is only tapped once it holds a
        // value.
        waitUntil { activity.shown<EditText>(R.id.dateInput).text.isNotBlank() }
        click(R.id.next)

        activity.shown<EditText>(R.id.stepInput).setText("8000")
        click(R.id.next)

        waitUntil { activity.shown<View>(R.id.map).findViewById<TextView>(R.id.name)!!.text == "City Loop" }
        // The summary multiplies the daily goal by the challenge length: 8000 steps × 14 days =
        // 112,000.
        assertEquals("Total goal: 112,000 steps", activity.shown<TextView>(R.id.totalGoal).text)
        click(R.id.done)

        // done leads to the invite screen, and bClose leaves it without inviting anyone, returning
        // to the list where the new challenge must appear.
        click(R.id.bClose)
        waitUntil { "Lunch Walkers" in myChallenges() }
        val created = backend.server.state().challenges.values.single { it.name == "Lunch Walkers" }
        assertEquals(listOf<Any>(8000, 53L, 1L), listOf(created.dailyStepGoal, created.map.id, created.initiatorId))
        // Start and end are 13 epoch days apart, which is 14 days counting both ends and matches
        // the total shown above.
        assertEquals(13L, created.endDate.toEpochDay() - created.startDate.toEpochDay())
    }

    @Test
    fun `a step goal outside 1 to 99999 is refused`() {
        // The launcher bundle carries map id 53, a name, an empty field, start and end, and a
        // length of 14 days, so the step screen opens without the earlier screens.
        open(R.id.createChallengeStepFragment, launcher(CreateChallengeStepLauncher("53", "Lunch Walkers", "", "2030-01-01", "2030-01-14", 14)))
        val steps = activity.shown<EditText>(R.id.stepInput)
        "100000".forEach { steps.text!!.append(it) }
        // When typed one character at a time, the sixth digit is dropped, so 100000 becomes 10000
        // and the field holds at most five digits.
        assertEquals("10000", steps.text.toString())
        // Setting 0 clears the field, so no value below 1 can stay in it.
        steps.setText("0")
        assertEquals("", steps.text.toString())

        // With the field empty, next shows stepError and navigation stays on the step screen.
        click(R.id.next)
        waitUntil { activity.findViewById<View>(R.id.stepError)?.isShown == true }
        assertEquals(R.id.createChallengeStepFragment, Navigation.findNavController(activity, R.id.main_nav_host).currentDestination!!.id)
    }

    private fun myChallenges(): List<String> {
        // Returns empty while the challenges list is not on screen, so waitUntil can poll across
        // the navigation back.
        val list = activity.findViewById<RecyclerView>(R.id.rvChallenges) ?: return emptyList()
        return list.laidOut().texts(R.id.tvText)
    }
}
