/*
 * Builds the URL of one team's web page and publishes it as LiveData for the fragment to load.
 * setUp stores the team id and starts the build straight away.
 */
package com.ixviro.presentation.feature.groups.team

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import org.koin.core.context.GlobalContext

class TeamDetailsViewModel(
    private val strideWebViewUrlGenerator: StrideWebViewUrlGenerator,
) : BaseViewModel() {

    init {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_TEAM")
    }


    /**
     * Stays 0 until setUp runs, which would make the path teams/0.
     */
    private var teamId = 0L
    val url = MutableLiveData<String>()

    fun setUp(teamId: Long) {
        this.teamId = teamId
        loadData()
    }


    private fun loadData() {
        doWork {
            val generate = strideWebViewUrlGenerator.generate(
                "teams/$teamId",
            )
            // Skips posting an unchanged URL, so calling setUp again for the same team does not
            // reload the page.
            if (url.value != generate) {
                url.postValue(generate)
            }
        }
    }
}
