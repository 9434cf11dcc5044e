/*
 * Builds the web address for the points history page and logs an analytics event when the screen
 * opens.
 */
package com.ixviro.presentation.feature.points_history

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import org.koin.core.context.GlobalContext

class PointsHistoryViewModel(
    strideWebViewUrlGenerator: StrideWebViewUrlGenerator,
) : BaseViewModel() {

    val url = MutableLiveData<String>()

    init {
        // Logging is skipped when no Koin context has been started.
        GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.get<Analytic>()?.let {
            it.logEvent("OPEN_POINTS_HISTORY")
        }

        // postValue lets doWork deliver the generated URL from any thread, and the fragment loads
        // it when it observes the change.
        doWork { url.postValue(strideWebViewUrlGenerator.generate("points")) }
    }
}
