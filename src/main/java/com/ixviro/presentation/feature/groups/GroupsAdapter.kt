/*
 * Paged RecyclerView adapter that shows a mixed list of friends, teams, section titles and an
 * empty-teams placeholder. getItemViewType maps each item subtype to a layout id,
 * onCreateViewHolder inflates the binding for that id, and onBindViewHolder casts the holder's
 * binding back to the matching type, so these three mappings must stay in step. Null items, which
 * are slots the pager has not loaded yet, get the loading layout and have nothing bound to them.
 * Each click callback is optional, and a null callback either hides its button or makes the click
 * do nothing.
 */
package com.ixviro.presentation.feature.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixviro.R
import com.ixviro.databinding.ItemLoadingBinding
import com.ixviro.databinding.ItemViewFriendBinding
import com.ixviro.databinding.ItemViewMyTeamsBinding
import com.ixviro.databinding.ItemViewMyTeamsEmptyBinding
import com.ixviro.databinding.ItemViewTeamBinding
import com.ixviro.domain.model.member.MemberStatus

class GroupsAdapter(
    private val onFriendClicked: ((Long) -> Unit)? = null,
    private val onTeamClicked: ((Long) -> Unit)? = null,
    private val onFriendOptionsClicked: ((GroupsItem.Friend) -> Unit)? = null,
    private val onJoinTeamClicked: (() -> Unit)? = null,
) : PagingDataAdapter<GroupsItem, GroupsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity is decided per subtype: friends and teams match by id, and titles match by
         * their text. Items of different subtypes never count as the same item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GroupsItem>() {
            override fun areItemsTheSame(oldItem: GroupsItem, newItem: GroupsItem): Boolean {
                return isGroupItemFriendTheSame(oldItem, newItem) ||
                        isGroupItemTeamsTheSame(oldItem, newItem) ||
                        isGroupItemTitleTheSame(oldItem, newItem) ||
                        isStaticMyTeamEmpty(oldItem, newItem)
            }

            private fun isGroupItemFriendTheSame(
                oldItem: GroupsItem,
                newItem: GroupsItem,
            ): Boolean {
                return oldItem is GroupsItem.Friend
                        && newItem is GroupsItem.Friend
                        && oldItem.id == newItem.id
            }

            private fun isGroupItemTeamsTheSame(
                oldItem: GroupsItem,
                newItem: GroupsItem,
            ): Boolean {
                return oldItem is GroupsItem.Team
                        && newItem is GroupsItem.Team
                        && oldItem.id == newItem.id
            }

            private fun isGroupItemTitleTheSame(
                oldItem: GroupsItem,
                newItem: GroupsItem,
            ): Boolean {
                return oldItem is GroupsItem.Title
                        && newItem is GroupsItem.Title
                        && oldItem.title == newItem.title
            }

            // The empty placeholder has no key, so any two of them count as the same item, and
            // areContentsTheSame then decides whether it is rebound.
            private fun isStaticMyTeamEmpty(oldItem: GroupsItem, newItem: GroupsItem): Boolean {
                return oldItem is GroupsItem.StaticMyTeamsEmpty
                        && newItem is GroupsItem.StaticMyTeamsEmpty
            }

            override fun areContentsTheSame(oldItem: GroupsItem, newItem: GroupsItem): Boolean =
                oldItem == newItem // Compare entire data items
        }
    }

    /**
     * Holds the binding as the base ViewBinding type, so binding code must cast it to the concrete
     * class for the item.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * viewType is a layout resource id taken from getItemViewType, so each layout id also
         * serves as the view-type key.
         */
        return when (viewType) {
            R.layout.item_loading -> {
                val binding = ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ViewHolder(binding)
            }

            R.layout.item_view_friend -> {
                val binding = ItemViewFriendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ViewHolder(binding)
            }

            R.layout.item_view_my_teams -> {
                val binding = ItemViewMyTeamsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ViewHolder(binding)
            }

            R.layout.item_view_my_teams_empty -> {
                val binding = ItemViewMyTeamsEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ViewHolder(binding)
            }

            R.layout.item_view_team -> {
                val binding = ItemViewTeamBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                ViewHolder(binding)
            }

            else -> {
                // Reached only for an id that getItemViewType never returns, such as a layout
                // added there without a branch here.
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for slots that are not loaded yet.
        when (val item = getItem(position)) {
            is GroupsItem.Friend -> {
                // This cast holds only because getItemViewType gives Friend the friend layout. If
                // the two disagree, a ClassCastException is thrown here.
                with(holder.binding as ItemViewFriendBinding) {
                    // Skipping both the memory and disk caches makes every bind fetch the avatar
                    // again.
                    Glide.with(ivAvatar.context)
                        .load(item.avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivAvatar)
                    tvFullName.text = item.fullName
                    tvNickName.text = item.userName
                    // The listener captures this item, and each bind replaces it, so a recycled
                    // row never reports an earlier friend's id.
                    root.setOnClickListener { onFriendClicked?.invoke(item.id) }
                    // The options button shows only when a callback exists and the status is
                    // FRIEND. For example, a NOT_FRIEND member gets GONE here.
                    btnOptions.visibility =
                        if (onFriendOptionsClicked != null && item.memberStatus == MemberStatus.FRIEND) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    btnOptions.setOnClickListener {
                        onFriendOptionsClicked?.invoke(item)
                    }

                    // Maps the status to a label. For example, FRIENDSHIP_REQUEST_SENT gives the
                    // requested text, while FRIEND or any unlisted status gives null, which hides
                    // btnAddFriend. Both buttons pass the whole item to the same callback, which
                    // can tell the action apart by memberStatus.
                    when (item.memberStatus) {
                        MemberStatus.NOT_FRIEND -> root.context.getString(R.string.add_friend)
                        MemberStatus.FRIENDSHIP_REQUEST_SENT -> root.context.getString(R.string.requested)
                        MemberStatus.FRIENDSHIP_REQUEST_RECEIVED -> root.context.getString(R.string.accept)
                        else -> null
                    }.let { memberStatusLabel ->
                        btnAddFriend.visibility =
                            if (memberStatusLabel.isNullOrBlank() || onFriendOptionsClicked == null) {
                                View.GONE
                            } else View.VISIBLE
                        btnAddFriend.text = memberStatusLabel
                        btnAddFriend.setOnClickListener {
                            onFriendOptionsClicked?.invoke(item)
                        }
                    }
                }
            }
            is GroupsItem.Team -> with(holder.binding as ItemViewTeamBinding) {
                // A recycled row may still show or be loading a previous team's logo. When logo is
                // null, clearing the request and the drawable stops that old image from appearing.
                item.logo?.let{ team->
                    Glide.with(ivLogo.context)
                        .load(team)
                        .into(ivLogo)
                } ?: run {
                    Glide.with(ivLogo.context).clear(ivLogo)
                    ivLogo.setImageDrawable(null)
                }
                tvName.text = item.name
                // membersCount is passed as the format argument of the string resource.
                tvMembersCount.text = root.context.getString(R.string.of_members_count, item.membersCount)
                root.setOnClickListener { onTeamClicked?.invoke(item.id) }
            }

            is GroupsItem.Title -> with(holder.binding as ItemViewMyTeamsBinding) {
                textView.text = item.title
            }

            is GroupsItem.StaticMyTeamsEmpty -> with(holder.binding as ItemViewMyTeamsEmptyBinding) {
                // Only the button is bound, because the placeholder layout has no item data to
                // show.
                btnCreateTeam.setOnClickListener { onJoinTeamClicked?.invoke() }
            }

            // Nothing is bound here because the loading row is static.
            null -> Unit
        }
    }

    /**
     * Returns layout ids rather than small integers. Every value returned here needs a matching
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is GroupsItem.Friend -> R.layout.item_view_friend
            is GroupsItem.Team -> R.layout.item_view_team
            is GroupsItem.Title -> R.layout.item_view_my_teams
            is GroupsItem.StaticMyTeamsEmpty -> R.layout.item_view_my_teams_empty
            null -> R.layout.item_loading
        }
    }

}
