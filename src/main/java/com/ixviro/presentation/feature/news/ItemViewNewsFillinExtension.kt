/*
 * Fills one news row from a News item, or shows only the progress indicator while the item is
 * still null. Names, date, counters, HTML journal text, avatar and optional journal image are
 * written straight into the binding, with accessibility descriptions for the step and activity
 * blocks. Click handlers are attached only when the caller passes a callback and the item allows
 * that action. The button row appears only when add-friend or comments applies. An unavailable
 * button in that row turns INVISIBLE, so it keeps its space.
 */
package com.ixviro.presentation.feature.news

import android.text.Html
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixviro.R
import com.ixviro.databinding.ItemViewNewsBinding
import com.ixviro.domain.model.News
import com.ixviro.presentation.utils.extensions.load
import java.util.Locale

fun ItemViewNewsBinding.setUpData(
    news: News?,
    onBlogImageClicked: (String) -> Unit,
    onAddFriendClicked: ((Long, String) -> Unit)?,
    onCommentsClicked: ((News) -> Unit)?,
    onUserClicked: ((Long) -> Unit)?,
) {
    // A null item is a placeholder: the progress view is shown and no other view is touched.
    itemNewsProgress.visibility = if (news != null) View.INVISIBLE else View.VISIBLE
    if (news == null) return
    tvUserName.text = news.fullName
    tvUserNickName.text = news.userName
    // Only when the default language is English are today and yesterday replaced by the lowercased
    // resource words. Every other language gets formattedDate as is.
    val dateText = if (isEnglishLocale()) {
        when {
            news.isToday() -> root.context.getString(R.string.today).lowercase(Locale.US)
            news.isYesterday() -> root.context.getString(R.string.yesterday).lowercase(Locale.US)
            else -> news.formattedDate
        }
    } else {
        news.formattedDate
    }
    tvTime.text = dateText

    tvPointsCount.setNumber(news.pointsCount.toLong())

    // The journal is parsed as HTML, so its tags render as styling. An empty journal hides the
    // view.
    tvBlogText.text = Html.fromHtml(news.journal, Html.FROM_HTML_MODE_COMPACT)
    tvBlogText.visibility = if (news.journal.isNotEmpty()) View.VISIBLE else View.GONE

    // Skipping both memory and disk caches makes every bind fetch avatarUrl again.
    Glide.with(ivAvatar.context)
        .load(news.avatarUrl)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(ivAvatar)

    // An empty image string becomes null, so this one value drives both loading and visibility.
    val journalImage = news.journalImage.takeIf { it.isNotEmpty() }

    journalImage?.let { journalImage ->
        ivBlogImage.load(journalImage, cornerRadius = 16)
        ivBlogImage.setOnClickListener {
            onBlogImageClicked.invoke(journalImage)
        }
    }
    ivBlogImage.visibility = if (journalImage != null) View.VISIBLE else View.GONE

    ivStepsGoalCompleted.visibility = View.GONE
    tvStepsValue.setNumber(news.steps.toLong())
    // The label and the raw count are joined with a space, for example "label 1200".
    layoutStepsPoints.contentDescription =
        "${layoutStepsPoints.context.getString(R.string.steps_value)} ${news.steps}"

    tvActivityValue.setNumber(news.activities.toLong())
    layoutActivityPoints.contentDescription =
        "${layoutActivityPoints.context.getString(R.string.activity_value)} ${news.activities}"

    onUserClicked?.let {
        ivAvatar.setOnClickListener { onUserClicked.invoke(news.userId) }
        tvUserNickName.setOnClickListener { onUserClicked.invoke(news.userId) }
    }

    // Example: with an add-friend callback, isFriend true and no comments callback, this is false
    // and the whole row is GONE. With isFriend false, add-friend shows and comments becomes
    // INVISIBLE.
    val isFriendClickVisible =
        (onAddFriendClicked != null && !news.isFriend) || (onCommentsClicked != null && news.isCommentsAllowed)
    if (isFriendClickVisible) {
        val addFriend = if (onAddFriendClicked != null && !news.isFriend)
            onAddFriendClicked else null
        addFriend?.let {
            layoutAddFriend.root.setOnClickListener { addFriend.invoke(news.userId, news.userName) }
        }
        layoutAddFriend.root.visibility = if (addFriend != null) View.VISIBLE else View.INVISIBLE
        val comments = if (onCommentsClicked != null && news.isCommentsAllowed)
            onCommentsClicked else null
        comments?.let {
            // The comment count is hidden when isHaveComments is false, but the comments button
            // stays clickable.
            layoutComments.tvCommentsCount.visibility =
                if (!news.isHaveComments()) View.INVISIBLE else View.VISIBLE
            layoutComments.tvCommentsCount.text = news.commentsCount.toString()
            layoutComments.root.setOnClickListener { comments.invoke(news) }
        }
        layoutComments.root.visibility = if (comments != null) View.VISIBLE else View.INVISIBLE
    }

    layoutButtons.visibility = if (isFriendClickVisible) View.VISIBLE else View.GONE
}

/**
 * Only the language code is compared, so any English region matches.
 */
private fun isEnglishLocale() = Locale.getDefault().language == "en"
