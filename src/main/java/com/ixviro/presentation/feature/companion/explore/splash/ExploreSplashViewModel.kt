/*
 * Decides on creation whether the user goes to the assessment or to explore. It then replaces the
 * splash with that screen once a minimum display time has passed.
 */
package com.ixviro.presentation.feature.companion.explore.splash

import com.ixviro.R
import com.ixviro.domain.interactor.companion.NeedTakeAssessmentInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.companion.explore.ExploreLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import kotlinx.coroutines.delay

class ExploreSplashViewModel(
    private val needTakeAssessmentInteractor: NeedTakeAssessmentInteractor,
) : BaseViewModel() {

    init {
        doWork {
            val start = System.currentTimeMillis()
            val needsToTakeAssessment = needTakeAssessmentInteractor()
            // A default launcher sends explore in with InitialModal.NONE.
            val destination = if (needsToTakeAssessment) {
                Screen(R.id.fragmentAssessmentStart)
            } else {
                Screen(R.id.fragmentExplore, ExploreLauncher())
            }
            // keep the splash visible for at least 500 ms
            val delay = 500 - (System.currentTimeMillis() - start)
            // When the check takes over 500 ms the value is negative and delay returns at once; a
            // 120 ms check waits 380 ms.
            delay(delay)
            navigate(NavigationCommand.Replace(destination))
        }
    }
}
