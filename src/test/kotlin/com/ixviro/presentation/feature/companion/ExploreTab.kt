package com.ixviro.presentation.feature.companion

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/**
 * A member's Explore tab: signs in, starts MainActivity and selects the tab's bottom item, as a
 * member does.
 */
class ExploreTab(email: String, password: String) {
    val activity: MainActivity

    init {
        runBlocking { GlobalContext.get().get<AuthInteractor>().signIn(email, password) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { bottom()?.menu?.findItem(R.id.fifthScreenStack)?.isVisible == true }
        bottom()!!.selectedItemId = R.id.fifthScreenStack
        waitUntil { navController() != null }
    }

    private fun bottom() = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    private fun tabHost(): NavHostFragment? = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(MainTab.Explore.name) } as NavHostFragment?

    private fun navController(): NavController? = tabHost()?.takeIf { it.isAdded && it.view != null }?.navController

    val nav: NavController get() = navController()!!

    /** The screen the tab shows now. */
    val screen: Fragment? get() = tabHost()?.childFragmentManager?.primaryNavigationFragment

    /** Waits until the tab shows the destination, then returns the view with the id on it. */
    fun <T : View> waitFor(destination: Int, viewId: Int): T {
        waitUntil { nav.currentDestination?.id == destination && screen?.view?.findViewById<View>(viewId)?.isShown == true }
        return screen!!.requireView().findViewById<T>(viewId)!!
    }

    /** The view with the id on the screen the tab shows now, if any. */
    fun <T : View> find(viewId: Int): T? = screen?.view?.findViewById<T>(viewId)
}
