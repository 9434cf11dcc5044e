/*
 * Shows a vertical list of interest categories, each row holding its own horizontal topic list,
 * and opens a topic detail screen when a topic is tapped. The view model's categories LiveData
 * feeds a diffing delegation adapter. After each emission the fragment reapplies the inner layout
 * manager states captured in onDestroyView, so horizontal scroll offsets survive view recreation
 * while this fragment instance lives. Loader visibility follows the base class progress callbacks.
 */
package com.ixviro.presentation.feature.companion.topic.browse

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentBrowseTopicsBinding
import com.ixviro.databinding.ItemBrowseTopicsInterestBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BrowseTopicsFragment :
    BaseViewModelFragment<BrowseTopicsViewModel>(R.layout.fragment_browse_topics) {

    override val viewModel: BrowseTopicsViewModel
        get() = getViewModel()
    private val binding by viewBinding(FragmentBrowseTopicsBinding::bind)

    /**
     * One saved state per category row, in child order, kept on the fragment across view
     * recreation but not written to savedInstanceState; it is emptied after one restore.
     */
    private var layoutManagerStates: List<Parcelable?> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCategoriesList()
        vBackButton.setOnClickListener { navigateBack() }
    }

    private fun setupCategoriesList() {
        val adapter = AsyncListDifferDelegationAdapter(
            InterestItemCallback,
            interestAdapter { topic ->
                val screen = Screen(R.id.fragmentTopicDetail, TopicDetailLauncher(topic.id))
                navigate(NavigationCommand.NavigateTo(screen))
            }
        )
        vCategoriesList.adapter = adapter
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter.items = categories
            // Runs on every emission but returns at once unless states were saved by
            // onDestroyView.
            fixHorizontalRecyclerViewScrolls()
        }
    }

    // Restores the scroll positions of the inner topic lists saved in onDestroyView,
    // hiding the list until the states are applied.
    fun fixHorizontalRecyclerViewScrolls() {
        if (layoutManagerStates.isEmpty()) return
        // The list stays hidden while rows bind, so the lists do not visibly jump from their start
        // to the restored offset.
        vCategoriesList.visibility = View.INVISIBLE

        // Deferred until after the layout pass that creates row views for the new items, since the
        // list may have no children yet.
        vCategoriesList.post {
            vCategoriesList
                .children
                .forEachIndexed { i, view: View ->
                    val layoutManagerState = layoutManagerStates.getOrNull(i) ?: return@forEachIndexed
                    val viewBinding = ItemBrowseTopicsInterestBinding.bind(view)
                    viewBinding.browseTopicsInterestTopicsList.layoutManager?.onRestoreInstanceState(layoutManagerState)
                }
            vCategoriesList.visibility = View.VISIBLE
            layoutManagerStates = emptyList()
        }
    }

    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Captured by child index, not adapter position, so only rows currently attached as
        // children are saved.
        layoutManagerStates = vCategoriesList.children.map { view ->
            val viewBinding = ItemBrowseTopicsInterestBinding.bind(view)
            viewBinding.browseTopicsInterestTopicsList.layoutManager?.onSaveInstanceState()
        }.toList()
    }

    private val vScrollView: NestedScrollView get() = binding.browseTopicsScrollView
    private val vBackButton: TextView get() = binding.browseTopicsBackButton
    private val vCategoriesList: RecyclerView get() = binding.browseTopicsCategoriesList
    private val vLoader: LayoutLoaderBinding get() = binding.browseTopicsLoader
}
