/*
 * Hosts the notifications list and builds a NotificationsAdapter. Its close callback goes to the
 * view model, and its image callback opens the notification's preview image. Each list emitted by
 * the view model's notifications is submitted to the adapter, and pull-to-refresh calls getData.
 * The base class's progress hooks show and hide the refresh spinner.
 */
package com.ixviro.presentation.feature.notification

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentNotificationBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : BaseViewModelFragment<NotificationsViewModel>(R.layout.fragment_notification) {

    private val binding: FragmentNotificationBinding by viewBinding(FragmentNotificationBinding::bind)

    override val viewModel: NotificationsViewModel by viewModel()

    lateinit var adapter: NotificationsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bClose.setOnClickListener {
            navigateBack()
        }

        // The image callback opens previewImageURL no matter which image in the page was clicked.
        adapter = NotificationsAdapter(
            { note ->
                viewModel.onCloseNotificationClicked(note)
            },
            { note ->
                openImage(note.previewImageURL)
            }
        )

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and
        // submitList diffs each new list against the current one using the adapter's DIFF.
        viewModel.notifications.observe(viewLifecycleOwner) { adapter.submitList(it) }

        binding.notificationRefreshLayout.setOnRefreshListener(viewModel::getData)
    }

    override fun showProgress() {
        binding.notificationRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.notificationRefreshLayout.isRefreshing = false
    }
}
