/*
 * Shows the rows built by FriendDetails in a RecyclerView: one profile header, month headers and
 * activity log rows. Layout resource ids serve as view types, so getItemViewType and
 * onCreateViewHolder must list the same three ids. Clicks leave through the four constructor
 * callbacks: back and friend options go through the profile holder, and image and comment clicks
 * go through the shared ActivityLogViewHolder. DIFF lets submitList update rows in place and
 * treats the profile row as one stable item.
 */
package com.ixviro.presentation.feature.groups.friend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.databinding.ItemViewActivityLogBinding
import com.ixviro.databinding.ItemViewFriendSimpleProfileBinding
import com.ixviro.databinding.ItemViewMonthFriendDetailsBinding
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.member.Member
import com.ixviro.domain.model.member.MemberStatus
import com.ixviro.presentation.feature.activity.log.ActivityLogAdapter
import com.ixviro.presentation.feature.activity.log.ActivityLogTextFactory

class FriendDetailsAdapter(
    private val onBackButtonClicked: () -> Unit,
    private val onImageClicked: (String) -> Unit,
    private val onFriendOptionsClicked: (friendId: Long, friendStatus: MemberStatus) -> Unit,
    private val commentClickListener: (DayData) -> Unit
) : ListAdapter<FriendDetailsAdapterItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Returning the layout id means onCreateViewHolder can inflate by matching on that same value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FriendDetailsAdapterItem.Friend -> R.layout.item_view_friend_simple_profile
            is FriendDetailsAdapterItem.StepData -> R.layout.item_view_activity_log
            is FriendDetailsAdapterItem.Month -> R.layout.item_view_month_friend_details
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than the three ids from getItemViewType ends in the
        // IllegalArgumentException below.
        when (viewType) {
            R.layout.item_view_friend_simple_profile -> {
                val binding = ItemViewFriendSimpleProfileBinding.inflate(inflater, parent, false)
                return FriendSimpleProfileViewHolder(binding, onFriendOptionsClicked)
            }
            R.layout.item_view_activity_log -> {
                val binding = ItemViewActivityLogBinding.inflate(inflater, parent, false)
                // Log rows reuse the holder from ActivityLogAdapter. Each created holder gets its
                // own ActivityLogTextFactory, and null is passed in the fourth argument slot.
                return ActivityLogAdapter.ActivityLogViewHolder(
                    ActivityLogTextFactory(inflater.context),
                    binding,
                    onImageClicked,
                    null,
                    commentClickListener
                )
            }
            R.layout.item_view_month_friend_details -> {
                val binding = ItemViewMonthFriendDetailsBinding.inflate(inflater, parent, false)
                return MonthViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FriendDetailsAdapterItem.Friend -> {
                // Each branch checks the holder type before binding, so a holder of the wrong kind
                // is left unbound instead of throwing.
                if (holder is FriendSimpleProfileViewHolder) {
                    holder.set(item.friend)
                    // The back listener is reattached and the button forced visible on every bind
                    // of the profile row.
                    holder.binding.btnBack.setOnClickListener {
                        onBackButtonClicked()
                    }
                    holder.binding.btnBack.isVisible = true
                }
            }
            is FriendDetailsAdapterItem.StepData -> {
                if (holder is ActivityLogAdapter.ActivityLogViewHolder) {
                    holder.set(item.data)
                }
            }
            is FriendDetailsAdapterItem.Month -> {
                if (holder is MonthViewHolder) {
                    holder.set(item.month)
                }
            }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<FriendDetailsAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: FriendDetailsAdapterItem,
                newItem: FriendDetailsAdapterItem
            ): Boolean {
                // Any two Friend rows count as the same item, because the list holds only one
                // profile row. A changed Member is therefore rebound in place, not removed and
                // reinserted.
                if (oldItem is FriendDetailsAdapterItem.Friend && newItem is FriendDetailsAdapterItem.Friend) {
                    return true
                } else if (oldItem is FriendDetailsAdapterItem.Month && newItem is FriendDetailsAdapterItem.Month) {
                    return oldItem.month == newItem.month
                } else if (oldItem is FriendDetailsAdapterItem.StepData && newItem is FriendDetailsAdapterItem.StepData) {
                    // Log rows are matched by full DayData equality, so any edit to a log makes it
                    // a different item and the row is replaced rather than rebound.
                    return oldItem.data == newItem.data
                }
                return false
            }

            // All row types are data classes, so this compares their wrapped values field by
            // field.
            override fun areContentsTheSame(
                oldItem: FriendDetailsAdapterItem,
                newItem: FriendDetailsAdapterItem
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * Binds the profile header and decides which friendship action to offer.
     */
    class FriendSimpleProfileViewHolder(
        val binding: ItemViewFriendSimpleProfileBinding,
        private val onFriendOptionsClicked: (friendId: Long, friendStatus: MemberStatus) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun set(data: Member) {
            binding.apply {
                tvUserNickName.text = data.username
                tvUserName.text = data.fullName
                tvStepsToday.setNumber(data.totalStepsToday)
                binding.progressCircular.setGoal(data.stepGoal)
                binding.progressCircular.setCurrent(data.totalStepsToday)
                binding.progressCircular.setAvatar(data.avatar)
                binding.goalIndicatorToday.isChecked(data.isCurrentDayGoalAchieved())
                binding.activityPointsView.setPoints(data.totalPoints)
                binding.btnOptions.setOnClickListener {
                    // Both click handlers read memberStatus with !!, so they expect it to be set
                    // by the time the button is tapped.
                    onFriendOptionsClicked(data.id, data.memberStatus!!)
                }
                // Options appear only for FRIEND. The addFriend button appears only for the three
                // non-friend statuses below, so at most one of the two buttons is visible.
                binding.btnOptions.isVisible =
                    data.memberStatus == MemberStatus.FRIEND

                // Worked cases: FRIENDSHIP_REQUEST_SENT gives the friendship_requested text and
                // shows addFriend. FRIEND or null gives null and hides addFriend.
                val statusString = when (data.memberStatus) {
                    MemberStatus.NOT_FRIEND -> itemView.context.getString(R.string.add_friend)
                    MemberStatus.FRIENDSHIP_REQUEST_SENT -> itemView.context.getString(R.string.friendship_requested)
                    MemberStatus.FRIENDSHIP_REQUEST_RECEIVED -> itemView.context.getString(R.string.accept_friendship)
                    else -> null
                }
                binding.addFriend.isVisible = !statusString.isNullOrBlank()
                binding.addFriend.text = statusString

                // This uses the same callback as the options button, so the receiver has to tell
                // the actions apart by the status it is passed.
                binding.addFriend.setOnClickListener {
                    onFriendOptionsClicked(data.id, data.memberStatus!!)
                }
            }
        }
    }


    /**
     * Fills the month_s_activity string with the month text produced by FriendDetails.
     */
    class MonthViewHolder(val binding: ItemViewMonthFriendDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun set(month: String) {
            binding.tvMonthActivity.text =
                itemView.context.getString(R.string.month_s_activity, month)
        }
    }
}
