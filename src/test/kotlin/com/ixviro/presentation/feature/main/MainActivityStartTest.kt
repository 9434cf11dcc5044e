/*
 * Launches MainActivity with no deep link and checks where navigation settles. With no session it
 * lands on the sign-in screen. After a sign-in made directly through AuthInteractor it lands on
 * the main screen with its bottom tabs. Both tests poll the nav controller instead of asserting at
 * once, because the destination is decided after launch.
 */
package com.ixviro.presentation.feature.main

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a member not signed in starts on the sign-in screen`() {
        // Built with Robolectric directly instead of startSignedIn, so no session exists when the
        // activity starts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.main_nav_host)

        // Waiting only for the splash to be left means the assertion below reports a wrong
        // destination instead of timing out.
        waitUntil { navController.currentDestination?.id != R.id.fragmentSplash }

        assertEquals(R.id.fragmentSignIn, navController.currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.signInLoginToAccountButton)!!.isShown)
    }

    @Test
    fun `a signed-in member starts on the main screen with its tabs`() {
        // Signs in before the activity exists, so startup finds the stored session. runBlocking
        // waits for the suspend call to finish.
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.main_nav_host)
        // This is a lambda, so each call reads the menu from the current view tree.
        val tabs = { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.menu }

        // Also waits for the last tab to be visible, so the menu is complete before its items are
        // compared.
        waitUntil { navController.currentDestination?.id == R.id.mainFragment && tabs()?.findItem(R.id.fifthScreenStack)?.isVisible == true }

        // The menu's item ids must match MainTab's declared order one for one. The first tab is
        // the one selected.
        assertEquals(MainTab.values().map { it.tabId }, (0 until tabs()!!.size()).map { tabs()!!.getItem(it).itemId })
        assertEquals(R.id.firstScreenStack, activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId)
    }
}
