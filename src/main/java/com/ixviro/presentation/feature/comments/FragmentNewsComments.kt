/*
 * Shows and edits the comments of a News item or a UserCommentable passed in the arguments under
 * VALUE_ARG. The argument feeds both the header, through CommentTopViewBinder, and the view model;
 * the view model must get setUp before init. Sending and deleting go through the view model, whose
 * LiveData refill the list, clear the input and report errors. On leaving, if the view model says
 * this user changed the comment count, the arguments are published as a fragment result so another
 * screen can refresh.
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

class FragmentNewsComments :
    BaseViewModelFragment<NewsCommentsViewModel>(R.layout.fragment_news_comments) {
    companion object {
        const val VALUE_ARG = "value_arg"

        /**
         * Both overloads use the same key; the receiver tells them apart by type when it reads
         * them back with getSerializable.
         */
        fun getBundle(value: UserCommentable) = bundleOf(VALUE_ARG to value)
        fun getBundle(value: News) = bundleOf(VALUE_ARG to value)

        /**
         * Fragment result key; its bundle is this screen's own arguments.
         */
        const val COMMENTS_UPDATED = "COMMENTS_UPDATED"
    }

    override val viewModel: NewsCommentsViewModel by viewModel()

    private lateinit var commentTopViewBinder: CommentTopViewBinder

    private val binding: FragmentNewsCommentsBinding by viewBinding(FragmentNewsCommentsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Owned by this fragment's lifecycle and enabled from the start, so system back is taken
        // over while the fragment lives.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = NewsCommentsAdapter(::deleteComment)

        commentTopViewBinder = CommentTopViewBinder(binding.layoutNews, ::openImage)

        binding.rvComments.layoutManager = LinearLayoutManager(requireContext())
        binding.rvComments.adapter = adapter
        binding.btnBack.setOnClickListener { navigateBack() }

        viewModel.comments.observe(viewLifecycleOwner) { adapter.submitList(it) }

        binding.btnSend.setOnClickListener {
            // Logged on every tap, even for blank text; skipped when no Koin context has been
            // started.
            GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_COMMENT")
            val commentText = binding.etCommentText.text.toString()
            if (commentText.isNotBlank()) {
                viewModel.addComment(commentText)
                hideKeyboard()
            } else {
                showInvalidInputTextDialog()
            }
        }
        // The field is emptied only when the view model signals it, not right after sending.
        viewModel.clearCommentField.observe(viewLifecycleOwner) {
            binding.etCommentText.setText("")
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showErrorMessage(
                title = getString(R.string.error),
                message = error
            )
        }

        val arg = arguments?.getSerializable(VALUE_ARG)
        if (arg != null) {

            commentTopViewBinder.bind(value = arg)

            // Any type other than News or UserCommentable throws IllegalArgumentException.
            when (arg) {
                is News -> viewModel.setUp(value = arg)
                is UserCommentable -> viewModel.setUp(value = arg)
                else -> throw IllegalArgumentException()
            }
            // Runs after setUp, so init sees the chosen item.
            viewModel.init()
        } else {
            // With no argument there is nothing to show, so the screen is left.
            viewModel.navigateBack()
        }
    }

    /**
     * Called by the adapter with a comment id; the view model deletes it only if the positive
     * button is pressed.
     */
    private fun deleteComment(commentId: Long) {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.delete_comment_dialog_title)
            setMessage(R.string.delete_comment_dialog_body)
            setPositiveButton(R.string.delete) { dialog, _ ->
                viewModel.deleteComment(commentId)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()

        dialog.show()
    }

    private fun showInvalidInputTextDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.not_valid_entry_dialog_title)
            setMessage(R.string.not_valid_entry_dialog_body)
            setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()

        dialog.show()
    }

    override fun navigateBack(command: NavigationCommand.Back): Boolean {
        // The whole arguments bundle goes back on the activity's fragment manager, so a listener
        // there gets the same VALUE_ARG item.
        if (viewModel.commentsCountChangedByMe) {
            requireActivity()
                .supportFragmentManager
                .setFragmentResult(COMMENTS_UPDATED, requireArguments())
        }
        return super.navigateBack(command)
    }
}
