/*
 * Loads the available maps once when created and exposes them as a selectable list in a StateFlow.
 * At most one map is selected at a time.
 */
package com.ixviro.presentation.feature.challenges.create.selectMap

import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.challenges.ChallengesDvoMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SelectMapViewModel(
    private val competitionsInteractor: CompetitionsInteractor,
    private val challengesDvoMapper: ChallengesDvoMapper,
) : BaseViewModel() {

    /**
     * The list starts empty, so the fragment's Next button has nothing to act on until the load
     * completes.
     */
    val list = MutableStateFlow<List<SelectMapDvo>>(emptyList())

    init {
        doWork(true) {
            // The first map starts out selected
            list.value = competitionsInteractor.getMaps().mapIndexed { index, map ->
                challengesDvoMapper.toSelectMapDvo(map, index == 0)
            }
        }
    }

    fun onItemClicked(dvo: SelectMapDvo) {
        // Each item is rebuilt with isSelected true only when its id matches the clicked one. For
        // example, with ids 1, 2 and 3 and 1 selected, clicking 2 gives false, true, false.
        // Clicking the selected item again leaves it selected.
        list.update { list ->
            list.map {
                it.copy(isSelected = it.id == dvo.id)
            }
        }
    }

}
