/*
 * Fills an ItemViewNewsBinding card from a UserCommentable: a relative day label, names, step,
 * point and activity counts with spoken descriptions, the goal check, and optional blog text and
 * image. The avatar load skips Glide's memory and disk caches, so each bind fetches it again. The
 * action buttons layout is always hidden on this card.
 */
package com.ixviro.presentation.feature.comments

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixviro.R
import com.ixviro.databinding.ItemViewNewsBinding
import com.ixviro.presentation.utils.daysBetweenTwoDate
import com.ixviro.presentation.utils.format.DateFormat
import java.util.Date

fun ItemViewNewsBinding.setUp(value: UserCommentable, onBlogImageClicked: (String) -> Unit) {
    val date = value.date
    tvTime.text = getDayOfWeek(date, root.context)
    tvUserName.text = value.fullName
    tvUserNickName.text = value.userName
    tvStepsValue.setNumber(value.steps)
    // The description joins the label and the raw number, for example "<label> 1234", whatever
    // display format setNumber uses.
    layoutStepsPoints.contentDescription = "${layoutStepsPoints.context.getString(R.string.steps_value)} " +
            "${value.steps}"
    ivStepsGoalCompleted.isChecked(value.isStepsGoalAchieved)
    tvBlogText.setText(value.blog)
    tvBlogText.visibility = if (!value.blog.isNullOrEmpty()) View.VISIBLE else View.GONE
    tvPointsCount.setNumber(value.totalSteps)
    Glide.with(ivAvatar)
        .load(value.imageAvatar)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(ivAvatar)

    ivBlogImage.apply {
        // The image is loaded and the click listener set only for a non-empty URL. The let block
        // then yields Unit, which is non-null, so the view is shown; a null or empty URL yields
        // null and hides it.
        visibility = if (value.blogImage?.takeIf { it.isNotEmpty() }?.let { url ->
                Glide.with(this)
                    .load(url)
                    .into(this)
                setOnClickListener { onBlogImageClicked.invoke(url) }
            } != null) View.VISIBLE else View.GONE
    }

    layoutButtons.visibility = View.GONE

    tvActivityValue.setNumber(value.activity)
    layoutActivityPoints.contentDescription = "${layoutActivityPoints.context.getString(R.string.activity_value)} " +
            "${value.activity}"
}

// Today's calendar day counts as today, the day before as yesterday, whatever the hours between.
private fun getDayOfWeek(date: Date?, context: Context): String {
    // A null date gives an empty label.
    date ?: return ""

    return when {
        daysBetweenTwoDate(Date(), date) == 0 -> context.getString(R.string.today)
        // Date() is taken fresh for each check, and any result other than 0 or 1 falls through to
        // the weekday format.
        daysBetweenTwoDate(Date(), date) == 1 -> context.getString(R.string.yesterday)
        else -> DateFormat.getDayWeekFormat().format(date)
    }
}
