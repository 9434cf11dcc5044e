/*
 * Builds the adapter delegates for browsing topics: an outer row per interest that shows its name
 * and holds a nested list, and the inner topic card. interestAdapter passes the same click
 * callback into every nested topicAdapter, so tapping any card hands that TopicDvo back to the
 * caller.
 */
package com.ixviro.presentation.feature.companion.topic.browse

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.R
import com.ixviro.databinding.ItemBrowseTopicsInterestBinding
import com.ixviro.databinding.ItemBrowseTopicsTopicBinding
import com.ixviro.presentation.utils.extensions.load

fun interestAdapter(onTopicClick: (TopicDvo) -> Unit): AdapterDelegate<List<InterestDvo>> =
    adapterDelegateViewBinding<InterestDvo, InterestDvo, ItemBrowseTopicsInterestBinding>(
        viewBinding = { inflater, parent -> ItemBrowseTopicsInterestBinding.inflate(inflater, parent, false) },
        block = {
            // Nested list of the interest's topics
            val adapter = AsyncListDifferDelegationAdapter(
                TopicItemCallback,
                topicAdapter(onTopicClick),
            )
            binding.browseTopicsInterestTopicsList.adapter = adapter

            bind {
                binding.browseTopicsInterestName.text = item.interest
                // setItems diffs the new topics against the holder's previous list through
                // TopicItemCallback, so rebinding updates only the cards that changed.
                adapter.setItems(item.topics)
            }
        },
    )

fun topicAdapter(onTopicClick: (TopicDvo) -> Unit): AdapterDelegate<List<TopicDvo>> =
    adapterDelegateViewBinding<TopicDvo, TopicDvo, ItemBrowseTopicsTopicBinding>(
        viewBinding = { inflater, parent -> ItemBrowseTopicsTopicBinding.inflate(inflater, parent, false) },
        block = {
            bind {
                binding.browseTopicsTopicImage.load(item.image, cornerRadius = 8)
                binding.browseTopicsTopicTitle.text = item.title
                // The count is converted to text before it is passed to the
                // browse_topics_guides_num format.
                binding.browseTopicsTopicGuidesCount.text =
                    context.getString(R.string.browse_topics_guides_num, item.numberOfGuides.toString())
                // The listener is replaced on every bind, so it captures the current item and not
                // the one the holder showed first.
                binding.root.setOnClickListener { onTopicClick(item) }
            }
        },
    )
