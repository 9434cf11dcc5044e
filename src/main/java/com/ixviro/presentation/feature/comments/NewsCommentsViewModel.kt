/*
 * Loads the comments of one journal, maps them to display objects and lets the user add or delete
 * comments, exposing the sorted list and one-shot events to the UI. One of the setUp overloads has
 * to run before initialise so that journalId and newsDate point at the right journal. Each load
 * writes the resolved journal's id back into journalId, so later adds and deletes target that
 * journal.
 */
package com.ixviro.presentation.feature.comments

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.Journal
import com.ixviro.domain.model.News
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import java.util.Date

class NewsCommentsViewModel(
    private val newsRepository: NewsRepository,
    private val journalRepository: JournalRepository,
    private val userProfileRepository: UserProfileRepository,
    internal val newsCommentDvoMapper: NewsCommentDvoMapper,
) : BaseViewModel() {

    /**
     * Blocks a second addComment while one is pending; it is set before the add and cleared either
     * in the reload's finally or in onError.
     */
    internal var commentAddingInProgress = false

    /**
     * Set after every successful add or delete so a caller can tell the count changed; nothing
     * here resets it.
     */
    var commentsCountChangedByMe = false

    /**
     * -1 marks no known journal, which makes load resolve one from newsDate instead.
     */
    private var journalId: Long = -1L
    private var newsDate: Date = Date()

    val comments = MutableLiveData<List<NewsCommentDvo>>()

    val clearCommentField = SingleLiveEvent<Unit>()

    val error = SingleLiveEvent<String?>()

    fun setUp(news: News) {
        journalId = news.id
        newsDate = news.date
    }

    fun setUp(currentUser: UserCommentable) {
        // A null journalId becomes -1, so load falls back to the journal for currentUser.date.
        journalId = currentUser.journalId ?: -1
        newsDate = currentUser.date
    }

    override fun initialise() {
        load()
    }

    /**
     * afterAddingComment is true only when addComment calls this, so only that path clears the
     * field and resets the add guard.
     */
    private fun load(afterAddingComment: Boolean = false) {
        // Comments are mapped with the current user's id and sorted by dateTime ascending, so
        // times 10:05 and 09:30 show as 09:30, then 10:05.
        doWorkInMainThread(
            withProgress = true,
            finally = {
                if (afterAddingComment) {
                    clearCommentField.call()
                    commentAddingInProgress = false
                }
            },
            block = {
                // Fall back to the journal for the news date when no known journal id resolves
                val journal: Journal =
                    (if (journalId > -1L) journalRepository.getJournalById(journalId) else null)
                        ?: journalRepository.getJournalOrCreate(newsDate)
                val currentUserId = userProfileRepository.getUserId()
                journalId = journal.id

                comments.value = journal
                    .comments
                    .asSequence()
                    .map { comment -> newsCommentDvoMapper.toDvo(currentUserId, comment) }
                    .sortedBy { comment -> comment.dateTime }
                    .toList()
            })
    }

    fun addComment(text: String) {
        // Only an empty string is rejected here; text of only spaces is not empty and still gets
        // sent.
        if (text.isEmpty() || commentAddingInProgress) {
            return
        }

        commentAddingInProgress = true
        // If adding fails, load(true) never runs, so its finally cannot reset the flag; onError
        // does it instead.
        doWorkInMainThread(
            withProgress = true,
            onError = {
                commentAddingInProgress = false
                error.value = it.message
                onError(it)
            },
            block = {
                newsRepository.addNewsComment(journalId, text)
                commentsCountChangedByMe = true
                load(true)
            })
    }

    /**
     * Unlike addComment there is no in-progress guard, and the error is set through setSafeValue
     * rather than by assigning value.
     */
    fun deleteComment(commentId: Long) {
        doWorkInMainThread(
            withProgress = true,
            onError = {
                error.setSafeValue(it.message)
                onError(it)
            },
            block = {
                newsRepository.deleteNewsComment(commentId)
                commentsCountChangedByMe = true
                load()
            })
    }

}
