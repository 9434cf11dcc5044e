package com.ixviro.presentation.feature.groups.friend

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.texts
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A friend's profile, opened by the deep link friends/{id}. */
@RunWith(RobolectricTestRunner::class)
class FriendDetailsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the friends link opens carol's profile and her month of activity`() {
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn("alice@example.com", "Walk2024!") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ixviro://friends/3"))).setup().get()

        val profile = activity.shown<View>(R.id.friendDetailsRefreshLayout)
        waitUntil { profile.findViewById<TextView>(R.id.tvUserName)?.text?.toString() == "Carol Singh" }
        assertEquals("carol_s", profile.findViewById<TextView>(R.id.tvUserNickName)!!.text.toString())
        waitUntil { profile.findViewById<RecyclerView>(R.id.recyclerView)!!.texts(R.id.tvMonthActivity).isNotEmpty() }
        assertTrue(profile.findViewById<RecyclerView>(R.id.recyclerView)!!.texts(R.id.tvMonthActivity).first().endsWith(" activity"))
    }
}
