/*
 * Holds main-screen state: an invite count, companion visibility and hamburger menu visibility,
 * each fed from interactors or the shared menu state. Construction triggers an invite fetch and
 * starts collecting companion availability.
 */
package com.ixviro.presentation.feature.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.interactor.companion.ObserveCompanionAvailableInteractor
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MainViewModel(
    private val competitionsInteractor: CompetitionsInteractor,
    private val observeCompanionAvailableInteractor: ObserveCompanionAvailableInteractor,
    private val hamburgerMenuState: HamburgerMenuState,
) : BaseViewModel() {

    /**
     * Maps each emitted invite list to its size, so a list of three invites emits 3.
     */
    val inviteItemsCount: Flow<Int> = competitionsInteractor
        .observeCompetitionsInvites()
        .map { it.size }

    val companionVisible = MutableLiveData<Boolean>()
    val hamburgerMenuVisible: LiveData<Boolean> = hamburgerMenuState.isVisible.asLiveData()

    init {
        doWork { competitionsInteractor.getCompetitionsInvites() }
        // Setting LiveData.value requires the main thread, so this collection must not move to a
        // background dispatcher.
        doWorkInMainThread {
            observeCompanionAvailableInteractor()
                .collect { companionVisible.value = it }
        }
    }
}
