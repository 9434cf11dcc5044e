/*
 * Fetches the strategy named by the launcher's id when the view model is created, preloads its
 * image, then posts it to observers.
 */
package com.ixviro.presentation.feature.companion.strategy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixviro.data.utils.preloadImage
import com.ixviro.domain.interactor.companion.GetStrategyInteractor
import com.ixviro.domain.model.companion.Strategy
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StrategyViewModel(
    private val launcher: StrategyLauncher,
    private val getStrategyInteractor: GetStrategyInteractor,
    context: Context
) : BaseViewModel() {

    /**
     * Set only from init, so observers get no value until the image preload has finished.
     */
    val strategy = MutableLiveData<Strategy>()

    init {
        doWork(true) {
            strategy.postValue(getStrategyInteractor(launcher.strategyId).apply {
                // Wait for the image to be preloaded before publishing the strategy
                coroutineScope {
                    // coroutineScope suspends until this child job completes, so apply returns
                    // only after preloadImage ends.
                    launch {
                        context.preloadImage(image)
                    }
                }
            })
        }
    }
}
