/*
 * Signs in as member 2, whose onboarding is due, and waits for navigation to reach onboarding. It
 * reads the view model of the shown OnboardingFragment and checks its first two setup steps. It
 * then calls onDoneClicked and waits for the main screen.
 */
package com.ixviro.presentation.feature.onboarding

import androidx.navigation.findNavController
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.startSignedIn
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding, shown from the dashboard to a member whose onboarding is due. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a new member is taken to onboarding, which loads the setup steps and marks it done`() {
        val activity = startSignedIn("bob@example.com", "Stride#22")
        val nav = activity.findNavController(R.id.main_nav_host)

        waitUntil { nav.currentDestination?.id == R.id.onboardingFragment }
        // The fragment lives in the nav host's child fragment manager. single fails if there is no
        // onboarding fragment or more than one.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
            .childFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single()
        // The steps load asynchronously into the view model's state, so the test waits for a
        // non-empty list.
        waitUntil { fragment.viewModel.state.value.onboardingStatuses.isNotEmpty() }

        assertEquals(listOf("Profile photo", "Step device"), fragment.viewModel.state.value.onboardingStatuses.take(2).map { it.title })
        // This is read before onDoneClicked, so it checks the server flag as it stands once the
        // steps have loaded.
        assertFalse(backend.server.state().members.getValue(2L).showMobileOnboarding)
        // Calls the view model directly instead of tapping a button, then waits for navigation
        // back to the main screen.
        fragment.viewModel.onDoneClicked()
        waitUntil { nav.currentDestination?.id == R.id.mainFragment }
    }
}
