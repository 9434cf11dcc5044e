/*
 * Loads the guide for the launcher's guideId once, when the view model is created, and posts it to
 * guide. The post waits until that guide's image, and the next guide's image when there is one,
 * have been preloaded.
 */
package com.ixviro.presentation.feature.companion.guide

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixviro.data.utils.preloadImage
import com.ixviro.domain.interactor.companion.GetGuideInteractor
import com.ixviro.domain.model.companion.Guide
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GuideViewModel(
    private val launcher: GuideLauncher,
    private val getGuideInteractor: GetGuideInteractor,
    context: Context
) : BaseViewModel() {

    val guide: MutableLiveData<Guide> = MutableLiveData()

    init {
        doWork(withProgress = true) {
            val res = getGuideInteractor(launcher.guideId)
            // Preload the guide image and the next guide's image before publishing
            coroutineScope {
                // coroutineScope returns only after both launches finish, so the preloads run in
                // parallel. If either throws, the other is cancelled and the error propagates, so
                // guide is not posted.
                launch {
                    context.preloadImage(res.image)
                }
                // With no next guide, only the current image is preloaded.
                res.nextGuide?.let {
                    launch {
                        context.preloadImage(it.image)
                    }
                }
            }
            guide.postValue(res)
        }
    }

}
