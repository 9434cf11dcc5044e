/*
 * Shows the user's settings screen. Each button leads to a navigation command, a dialog, a browser
 * or support page, or a view-model action. The user's name, avatar, logo and organization button
 * are rendered from the view model's user LiveData. The photo chooser and its camera launcher are
 * built in onCreate, before onViewCreated attaches the launcher's listener. That listener passes
 * each captured file to addAvatar, and photoIsLoading then blocks avatar taps until the upload
 * finishes. The questions badge count is re-requested in every onResume and collected as a flow
 * tied to the view lifecycle.
 */
package com.ixviro.presentation.feature.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.helpscout.beacon.ui.BeaconActivity
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsBinding
import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialog
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialogFactory
import com.ixviro.presentation.feature.dialog.rate.AppRateDialog
import com.ixviro.presentation.feature.privacyPolicy.showPrivacyPolicy
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.launcher.TakePictureActivityResultLauncher
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseViewModelFragment<SettingsViewModel>(R.layout.fragment_settings) {

    override val viewModel: SettingsViewModel by viewModel()

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Created when the fragment is constructed, so showProgress and hideProgress from the base
     * class can be called at any point afterwards.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    private lateinit var takePictureActivityResultLauncher: TakePictureActivityResultLauncher

    private lateinit var photoChooserDialog: PhotoChooserDialog

    /**
     * Kept on the fragment instance, not in the saved-state bundle, so it survives view recreation
     * but not recreation of the fragment itself.
     */
    private var isBadgesShowed = false

    override fun showProgress() = progressDialogDelegate.showProgress()

    override fun hideProgress() = progressDialogDelegate.hideProgress()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        takePictureActivityResultLauncher = TakePictureActivityResultLauncher(this)
        // The chooser receives the same launcher whose listener is set later in onViewCreated, so
        // a photo taken through the chooser reaches addAvatar.
        photoChooserDialog = PhotoChooserDialogFactory(requireContext()).getSettings(takePictureActivityResultLauncher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Open badges only once when requested via arguments
        if (arguments?.getBoolean("openBadges") == true && !isBadgesShowed) {
            openBadges()
            // Without this flag, coming back to this screen from the back stack would run
            // onViewCreated again with the same arguments and reopen badges.
            isBadgesShowed = true
        }

        binding.btnLogOut.setOnClickListener {
            showLogoutDialog()
        }

        binding.ivAvatar.setOnClickListener {
            photoChooserDialog.show()
        }

        binding.btnQuestions.setOnClickListener {
            viewModel.logAnalyticEvent("OPEN_QUESTIONS")
            navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentSettingsQuestions), true))
        }

        binding.btnBadges.setOnClickListener {
            openBadges()
        }

        binding.btnAddManageDevice.setOnClickListener {
            viewModel.onAddManageDeviceClicked()
        }

        binding.btnOtherSettings.setOnClickListener {
            navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentOtherSettings), true))
        }

        binding.btnAboutUs.setOnClickListener {
            openAboutUs()
        }

        binding.btnSupport.setOnClickListener {
            viewModel.logAnalyticEvent("OPEN_CONTACT_SUPPORT")
            // Support opens as a separate activity rather than through a navigation command.
            BeaconActivity.open(requireContext())
        }

        binding.btnRateApp.setOnClickListener {
            viewModel.logAnalyticEvent("OPEN_RATE_APP")
            // Uses the parent fragment manager, so the dialog is attached alongside this fragment
            // rather than as its child.
            AppRateDialog.show(parentFragmentManager, AppRateShowCondition.RateUsClick)
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            openPrivacyPolicy()
        }

        binding.btnTermsOfService.setOnClickListener {
            openTermsOfService()
        }

        binding.btnOrganization.setOnClickListener {
            viewModel.openOrganization()
        }

        // The same string from getVersion is shown here and copied on tap, so the label and the
        // clipboard text always match.
        binding.settingsVersion.text = getString(R.string.screen_settings_version, getVersion())

        binding.settingsVersion.setOnClickListener {
            copyVersionToClipboard()
        }

        viewModel.user.observe(viewLifecycleOwner) { userModel ->
            binding.tvUserName.text = userModel.fullName
            binding.tvNickName.text = userModel.username

            // Both the memory and disk caches are skipped, so every user emission reloads the
            // avatar from its source, even when the URL is unchanged after an upload.
            Glide.with(requireContext())
                .load(userModel.avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivAvatar)

            // Hide the logo section when there is no logo to load
            userModel.logo.takeIf { logo -> logo.isNotEmpty() }
                ?.let { logo ->
                    binding.tvLogoTitle.visibility = View.VISIBLE
                    binding.ivLogo.visibility = View.VISIBLE
                    // Unlike the avatar, the logo uses Glide's default caching.
                    Glide.with(requireContext())
                        .load(logo)
                        .into(binding.ivLogo)
                } ?: run {
                    binding.tvLogoTitle.visibility = View.GONE
                    binding.ivLogo.visibility = View.GONE
                }

            binding.btnOrganization.isVisible = userModel.areOrganizationsOn
            // A null name leaves whatever text the button already has, from the layout or an
            // earlier emission.
            userModel.organizationsName?.also {
                binding.btnOrganization.text = it
            }
        }

        viewModel.photoIsLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
            // While an upload runs, the avatar cannot reopen the photo chooser.
            binding.ivAvatar.isClickable = !isLoading
        }

        // Set again on each view creation, replacing the earlier listener, which referred to the
        // previous view's scope.
        takePictureActivityResultLauncher.setListener { tempImageFile ->
            viewModel.addAvatar(tempImageFile.file)
        }

        // Collection is bound to the view lifecycle owner, so it stops with the view and restarts
        // when the view is recreated.
        viewModel.questionCount
            .onEach {
                binding.btnQuestions.setCount(it)
            }
            .launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * A fixed string, used by both the version label and copyVersionToClipboard.
     */
    private fun getVersion(): String =
        "4.11.0 891"

    private fun copyVersionToClipboard() {
        // Copies the version and confirms it with a long toast.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", getVersion())
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            requireContext(),
            R.string.screen_settings_version_copied_to_clipboard,
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Shared by the badges button and the one-time argument-driven opening, so both log the same
     * analytics event.
     */
    private fun openBadges() {
        viewModel.logAnalyticEvent("OPEN_BADGES")
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentSettingsBadges), true))
    }

    private fun openAboutUs() {
        openBrowser(URL_ABOUT_US)
    }

    private fun openPrivacyPolicy() {
        requireContext().showPrivacyPolicy()
    }

    private fun openTermsOfService() {
        openBrowser(URL_TERMS_OF_SERVICE)
    }

    /**
     * Cancelable by back press or an outside tap. Only the positive button calls onLogOutClicked,
     * before dismissing.
     */
    private fun showLogoutDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(true)
            setMessage(R.string.logout_dialog_body)
            setPositiveButton(R.string.logout) { dialog, _ ->
                viewModel.onLogOutClicked()
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }
        dialogBuilder.create().show()
    }

    /**
     * Refreshes the count each time the screen comes to the foreground, for example after
     * returning from the questions screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getQuestionCount()
    }

    /**
     * Page addresses opened through openBrowser by the About Us and Terms of Service buttons. The
     * privacy policy uses showPrivacyPolicy instead.
     */
    companion object {

        private const val URL_ABOUT_US = "https://www.company.example/employee-wellness-programs/"

        private const val URL_TERMS_OF_SERVICE = "https://www.company.example/terms-and-conditions/"
    }
}
