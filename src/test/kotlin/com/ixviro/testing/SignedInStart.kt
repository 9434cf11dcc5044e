package com.ixviro.testing

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * Signs the member in through the app's AuthInteractor, then starts the app as the member does,
 * or by the deep link when one is given.
 */
fun startSignedIn(email: String = "alice@example.com", password: String = "Walk2024!", link: String? = null): MainActivity {
    runBlocking { GlobalContext.get().get<AuthInteractor>().signIn(email, password) }
    val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** The shown view with this id, once it shows. */
fun <T : View> MainActivity.shown(id: Int): T {
    waitUntil { findViewById<View>(id)?.isShown == true }
    return findViewById<T>(id)!!
}
