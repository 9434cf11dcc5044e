/*
 * Shows the comments for a news item or other commentable object passed in the arguments and lets
 * the user add or delete them. onViewCreated sets up the list, input and LiveData observers, then
 * reads the argument, binds the header view, passes it to the view model's setUp and calls init;
 * with no argument the view model is asked to navigate back. The navigateBack override publishes a
 * COMMENTS_UPDATED fragment result when the view model reports that this user changed the comment
 * count. showProgress and hideProgress lock and unlock the input while work runs.
 */
package com.ixviro.presentation.feature.comments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.databinding.FragmentNewsCommentsBinding
import com.ixviro.domain.model.News
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class NewsCommentsFragment :
    BaseViewModelFragment<NewsCommentsViewModel>(R.layout.fragment_news_comments) {

    companion object {
        const val VALUE_ARG = "value_arg"
        const val COMMENTS_UPDATED = "COMMENTS_UPDATED"

        /**
         * Both overloads store the value under VALUE_ARG, and onViewCreated reads it back with
         * getSerializable.
         */
        fun getBundle(value: UserCommentable) = bundleOf(VALUE_ARG to value)
        fun getBundle(value: News) = bundleOf(VALUE_ARG to value)
    }

    override val viewModel: NewsCommentsViewModel by viewModel()
    private val binding by viewBinding(FragmentNewsCommentsBinding::bind)
    private lateinit var commentTopViewBinder: CommentTopViewBinder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's delete action goes through the confirmation dialog in deleteComment before
        // it reaches the view model.
        val commentsAdapter = NewsCommentsAdapter(::deleteComment)
        commentTopViewBinder = CommentTopViewBinder(binding.layoutNews, ::openImage)

        with(binding) {
            rvComments.layoutManager = LinearLayoutManager(requireContext())
            rvComments.adapter = commentsAdapter

            btnBack.setOnClickListener { navigateBack() }

            viewModel.comments.observe(viewLifecycleOwner) {
                commentsAdapter.submitList(it)
            }

            btnSend.setOnClickListener {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_COMMENT")
                val commentText = etCommentText.text.toString()
                // Text that is empty or only whitespace is not sent; the dialog is shown instead
                // and the field keeps its text. The field is cleared only when clearCommentField
                // emits.
                if (commentText.isNotBlank()) {
                    viewModel.addComment(commentText)
                    hideKeyboard()
                } else {
                    showInvalidInputTextDialog()
                }
            }

            viewModel.clearCommentField.observe(viewLifecycleOwner) {
                etCommentText.setText("")
            }

            viewModel.error.observe(viewLifecycleOwner) {
                showErrorMessage(getString(R.string.error), it)
            }

            // The header is bound before setUp and init run; any argument that is neither News nor
            // UserCommentable throws.
            arguments?.getSerializable(VALUE_ARG)?.let {
                commentTopViewBinder.bind(it)
                when (it) {
                    is News -> viewModel.setUp(it)
                    is UserCommentable -> viewModel.setUp(it)
                    else -> throw IllegalArgumentException()
                }
                viewModel.init()
            } ?: viewModel.navigateBack()
        }
    }

    private fun deleteComment(commentId: Long) {
        MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(R.string.delete_comment_dialog_title)
                setMessage(R.string.delete_comment_dialog_body)
                // The comment is deleted only after the user confirms; Cancel just closes the
                // dialog.
                setPositiveButton(R.string.delete) { dialog, _ ->
                    viewModel.deleteComment(commentId)
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            }
            .create()
            .show()
    }

    private fun showInvalidInputTextDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(R.string.not_valid_entry_dialog_title)
                setMessage(R.string.not_valid_entry_dialog_body)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            .create()
            .show()
    }

    override fun navigateBack(command: NavigationCommand.Back): Boolean {
        if (viewModel.commentsCountChangedByMe) {
            // The fragment's own arguments become the result bundle, so the listener receives the
            // same item it opened this screen with.
            requireActivity().supportFragmentManager.setFragmentResult(
                COMMENTS_UPDATED, requireArguments()
            )
        }
        return super.navigateBack(command)
    }

    override fun showProgress() {
        with(binding) {
            newsCommentsCommentsProgress.visibility = View.VISIBLE
            // INVISIBLE keeps the list's space in the layout while the spinner shows, and both the
            // text field and the send button are disabled until hideProgress runs.
            rvComments.visibility = View.INVISIBLE
            etCommentText.isEnabled = false
            btnSend.isEnabled = false
        }
    }

    override fun hideProgress() {
        with(binding) {
            newsCommentsCommentsProgress.visibility = View.GONE
            rvComments.visibility = View.VISIBLE
            etCommentText.isEnabled = true
            btnSend.isEnabled = true
        }
    }
}
