/*
 * Holds the article id as parcelable arguments that open the article screen.
 */
package com.ixviro.presentation.feature.companion.article.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleLauncher(val articleId: String) : Parcelable
