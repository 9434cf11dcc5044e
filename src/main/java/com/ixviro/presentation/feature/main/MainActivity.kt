/*
 * Hosts the app's main navigation graph and routes incoming links, push notifications and
 * view-model events to its screens. Links from the launch intent and from onNewIntent are read by
 * checkDeepLink and stored in DeepLinkKeeper. This activity registers itself with the keeper as a
 * handler, so links come back through handle(). handle() either finishes a Fitbit OAuth connection
 * or passes the URI to launchScreenForURI, which picks a destination by the URI host. Keyboard
 * visibility is taken from the IME insets on the root view and sent to every listener registered
 * through setOnKeyboardOpenListener.
 */
package com.ixviro.presentation.feature.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.helpscout.beacon.ui.BeaconActivity
import com.ixviro.R
import com.ixviro.data.sync.googleFit.DeviceConnection
import com.ixviro.databinding.ActivityMainBinding
import com.ixviro.domain.model.PushNotification
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.custom.KeyboardShowListener
import com.ixviro.presentation.feature.activity.details.ActivityDetailsLauncher
import com.ixviro.presentation.feature.appUpdate.AppUpdateFragment
import com.ixviro.presentation.feature.auth.`in`.SignInLauncher
import com.ixviro.presentation.feature.auth.link.AuthLinkLauncher
import com.ixviro.presentation.feature.device.manage.ManageDeviceFragment
import com.ixviro.presentation.feature.dialog.InternetConnectionLostDialog
import com.ixviro.presentation.feature.onboarding.OnboardingFragment
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.deeplink.DeepLinkHandler
import com.ixviro.presentation.utils.deeplink.DeepLinkKeeper
import com.ixviro.presentation.utils.extensions.openGooglePlay
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber

class MainActivity : AppCompatActivity(R.layout.activity_main), DeepLinkHandler {

    /**
     * Created in onCreate, so it exists before the onResume observer shows or hides it.
     */
    private lateinit var internetConnectionLostDialog: InternetConnectionLostDialog

    val viewModel: MainActivityViewModel by viewModel()
    private val deepLinkKeeper: DeepLinkKeeper by inject()
    private val deviceConnection: DeviceConnection by inject()
    private val userProfileRepository: UserProfileRepository by inject()

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)
    /**
     * A set, so adding the same listener twice has no effect; listeners are called on every insets
     * pass, not only when visibility changes.
     */
    private val keyboardShowListeners: MutableSet<KeyboardShowListener> = mutableSetOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Edge-to-edge layout, so the root view receives the IME insets that
        // observeKeyboardVisible reads.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The binding is bound from the content view, which is set from the constructor layout
        // during super.onCreate, so this must follow that call.
        observeKeyboardVisible()

        internetConnectionLostDialog = InternetConnectionLostDialog()

        // Both callbacks only log; nothing here waits for or uses the initialization result.
        AWSMobileClient.getInstance()
            .initialize(this, object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails) {
                    Timber.d("onResult() called with: result = [$result]")
                }

                override fun onError(e: Exception) {
                    Timber.d("onError() called with: e = [$e]")
                }
            })
        // When logout finishes, the sign-in destination is opened with the arguments built by
        // SignInLauncher.
        viewModel.logOutEnded.observe(this) {
            binding.mainNavHost.findNavController().navigate(
                R.id.fragmentSignIn, SignInLauncher().launcher()
            )
        }
        viewModel.showUpdateDialog.observe(this) {
            val dialog = AppUpdateFragment.newInstance(it).apply {
                onUpdateClicked = { openGooglePlay() }
                onSkipClicked = { viewModel.onSkipUpdate() }
            }
            dialog.show(supportFragmentManager, null)
        }
        // The handler is registered before the launch intent's link is handed to the keeper.
        deepLinkKeeper.addHandler(this)
        checkDeepLink(intent)
    }

    private fun observeKeyboardVisible() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val keyboardOpen =
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0
            keyboardShowListeners.forEach {
                it.onShow(keyboardOpen)
            }
            // Returned unconsumed, so child views still receive the same insets.
            windowInsets
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { checkDeepLink(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Shows the connection-lost dialog while connectivity is false and hides it when it
        // becomes true again.
        viewModel.internetConnectionAvailable.observe(this) { internetConnectionAvailable ->
            if (internetConnectionAvailable) {
                internetConnectionLostDialog.hide()
            } else {
                internetConnectionLostDialog.show(this)
            }
        }
        viewModel.showPushNotification.observe(this) {
            showPushNotificationAlertDialog(it)
        }
        viewModel.openCompetition.observe(this) {
            showCompetition(it)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Tells the keeper that the main screen has finished resuming.
        deepLinkKeeper.setMainScreenReady()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Device connection sees the result first; super still runs, so fragments get it too.
        deviceConnection.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A true result means device connection handled this request, and super is skipped, so
        // fragments never receive it.
        if (deviceConnection.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
            )
        ) return
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the keeper stops calling back into a destroyed activity.
        deepLinkKeeper.removeHandler(this)
    }

    private fun showPushNotificationAlertDialog(pushNotification: PushNotification) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(pushNotification.title)
            setMessage(pushNotification.body)
            // The label depends on the link: "see details" when there is one, "ok" when it is
            // empty.
            val positiveTextId = if (pushNotification.link.isNotEmpty()) {
                R.string.see_details
            } else R.string.ok
            setPositiveButton(positiveTextId) { _, _ ->
                val link = pushNotification.link.takeIf { it.isNotEmpty() }
                link?.let {
                    viewModel.logAppOpen("push")
                    launchScreenForURI(Uri.parse(link))
                }
            }
            setNegativeButton(R.string.cancel, null)
            create().show()
        }
    }

    override fun handle(uri: Uri) {
        viewModel.logAppOpen("deeplink")
        Timber.d("handle deep link uri $uri")
        when {
            // A substring match on the whole URI string, so it ignores scheme and host; if the
            // code parameter is missing, nothing happens.
            uri.toString().contains("devices/fitbit-oauth-callback") -> {
                uri.getQueryParameter("code")?.let { authCode ->
                    if (userProfileRepository.isOnboardingShowedNow()) {
                        finishOnboardingFitbitConnection(authCode)
                    } else {
                        finishManageDeviceFitbitConnection(authCode)
                    }
                }
            }

            else -> launchScreenForURI(uri)
        }
    }

    private fun finishManageDeviceFitbitConnection(authCode: String) {
        // Pops back to mainFragment (kept, not inclusive) before opening device management, so
        // screens stacked above main are cleared.
        binding.mainNavHost.findNavController().navigate(
            R.id.fragmentManageDevice,
            ManageDeviceFragment.getFinishFitbitOAuthArgs(authCode),
            NavOptions.Builder().setPopUpTo(R.id.mainFragment, false).build()
        )
    }

    private fun finishOnboardingFitbitConnection(authCode: String) {
        binding.mainNavHost.findNavController().navigate(
            R.id.onboardingFragment,
            OnboardingFragment.getFinishFitbitOAuthArgs(authCode),
            NavOptions.Builder().setPopUpTo(R.id.mainFragment, false).build()
        )
    }

    // The deep link comes either as intent data or as a "link" extra.
    private fun checkDeepLink(intent: Intent) {
        // Intent data takes priority over the "link" extra; the extra string is parsed only when
        // data is null.
        val uri = intent.data ?: intent.extras?.getString("link")?.let { Uri.parse(it) }
        uri?.let { deepLinkKeeper.setDeepLinkUri(it) }
        // Only the extra is removed; intent.data stays, so a later check of this same intent would
        // find the data link again.
        intent.removeExtra("link")
    }

    /**
     * Routes by host, with an optional numeric first path segment. For example, host "friends"
     * with path "/42" calls showFriends(42), while "/abc" gives null and opens only the tab.
     * Unknown hosts fall back to the activity tab.
     */
    internal fun launchScreenForURI(data: Uri?) {
        data?.let {
            data.host?.let {
                when (it) {
                    "activity" -> showActivity()
                    "journal" -> showActivityDetails(date = Date())
                    "points" -> showPointsLog()
                    "newJournal" -> showNewsfeed()
                    "friends" -> {
                        val friendId = data.pathSegments
                            .firstOrNull()
                            ?.toLongOrNull()
                        showFriends(friendId)
                    }

                    "teams" -> {
                        val teamId = data.pathSegments
                            .firstOrNull()
                            ?.toLongOrNull()
                        showTeams(teamId)
                    }

                    "challenges" -> {
                        // A numeric id is passed to the view model, whose openCompetition event is
                        // observed in onResume and leads to showCompetition; without a numeric id
                        // the challenges list opens.
                        data.pathSegments
                            .firstOrNull()
                            ?.toLongOrNull()
                            ?.run(viewModel::openCompetition)
                            ?: showCompetitions()
                    }

                    "notices" -> showNotices()
                    "newsfeed" -> showNews()
                    "login" -> showAuthLink(data.getQueryParameter("key"))
                    "contact-support" -> {
                        // Logs only if a Koin global context exists; otherwise it skips the event
                        // and still opens support.
                        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_CONTACT_SUPPORT")
                        BeaconActivity.open(this)
                    }

                    else -> showActivity()
                }
            } ?: Timber.d("Uri without host??? ($data)")
        } ?: Timber.d("No data was found")
    }

    private fun showAuthLink(key: String?) {
        // A login link without a "key" parameter is ignored.
        key ?: return
        binding.mainNavHost.findNavController()
            .navigate(R.id.authLinkFragment, AuthLinkLauncher(key).launcher())
    }

    private fun showActivityDetails(date: Date) {
        val navController = binding.mainNavHost.findNavController()
        // The destination check avoids stacking a second copy of the same screen; the same guard
        // is used by the show methods below.
        if (navController.currentDestination?.id != R.id.fragmentActivityDetails) {
            navController.navigate(
                R.id.fragmentActivityDetails,
                ActivityDetailsLauncher(date).launcher()
            )
        }
    }

    private fun showNews() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentNews) {
            // Unlike showNewsfeed, this passes openFriendsNewsFeed so the News tab opens on the
            // friends feed.
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(
                    MainTab.News, bundleOf("openFriendsNewsFeed" to true)
                ).launcher()
            )
        }
    }

    private fun showFriends(openFriendId: Long? = null) {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentFriends) {
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.Groups).launcher()
            )
        }
        // Friend details are pushed even when the friends screen was already showing; the id is
        // sent as a String.
        if (openFriendId != null) {
            navController.navigate(
                R.id.fragmentFriendDetails,
                bundleOf("friendId" to openFriendId.toString())
            )
        }
    }

    private fun showActivity() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.activityTabFragment) {
            navController.navigate(R.id.action_global_to_mainFragment)
        }
    }

    private fun showCompetitions() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentChallenges) {
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.Challenges).launcher()
            )
        }
    }

    private fun showCompetition(id: Long) {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentChallenges) {
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.Challenges).launcher()
            )
        }
        // Challenge details are always pushed, whether or not the challenges tab had to be opened
        // first.
        navController.navigate(
            R.id.fragmentChallengeDetails,
            bundleOf("challengeId" to id)
        )
    }

    private fun showTeams(openTeamId: Long? = null) {
        val navController = binding.mainNavHost.findNavController()
        // Checks the friends destination, as showFriends does, so when that screen is already
        // showing the OPEN_TEAMS flag is not sent.
        if (navController.currentDestination?.id != R.id.fragmentFriends) {
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.Groups, bundleOf("OPEN_TEAMS" to true)).launcher()
            )
        }
        if (openTeamId != null) {
            // Unlike friendId, teamId is put into the bundle as a Long.
            navController.navigate(
                R.id.fragmentTeamDetails,
                bundleOf("teamId" to openTeamId)
            )
        }
    }

    private fun showNotices() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentNotifications) {
            // Opens notifications directly instead of going through the main fragment's tabs.
            navController.navigate(R.id.fragmentNotifications)
        }
    }

    private fun showPointsLog() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentPointsHistory) {
            navController.navigate(R.id.fragmentPointsHistory)
        }
    }

    private fun showNewsfeed() {
        val navController = binding.mainNavHost.findNavController()
        if (navController.currentDestination?.id != R.id.fragmentNews) {
            navController.navigate(
                R.id.action_global_to_mainFragment,
                MainLauncher(MainTab.News).launcher()
            )
        }
    }

    /**
     * The listener is called on each later insets pass with true while the IME inset is above
     * zero.
     */
    fun setOnKeyboardOpenListener(keyboardShowListener: KeyboardShowListener) {
        keyboardShowListeners.add(keyboardShowListener)
    }

    /**
     * Callers must remove their listener, since the set keeps a strong reference for the
     * activity's lifetime.
     */
    fun removeOnKeyboardOpenListener(keyboardShowListener: KeyboardShowListener) {
        keyboardShowListeners.remove(keyboardShowListener)
    }

}
