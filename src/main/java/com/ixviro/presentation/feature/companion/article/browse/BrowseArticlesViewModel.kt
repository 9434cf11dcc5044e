/*
 * Fetches the listed articles once, at construction, and exposes them as LiveData for the browse
 * fragment.
 */
package com.ixviro.presentation.feature.companion.article.browse

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.companion.GetListedArticlesInteractor
import com.ixviro.domain.model.companion.ArticleList
import com.ixviro.presentation.base.BaseViewModel

class BrowseArticlesViewModel(
    getListedArticlesInteractor: GetListedArticlesInteractor,
) : BaseViewModel() {

    val articles: MutableLiveData<ArticleList> = MutableLiveData()

    init {
        doWork(true) {
            // postValue may be called from any thread, whichever thread doWork uses.
            articles.postValue(getListedArticlesInteractor())
        }
    }
}
