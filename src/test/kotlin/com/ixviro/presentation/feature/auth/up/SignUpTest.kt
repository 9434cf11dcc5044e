/*
 * Builds MainActivity signed out, navigates from sign in to signUpFragment, and fills its register
 * step. The test then checks the member that the server stored and the questions screen, or the
 * refusal dialog for a taken username. signUp sets the lateinit controller and activity, which
 * navController and close read. close shuts the controller and idles the main looper after each
 * test.
 */
package com.ixviro.presentation.feature.auth.up

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.laidOut
import com.ixviro.testing.shown
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Signing up from the sign-up screen, signed out, on to the registration questions. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * This is looked up on each use from the current activity.
     */
    private val navController get() = activity.findNavController(R.id.main_nav_host)

    /** Opens sign up from sign in, fills the register step with this username and taps register. */
    private fun signUp(username: String) {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        waitUntil { navController.currentDestination?.id == R.id.fragmentSignIn }
        navController.navigate(R.id.signUpFragment)
        val next = activity.shown<View>(R.id.buttonNext)
        // The SignUpFragment is reached as the nav host's primary navigation fragment. The cast
        // fails if another fragment is current.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as SignUpFragment
        // This waits until the view model's user holds questions before Next is tapped.
        waitUntil { fragment.viewModel.user.questions.isNotEmpty() }

        next.performClick()
        // mapOf keeps insertion order, so the fields are filled top to bottom in this order.
        mapOf(R.id.editTextFirstName to "Erin", R.id.editTextLastName to "West", R.id.editTextEmail to "erin@example.com",
            R.id.editTextUserName to username, R.id.editTextPassword to "Stride2024!")
            .forEach { (id, text) -> activity.shown<EditText>(id).setText(text) }
        activity.shown<View>(R.id.buttonRegister).performClick()
    }

    @After
    fun close() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `sign up posts the typed member and shows the program's questions`() {
        signUp("erin_w")

        waitUntil { navController.currentDestination?.id == R.id.fragmentQuestions }
        // single() fails unless exactly one stored member has this username.
        val member = backend.server.state().members.values.single { it.username == "erin_w" }
        // The member is expected to be stored with the name, e-mail and password as typed.
        assertEquals(listOf("erin@example.com", "Erin", "West", "Stride2024!"), listOf(member.email, member.firstName, member.lastName, member.password))
        // laidOut() runs before the titles are read. The wait ends once exactly two question
        // titles are bound.
        waitUntil { activity.shown<RecyclerView>(R.id.recyclerView).laidOut().texts(R.id.tittle).size == 2 }
        assertEquals(listOf("Which department are you in?", "What is your main goal this spring?"),
            activity.shown<RecyclerView>(R.id.recyclerView).texts(R.id.tittle))
        // Pausing, stopping and saving the instance state of the questions screen makes the test
        // fail if that path throws.
        controller.pause().stop().saveInstanceState(Bundle())
    }

    @Test
    fun `a username already taken is refused and sign up stays`() {
        // The member count is taken before sign up, to show later that nothing was added.
        val before = backend.server.state().members.size
        signUp("alice_walks")

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("The username has already been taken.", message.text.toString())
        // A taken username keeps the screen on signUpFragment.
        assertEquals(R.id.signUpFragment, navController.currentDestination?.id)
        assertEquals(before, backend.server.state().members.size)
    }
}
