/*
 * Runs a two-step sign-up screen whose first panel only leads, via Next, to a second panel holding
 * the registration form. Each form field sends every edit to the view model, and Register hands
 * the collected data to it. Three view-model streams drive the outcome: success navigates to the
 * questions screen with the user attached, while either failure shows a message. The view model's
 * user object and the visibility of both panels are written to saved state and read back after the
 * view is recreated, and the form fields are then filled again.
 */
package com.ixviro.presentation.feature.auth.up

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSignUpBinding
import com.ixviro.domain.model.UserSignUp
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : BaseViewModelFragment<SignUpViewModel>(R.layout.fragment_sign_up) {

    override val viewModel: SignUpViewModel by viewModel()
    private val binding by viewBinding(FragmentSignUpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnClickListener { findNavController().popBackStack() }

        // Listeners are attached here, before onViewStateRestored runs, so the setText calls made
        // there also fire them and send the restored values back to the view model.
        binding.registerStep.editTextFirstName.doAfterTextChanged { viewModel.onFirstNameChanged(it.toString()) }

        binding.registerStep.editTextLastName.doAfterTextChanged { viewModel.onLastNameChanged(it.toString()) }

        binding.registerStep.editTextEmail.doAfterTextChanged { viewModel.onEmailChanged(it.toString()) }

        binding.registerStep.editTextUserName.doAfterTextChanged { viewModel.onUserNameChanged(it.toString()) }

        binding.registerStep.editTextPassword.doAfterTextChanged { viewModel.onPasswordChanged(it.toString()) }

        // Switching steps only swaps visibility and checks no input.
        binding.firstStep.buttonNext.setOnClickListener {
            binding.firstStep.root.visibility = View.GONE
            binding.registerStep.root.visibility = View.VISIBLE
        }

        binding.registerStep.buttonRegister.setOnClickListener { viewModel.onRegisterClicked() }

        // The failure payload is ignored and a fixed text is shown.
        viewModel.initialiseFail.observe(viewLifecycleOwner, Observer {
            showMessage("ERROR!!!")
        })

        viewModel.signUpSuccess.observe(viewLifecycleOwner) {
            // The user is passed to the questions screen under the same key used for saved state.
            navigate(R.id.action_signUpFragment_to_fragmentQuestions, getFragmentQuestionsBundle())
        }

        viewModel.signUpFail.observe(viewLifecycleOwner) {
            showMessage(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The user is saved even without a view, but panel visibility needs the binding and
        // therefore a live view.
        outState.putSerializable(SIGN_UP_ENTITY, viewModel.user)
        if (view != null) {
            outState.putInt(FIRST_STEP_VISIBILITY,binding.firstStep.root.visibility)
            outState.putInt(REGISTER_STEP_VISIBILITY,binding.registerStep.root.visibility)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state, the fields and panels keep their layout defaults.
        if (savedInstanceState == null) return

        (savedInstanceState.getSerializable(SIGN_UP_ENTITY) as? UserSignUp)?.let { user ->
            viewModel.user = user
        }

        binding.registerStep.editTextFirstName.setText(viewModel.user.firstName)
        binding.registerStep.editTextLastName.setText(viewModel.user.lastName)
        binding.registerStep.editTextEmail.setText(viewModel.user.email)
        binding.registerStep.editTextUserName.setText(viewModel.user.name)
        binding.registerStep.editTextPassword.setText(viewModel.user.password)

        // Both keys are saved together only while the view exists. If they are missing, the
        // current visibility of each step is kept.
        binding.firstStep.root.visibility = savedInstanceState.getInt(FIRST_STEP_VISIBILITY, binding.firstStep.root.visibility)
        binding.registerStep.root.visibility = savedInstanceState.getInt(REGISTER_STEP_VISIBILITY, binding.registerStep.root.visibility)
    }

    /**
     * No progress indicator is shown for this screen.
     */
    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    private fun getFragmentQuestionsBundle() = Bundle().apply {
        putSerializable(SIGN_UP_ENTITY, viewModel.user)
    }

    companion object {
        /**
         * This key is not private, so code outside this class can use it to read the user from the
         * bundle.
         */
        const val SIGN_UP_ENTITY = "sign_up_entity"
        private const val FIRST_STEP_VISIBILITY = "first_step_visibility"
        private const val REGISTER_STEP_VISIBILITY = "register_step_visibility"
    }
}
