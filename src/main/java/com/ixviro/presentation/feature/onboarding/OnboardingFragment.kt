/*
 * Shows the onboarding screen as a Compose view and turns each UI event into a view-model call, a
 * photo chooser dialog or a device-connection action handled by a shared delegate. onCreate builds
 * the picture launcher and the dialog, then initializes the delegate with callbacks back into the
 * view model. onViewCreated later wires the launcher listener, the delegate's view hooks and the
 * Validic URL event. The view model's state drives recomposition, its scroll event goes to the
 * content, and its URL event goes to the delegate.
 */
package com.ixviro.presentation.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialog
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialogFactory
import com.ixviro.presentation.feature.device.manage.delegate.ManageDeviceDelegate
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.theme.AppTheme
import com.ixviro.presentation.utils.launcher.TakePictureActivityResultLauncher
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment : BaseViewModelFragment<OnboardingViewModel>() {

    override val viewModel by viewModel<OnboardingViewModel>()
    /**
     * Created when the fragment is constructed; it backs the showProgress and hideProgress
     * overrides at the end of the class.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    /**
     * Assigned in onCreate from the launcher, so it must not be touched before onCreate has run.
     */
    lateinit var photoChooserDialog: PhotoChooserDialog

    private lateinit var takePictureActivityResultLauncher: TakePictureActivityResultLauncher

    /**
     * Resolved from the fragment's Koin scope on first access, which is the init call in onCreate,
     * so every later lifecycle hook sees that same instance.
     */
    private val manageDeviceDelegate: ManageDeviceDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the dialog because the factory needs it, and before onViewCreated because
        // that is where its listener is set.
        takePictureActivityResultLauncher = TakePictureActivityResultLauncher(this)
        photoChooserDialog = PhotoChooserDialogFactory(requireContext())
            .getSettings(takePictureActivityResultLauncher)
        // Delegate results come back through these callbacks: the first rechecks the Validic
        // connection, the second hands the Fitbit authorization code to the view model.
        manageDeviceDelegate.init(
            this,
            { viewModel.checkValidicConnection() },
            { code -> viewModel.finishFitbitOAuth(code) }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        manageDeviceDelegate.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle rather than the fragment's, so it is
            // disposed whenever the view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AppTheme {
                    OnboardingContent(
                        viewModel.state.collectAsState().value,
                        scrollToPageEvent = viewModel.scrollToPageEvent,
                        onEvent = { event ->
                            when (event) {
                                is OnboardingEvent.Photo -> photoChooserDialog.show()
                                is OnboardingEvent.Done -> viewModel.onDoneClicked()
                                is OnboardingEvent.TurnOffGoogleFit -> viewModel.turnOffGoogleFit()
                                is OnboardingEvent.ConnectFitbit -> manageDeviceDelegate.connectFitbit()
                                is OnboardingEvent.ConnectViaValidic -> viewModel.connectViaValidic()
                                is OnboardingEvent.ConnectGoogleFit -> viewModel.connectGoogleFit(
                                    manageDeviceDelegate
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The captured photo's file becomes the avatar through the view model.
        takePictureActivityResultLauncher.setListener { viewModel.addAvatar(file = it.file) }
        manageDeviceDelegate.onViewCreated(requireView(), savedInstanceState)
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        viewModel.openValidicConnectionUrlEvent.observe(viewLifecycleOwner) {
            manageDeviceDelegate.openValidicConnectionWeb(it)
        }
    }

    override fun onStart() {
        super.onStart()
        manageDeviceDelegate.onStart()
    }

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()

    companion object {
        // Exposes the delegate's argument builder so callers can pass a Fitbit authorization code
        // without referencing the delegate.
        fun getFinishFitbitOAuthArgs(authCode: String) =
            ManageDeviceDelegate.getFinishFitbitOAuthArgs(authCode)
    }
}
