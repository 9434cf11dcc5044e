/*
 * Settings screen that connects toggles, buttons and a goals list to SettingsOtherViewModel and
 * shows the user's current values. onViewCreated forwards each switch change to the view model and
 * observes `user`, `accountDeleted` and the `goals` flow, while onResume asks for a fresh user so
 * those observers redraw. The send-log path runs in order: onSendLogsClicked passes the user info
 * to the logger, reads the log file, reports it to analytics and checks it for permission phrases.
 * It then either shows an alert first or goes straight to sendLog, which falls back to shareFile
 * when no mail app matches.
 */
package com.ixviro.presentation.feature.settings.other

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams
import androidx.core.app.ShareCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.data.google_fit.GoogleFitConnectionLogger
import com.ixviro.databinding.FragmentSettingsOtherBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.ButtonWithDescriptionAndValue
import com.ixviro.presentation.feature.settings.setStep.FragmentSettingsSetStepLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.addBackgroundRipple
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.showAlert
import java.net.URLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import ru.ldralighieri.corbind.view.clicks

class FragmentSettingsOther :
    BaseViewModelFragment<SettingsOtherViewModel>(R.layout.fragment_settings_other) {
    override val viewModel: SettingsOtherViewModel by viewModel()
    private val binding: FragmentSettingsOtherBinding by viewBinding(FragmentSettingsOtherBinding::bind)
    /**
     * Injected through Koin's Java API; the send-log path uses its `logUserInfo`, `file` and
     * `fileUri` members.
     */
    private val googleFitConnectionLogger: GoogleFitConnectionLogger by inject(GoogleFitConnectionLogger::class.java)
    private val vGoals
        get() = binding.goals
    private val vUnits
        get() = binding.settingsOtherUnits

    private val vSendLog
        get() = binding.btnSendLogs

    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // Each switch listener forwards the new checked state unchanged; the user observer below
        // writes the stored values back into the same switches.
        binding.switchViewComments.setOnCheckedChangeListener {
            viewModel.onAllowCommentsValueChanged(
                it
            )
        }
        binding.switchViewAdminEmails.setOnCheckedChangeListener {
            viewModel.onAdministratorEmailsValueChanged(
                it
            )
        }
        binding.switchViewWeeklyStatEmails.setOnCheckedChangeListener {
            viewModel.onStatsEmailsValueChanged(
                it
            )
        }
        binding.switchViewMilestoneEmails.setOnCheckedChangeListener {
            viewModel.onMilestoneEmailsValueChanged(
                it
            )
        }
        binding.btnUnsubscribeAllEmails.setOnClickListener { viewModel.onUnsubscribeAllClicked() }
        binding.btnDeleteAccount.setOnClickListener { showAccountDeletionDialog() }
        // debounce(500) emits a click only after 500 ms pass with no further click, so a burst of
        // taps yields one log send; collection is tied to the view lifecycle.
        vSendLog.clicks()
            .debounce(500)
            .onEach { onSendLogsClicked() }
            .launchWhenStarted(viewLifecycleOwner)

        vUnits.setOnClickListener {
            navigate(
                NavigationCommand.NavigateTo(
                    Screen(R.id.fragmentUnitsSettings)
                )
            )
        }

        // Every user emission overwrites all four switches and the units label: metricSystem true
        // shows the metric string, false shows the imperial one.
        viewModel.user.observe(viewLifecycleOwner) {
            binding.switchViewComments.setIsChecked(it.allowComments)
            binding.switchViewAdminEmails.setIsChecked(it.administratorEmails)
            binding.switchViewWeeklyStatEmails.setIsChecked(it.statsEmails)
            binding.switchViewMilestoneEmails.setIsChecked(it.milestoneEmails)
            val metricSystemText = getString(
                when (it.metricSystem) {
                    true -> R.string.metric
                    false -> R.string.imperial
                }
            )
            vUnits.setValue(metricSystemText)
        }
        // clearBackStack = true removes this screen from the back stack before sign-in is shown.
        viewModel.accountDeleted.observe(viewLifecycleOwner) {
            viewModel.navigate(
                NavigationCommand.NavigateTo(
                    screen = Screen(R.id.action_global_to_fragment_sign_in),
                    clearBackStack = true
                )
            )
        }
        // Each goals emission rebuilds the whole goal list through setGoals.
        viewModel.goals.onEach { setGoals(it) }.launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Bottom inset changes are ignored on this screen.
     */
    override fun onBottomInsetChanged(height: Int) = Unit

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the units and step-goal screens, so the
        // user observer gets fresh values.
        viewModel.updateUser()
    }

    private fun onSendLogsClicked() {
        // With no user loaded yet, the click does nothing.
        val userInfo = viewModel.user.value ?: return

        // Called before the file is read.
        googleFitConnectionLogger.logUserInfo(userInfo)
        // The read is tried twice. If both attempts throw, fileContent is "", so both permission
        // checks below pass and sendLog runs with no alert. CancellationException is rethrown, not
        // swallowed.
        val fileContent = try {
            googleFitConnectionLogger.file.readText()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        } ?: try {
            googleFitConnectionLogger.file.readText()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        } ?: ""

        viewModel.analytic.actionSendLog(
            userId = userInfo.id,
            userEmail = userInfo.email,
            text = fileContent
        )

        // Case-insensitive search for the logger's phrase; if the phrase is absent, the permission
        // counts as granted.
        val isActivitiesPermitted =
            !fileContent.contains("Android activity permissions not granted", ignoreCase = true)
        val isOAuthPermitted =
            !fileContent.contains("OAuth permissions not granted", ignoreCase = true)

        if (!isActivitiesPermitted || !isOAuthPermitted) {
            // Only activity missing gives just the activity text. Only OAuth missing gives "\n"
            // followed by the OAuth text. Both missing gives activity text, newline, then OAuth
            // text. The negative button still sends the log.
            val text = buildString {
                if (!isActivitiesPermitted) {
                    append(getString(R.string.activity_permission_text))
                }
                if (!isOAuthPermitted) {
                    append('\n')
                    append(getString(R.string.oauth_permission_text))
                }
            }
            requireActivity().showAlert(
                text = text,
                positiveButtonText = getString(R.string.ok),
                negativeButtonText = getString(R.string.send_log_not_helped),
                onNegativeButtonClick = { sendLog() },
            )
        } else {
            sendLog()
        }
    }

    // Offers every mail app an intent with the log attached; falls back to a plain share when none exists.
    private fun sendLog() {
        val logFileUri = googleFitConnectionLogger.fileUri

        // This mailto intent is used only to find the mail apps through queryIntentActivities; the
        // intents that are launched are built per app below.
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", SUPPORT_LOG_EMAIL, null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)
        val pm = requireActivity().packageManager
        val resInfo = pm.queryIntentActivities(emailIntent, 0)
        val intentList: MutableList<LabeledIntent> = ArrayList()
        for (resolveInfo in resInfo) {
            // Each intent is explicit, targeting one resolved activity by package and class name.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                component = ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_LOG_EMAIL))
                putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)
                // ACTION_SEND_MULTIPLE reads EXTRA_STREAM as a list, so the single URI is wrapped
                // in an ArrayList.
                putExtra(Intent.EXTRA_STREAM, arrayListOf(logFileUri))
            }
            // LabeledIntent carries the app's label and icon so the chooser shows each mail app by
            // name.
            intentList.add(
                LabeledIntent(
                    intent, resolveInfo.activityInfo.packageName,
                    resolveInfo.loadLabel(pm), resolveInfo.icon
                )
            )
        }
        if (intentList.isEmpty()) {
            shareFile(logFileUri)
        } else {
            // The last intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS. With three mail apps, the third is the main target and the
            // first two are extra entries.
            val chooser = Intent.createChooser(
                intentList.removeAt(intentList.size - 1),
                "Send email with attachments..."
            )
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            startActivity(chooser)
        }
    }

    /**
     * The MIME type comes from a fixed ".txt" name, not from the URI, so the stream is always
     * offered as text.
     */
    private fun shareFile(fileUri: Uri) {
        ShareCompat.IntentBuilder(requireContext())
            .setStream(fileUri)
            .setType(URLConnection.guessContentTypeFromName("test.txt"))
            .startChooser()
    }

    /**
     * Deletion is requested only from the positive button; the result arrives through the
     * accountDeleted observer.
     */
    private fun showAccountDeletionDialog() {
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(requireContext())
        builder.setCancelable(true)
        builder.setMessage(R.string.delete_account_dialog_body)
        builder.setPositiveButton(R.string.delete) { dialog: DialogInterface, _: Int ->
            viewModel.onDeleteAccountClicked()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.create().show()
    }

    private fun setGoals(goals: List<FragmentSettingsOtherGoalDvo>) {
        // Clearing first keeps repeated emissions from stacking duplicate rows.
        vGoals.removeAllViews()
        goals.forEach { goal ->
            val view = ButtonWithDescriptionAndValue(requireContext()).apply {
                // Rows are created in code, so each gets a freshly generated id.
                id = View.generateViewId()
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                addBackgroundRipple()
                setTitle(getString(goal.titleRes))
                setDescription(goal.description?.get(requireContext()))
                setValue(goal.value.toString(requireContext()))
                // Enforced goals get their click listener cleared and the chevron hidden. Other
                // goals open the step-goal screen with their metricType.
                if (goal.isGoalEnforced) setOnClickListener(null) else setOnClickListener {
                    navigate(
                        NavigationCommand.NavigateTo(
                            Screen(
                                R.id.fragmentSettingsSetStepGoal,
                                FragmentSettingsSetStepLauncher(metricType = goal.metricType)
                            )
                        )
                    )
                }
                setChevronVisible(goal.isGoalEnforced.not())
            }
            vGoals.addView(view)
        }
    }

    companion object {
        /**
         * Used both as the mailto address for finding mail apps and as EXTRA_EMAIL in every
         * launched intent.
         */
        private const val SUPPORT_LOG_EMAIL: String = "support@mail.example"
        private const val SUBJECT_LOG_EMAIL: String = "Android Connection Log"
    }
}
