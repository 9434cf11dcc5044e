package com.ixviro.presentation.feature.main

import android.view.View
import androidx.navigation.findNavController
import com.ixviro.R
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a member not signed in starts on the sign-in screen`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.main_nav_host)

        waitUntil { navController.currentDestination?.id != R.id.fragmentSplash }

        assertEquals(R.id.fragmentSignIn, navController.currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.signInLoginToAccountButton)!!.isShown)
    }
}
