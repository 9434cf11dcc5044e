package com.ixviro.presentation.feature.activity

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Activity tab as a signed-in member starts the app: MainActivity, the first tab's graph, the
 * real view models and repositories, the backend stand-in behind them.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityTabTest {

    @get:Rule
    val backend = BackendRule()

    private fun startSignedIn(): MainActivity {
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun `the dashboard shows today's steps posted to the server`() {
        val state = backend.server.state()
        synchronized(state) { state.journalOrCreate(1, state.today()).steps = 4321 }

        val activity = startSignedIn()

        waitUntil { activity.findViewById<TextView>(R.id.tvStepsToday)?.text?.toString() == "4,321" }
    }
}
