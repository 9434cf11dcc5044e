/*
 * Drives the settings screen: it shows the signed-in user's profile, avatar and organization
 * branding, and sends each button to a screen navigation, a browser or store link, or a view-model
 * action. State comes from the view model through LiveData observed on the view lifecycle and
 * through a question-count flow collected while started. onResume refreshes that count each time
 * the screen returns. Avatar capture uses a picture launcher created in onCreate and handed to the
 * photo chooser dialog; its result goes to the view model in onViewCreated.
 */
package com.ixviro.presentation.feature.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.helpscout.beacon.ui.BeaconActivity
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialog
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialogFactory
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.launcher.TakePictureActivityResultLauncher
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettings: BaseViewModelFragment<SettingsViewModel>(R.layout.fragment_settings) {
    override val viewModel by viewModel<SettingsViewModel>()
    private val binding by viewBinding(FragmentSettingsBinding::bind)
    /**
     * Becomes true once badges have been opened from the "openBadges" argument; it is saved so
     * that a recreated fragment with the same arguments does not open them again.
     */
    private var isBadgesShowed = false
    private lateinit var photoChooserDialog: PhotoChooserDialog
    private lateinit var takePictureActivityResultLauncher: TakePictureActivityResultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored here, before onViewCreated reads it; with no saved state the default false lets
        // the argument open badges once.
        isBadgesShowed = savedInstanceState?.getBoolean("isBadgesShowed", false) ?: false
        // Created in onCreate, while the fragment can still register for activity results; the
        // chooser dialog and the listener set in onViewCreated share this one launcher.
        takePictureActivityResultLauncher = TakePictureActivityResultLauncher(this)
        val photoChooserDialogFactory = PhotoChooserDialogFactory(requireContext())
        photoChooserDialog = photoChooserDialogFactory.getSettings(takePictureActivityResultLauncher)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isBadgesShowed", isBadgesShowed)
    }

    override fun onBottomInsetChanged(height: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Badges open only for a true argument while the flag is still false. After a rotation the
        // restored true skips this, and a missing or false argument does nothing.
        arguments?.getBoolean("openBadges", false)?.let {
            if (it && !isBadgesShowed) {
                openBadges()
                isBadgesShowed = true
            }
        }

        with(binding) {
            btnLogOut.setOnClickListener { showLogoutDialog() }
            btnEditImage.setOnClickListener { photoChooserDialog.show() }
            btnQuestions.setOnClickListener {
                viewModel.logAnalyticEvent("OPEN_QUESTIONS")
                navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentSettingsQuestions), true))
            }
            btnBadges.setOnClickListener { openBadges() }
            btnAddManageDevice.setOnClickListener { viewModel.onAddManageDeviceClicked() }
            btnOtherSettings.setOnClickListener { navigate(NavigationCommand.NavigateTo(screen = Screen(R.id.fragmentOtherSettings))) }
            btnAboutUs.setOnClickListener { viewModel.onAboutUsClicked() }
            btnSupport.setOnClickListener {
                viewModel.logAnalyticEvent("OPEN_CONTACT_SUPPORT")
                BeaconActivity.open(requireContext())
            }
            btnRateApp.setOnClickListener {
                viewModel.logAnalyticEvent("OPEN_RATE_APP")
                openMarketForRateApp()
            }
            btnPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
            btnTermsOfService.setOnClickListener { openTermsOfService() }
            btnOrganization.setOnClickListener { viewModel.openOrganization() }

            // Each user emission rebinds every profile view; observing with viewLifecycleOwner
            // ties the updates to the view rather than to the fragment.
            viewModel.user.observe(viewLifecycleOwner) {
                tvUserName.text = it.fullName
                tvNickName.text = it.username
                // Memory and disk caching are off, so a newly uploaded avatar at the same address
                // is fetched fresh instead of the old image being shown.
                Glide.with(requireContext())
                    .load(it.avatar)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivAvatar)
                // A null or empty logo hides both the logo image and its title; otherwise the logo
                // loads and the visibility stays as the layout set it.
                it.logo?.takeIf { logo -> logo.isNotEmpty() }?.let { logo ->
                    Glide.with(requireContext()).load(logo).into(ivLogo)
                } ?: kotlin.run {
                    tvLogoTitle.visibility = View.GONE
                    ivLogo.visibility = View.GONE
                }
                btnOrganization.isVisible = it.areOrganizationsOn
                // When the name is null, the button keeps its existing text.
                it.organizationsName?.let { organizationName ->
                    btnOrganization.text = organizationName
                }
            }

            // While an avatar upload runs, the spinner is shown and the edit button stops taking
            // taps, so the chooser cannot be reopened mid-upload.
            viewModel.photoIsLoading.observe(viewLifecycleOwner) {
                progressBar.isVisible = it
                btnEditImage.isClickable = !it
            }

            with(viewModel) {
                openAboutUs.observe(viewLifecycleOwner) { openAboutUs(it) }
                openAddManageDevice.observe(viewLifecycleOwner) { openAddManageDevice(it) }
            }

            // The captured file goes to the view model, which toggles photoIsLoading and later
            // emits the updated user.
            takePictureActivityResultLauncher.setListener { viewModel.addAvatar(it.file) }
            with(viewModel) {
                // Collected only while the view lifecycle is started; the count itself is
                // requested again in onResume.
                questionCount.onEach { btnQuestions.setCount(it) }.launchWhenStarted(viewLifecycleOwner)
            }
        }
    }

    /**
     * Shared by the badges button and the argument-triggered open in onViewCreated, so both paths
     * log the same event.
     */
    private fun openBadges() {
        viewModel.logAnalyticEvent("OPEN_BADGES")
        navigate(NavigationCommand.NavigateTo(screen = Screen(R.id.fragmentSettingsBadges)))
    }

    /**
     * Tries the store app's scheme first; if no activity resolves it, it falls back to the store's
     * web page in a browser, both keyed by this app's package name.
     */
    private fun openMarketForRateApp() {
        val intentMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}"))
        if (intentMarket.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intentMarket)
        } else {
            val intentBrowser = "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
            openBrowser(intentBrowser)
        }
    }

    /**
     * The token delivered by the view model's openAboutUs event is appended as a query parameter.
     */
    private fun openAboutUs(token: String) {
        openBrowser("https://api.stepapp.example/mobile/about-us.php?token=$token")
    }

    private fun openPrivacyPolicy() {
        openBrowser("https://stepapp.example/terms/privacy-policy/")
    }

    private fun openTermsOfService() {
        openBrowser("https://stepapp.example/terms/")
    }

    /**
     * Logout runs only after the user confirms; cancelling or tapping outside just dismisses the
     * dialog.
     */
    private fun showLogoutDialog() {
        with(MaterialAlertDialogBuilder(requireContext())) {
            setCancelable(true)
            setMessage(R.string.logout_dialog_body)
            setPositiveButton(R.string.logout) { dialog, _ ->
                viewModel.onLogOutClicked()
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    private fun showDisconnectPedometerDialog(connectedPedometerName: String) {
        with(MaterialAlertDialogBuilder(requireContext())) {
            setCancelable(true)
            setTitle(getString(R.string.connected_to, connectedPedometerName))
            setMessage(R.string.would_you_like_to_disconnect)
            setPositiveButton(R.string.disconnect) { dialog, _ ->
                viewModel.onAddManageDeviceClicked()
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    /**
     * Refreshing on every resume keeps the questions count current after the user returns from the
     * questions screen or from elsewhere.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getQuestionCount()
    }
}
