/*
 * Paged, filtered news feed with comment add and delete.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.News
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.PaginationInput

interface NewsRepository {

    suspend fun getNewsFeed(paginationInput: PaginationInput, filter: NewsFilter) : List<News>

    suspend fun deleteNewsComment(commentId: Long)

    /**
     * Comments attach to a journal id but are deleted by comment id.
     */
    suspend fun addNewsComment(journalId: Long, text: String)

}
