/*
 * Builds the badges page URL once, when the view model is created, and exposes it as LiveData for
 * the fragment to load.
 */
package com.ixviro.presentation.feature.settings.badges

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.web.StrideWebViewUrlGenerator

class SettingsBadgesViewModel(strideWebViewUrlGenerator: StrideWebViewUrlGenerator) : BaseViewModel() {

    private val _url = MutableLiveData<String>()
    val url = _url

    init {
        doWork {
            _url.postValue(strideWebViewUrlGenerator.generate("badges"))
        }
    }
}
