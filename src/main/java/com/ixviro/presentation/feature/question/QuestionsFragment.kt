/*
 * Shows a sign-up member's questions in a list and sends every way of leaving the screen through
 * one back handler. The member passed in the arguments is written into the view model's LiveData.
 * That LiveData's observer then passes the member's questions to the adapter, both now and on each
 * later change of the value. Both buttons and the system back press call onBackPressed.
 */
package com.ixviro.presentation.feature.question

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentQuestionsBinding
import com.ixviro.domain.model.UserSignUp
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.auth.up.SignUpFragment
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionsFragment : BaseViewModelFragment<QuestionsViewModel>(R.layout.fragment_questions) {
    private val binding by viewBinding(FragmentQuestionsBinding::bind)
    override val viewModel: QuestionsViewModel by viewModel()
    private val adapter = QuestionsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.button.setOnClickListener { onBackPressed() }
        // Sign up hands on the member it posted, with the registration questions it loaded.
        (arguments?.getSerializable(SignUpFragment.SIGN_UP_ENTITY) as? UserSignUp)?.let { viewModel.user.value = it }
        viewModel.user.observe(viewLifecycleOwner) {
            adapter.submitList(it.questions)
        }
        binding.buttonClose.setOnClickListener { onBackPressed() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }

    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    private fun onBackPressed() {
        // If navigateBack() reports that it could not go back, the screen moves to the main
        // fragment through the global action instead.
        if (navigateBack().not()) {
            val screen = Screen(R.id.action_global_to_mainFragment)
            navigate(NavigationCommand.NavigateTo(screen, true))
        }
    }
}
