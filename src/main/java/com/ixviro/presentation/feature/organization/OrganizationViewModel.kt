/*
 * Builds the organization page URL once when the view model is created and publishes it through
 * url for the fragment to load.
 */
package com.ixviro.presentation.feature.organization

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import timber.log.Timber

class OrganizationViewModel(
    private val strideWebViewUrlGenerator: StrideWebViewUrlGenerator
) : BaseViewModel() {

    val url = MutableLiveData<String>()

    init {
        doWork {
            url.setSafeValue(buildOrganizationUrl())
        }
    }

    /**
     * Asks the generator for the URL of the organization section and logs it at debug level before
     * returning it.
     */
    private suspend fun buildOrganizationUrl(): String {
        val urlBuilder = strideWebViewUrlGenerator
            .generate("organization")

        Timber.d("OrganizationUrl = $urlBuilder")

        return urlBuilder
    }
}
