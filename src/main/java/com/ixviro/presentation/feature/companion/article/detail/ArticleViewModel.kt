/*
 * Loads the article whose id comes from the launcher as soon as the view model is created,
 * preloads its image, and only then publishes it through the article LiveData.
 */
package com.ixviro.presentation.feature.companion.article.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixviro.data.utils.preloadImage
import com.ixviro.domain.interactor.companion.GetArticleInteractor
import com.ixviro.domain.model.companion.Article
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val launcher: ArticleLauncher,
    private val getArticleInteractor: GetArticleInteractor,
    context: Context
) : BaseViewModel() {

    val article = MutableLiveData<Article>()

    init {
        doWork(true) {
            val loadedArticle = getArticleInteractor(launcher.articleId)

            // Waits for the image preload before the article is published
            coroutineScope {
                launch { context.preloadImage(loadedArticle.image) }
            }

            // postValue rather than setting the value directly, so the update can be made from
            // whichever thread runs this block.
            article.postValue(loadedArticle)
        }
    }
}
