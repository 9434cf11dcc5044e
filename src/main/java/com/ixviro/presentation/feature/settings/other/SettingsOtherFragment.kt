/*
 * Drives the "other" settings screen: the comment and email switches report changes to the view
 * model, while the units and goal rows open other screens. The view model's user LiveData sets the
 * switch states and the unit label, and its goals flow rebuilds the goal rows on every emission
 * while the view is started. Account deletion goes through a confirmation dialog, and its result
 * comes back through the accountDeleted observer, which moves to sign-in. Sending logs reads the
 * connection log file and reports it to analytics. It may warn about missing permissions first,
 * then offers email apps with the file attached, or a generic share sheet if there are none.
 */
package com.ixviro.presentation.feature.settings.other

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ShareCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.data.sync.googleFit.GoogleFitConnectionLogger
import com.ixviro.databinding.FragmentSettingsOtherBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.ButtonWithDescriptionAndValue
import com.ixviro.presentation.custom.widget.UnderlinedTextView
import com.ixviro.presentation.feature.auth.`in`.SignInLauncher
import com.ixviro.presentation.feature.settings.setStep.SettingsSetStepLauncher
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.addBackgroundRipple
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.showAlert
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import ru.ldralighieri.corbind.view.clicks
import timber.log.Timber
import java.net.URLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach

class SettingsOtherFragment : BaseViewModelFragment<SettingsOtherViewModel>(R.layout.fragment_settings_other) {

    private val binding by viewBinding(FragmentSettingsOtherBinding::bind)

    companion object {
        private const val SUPPORT_LOG_EMAIL = "logs@support.example"
        private const val SUBJECT_LOG_EMAIL = "Android Connection Log"
    }

    override val viewModel: SettingsOtherViewModel by viewModel()
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)
    private val googleFitConnectionLogger: GoogleFitConnectionLogger by KoinJavaComponent.inject(GoogleFitConnectionLogger::class.java)

    /**
     * These getters read binding on each access, so they always point at the current view's
     * widgets rather than holding onto a stale one.
     */
    private val vSendLog: UnderlinedTextView get() = binding.btnSendLogs
    private val vGoals: LinearLayoutCompat get() = binding.goals
    private val vUnits: ButtonWithDescriptionAndValue get() = binding.settingsOtherUnits

    override fun showProgress() {
        progressDialogDelegate.showProgress()
    }

    override fun hideProgress() {
        progressDialogDelegate.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnBack.setOnClickListener { findNavController().navigateUp() }

            switchViewComments.setOnCheckedChangeListener { viewModel.onAllowCommentsValueChanged(it) }
            switchViewAdminEmails.setOnCheckedChangeListener { viewModel.onAdministratorEmailsValueChanged(it) }
            switchViewWeeklyStatEmails.setOnCheckedChangeListener { viewModel.onStatsEmailsValueChanged(it) }
            switchViewMilestoneEmails.setOnCheckedChangeListener { viewModel.onMilestoneEmailsValueChanged(it) }

            btnUnsubscribeAllEmails.setOnClickListener {
                viewModel.onUnsubscribeAllClicked()
            }

            btnDeleteAccount.setOnClickListener {
                showAccountDeletionDialog()
            }

            // Debounce delays handling until taps have been quiet for 500 ms, so a burst of taps
            // sends the log once, half a second after the last tap; collection is tied to the view
            // lifecycle.
            vSendLog
                .clicks()
                .debounce(500)
                .onEach { onSendLogsClicked() }
                .launchWhenStarted(viewLifecycleOwner)
            vUnits.setOnClickListener {
                navigate(
                    NavigationCommand.NavigateTo(Screen(R.id.fragmentUnitsSettings))
                )
            }
        }
        with(viewModel) {
            user.observe(viewLifecycleOwner) { user ->
                binding.switchViewComments.setIsChecked(user.allowComments)
                binding.switchViewAdminEmails.setIsChecked(user.administratorEmails)
                binding.switchViewWeeklyStatEmails.setIsChecked(user.statsEmails)
                binding.switchViewMilestoneEmails.setIsChecked(user.milestoneEmails)
                // For example, metricSystem true shows the metric label and false shows the
                // imperial label.
                val unit = if (user.metricSystem) R.string.metric else R.string.imperial
                vUnits.setValue(getString(unit))
            }

            accountDeleted.observe(viewLifecycleOwner) {
                navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentSignIn, SignInLauncher()), true))
            }
            // Each emission replaces the whole goal list; see setGoals.
            goals.onEach {
                setGoals(it)
            }.launchWhenStarted(viewLifecycleOwner)
        }
    }

    private fun onSendLogsClicked() {
        // Nothing happens until the user has loaded: no logging, no analytics, no email.
        val user = viewModel.user.value ?: return
        // User info is logged before the file is read below.
        googleFitConnectionLogger.logUserInfo(user)

        // A failed read of the log file is retried once before falling back to an empty log
        val string = try {
            googleFitConnectionLogger.getFile().readText()
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown so it still propagates; any other failure is
            // logged and treated as a failed read.
            if (e is CancellationException) throw e
            Timber.e(e)
            null
        } ?: try {
            googleFitConnectionLogger.getFile().readText()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(e)
            null
        } ?: ""

        // The log text goes to analytics even when both reads failed and it is empty.
        viewModel.analytic.actionSendLog(
            user.id, user.email, string
        )

        // Both checks ignore case; either match switches to the warning path instead of sending at
        // once.
        val attachmentNotAccepted = string.contains("Android activity permissions not granted", true)
        val oauthNotAccepted = string.contains("OAuth permissions not granted", true)

        // When either permission is missing, the log is sent only if the user picks the "not
        // helped" button. The OK button just closes the alert.
        if (attachmentNotAccepted || oauthNotAccepted) {
            //Ask user to confirm if app does not have all permissions
            val messageBuilder = StringBuilder()
            if (attachmentNotAccepted) {
                messageBuilder.apply {
                    append(getString(R.string.activity_permission_text))
                }
            }
            if (oauthNotAccepted) {
                messageBuilder.apply {
                    // The newline is added even when the activity text is absent, so an OAuth-only
                    // message starts with a line break.
                    append('\n')
                    append(getString(R.string.oauth_permission_text))
                }
            }

            requireActivity().showAlert(
                message = messageBuilder.toString(),
                positive = getString(R.string.ok),
                negative = getString(R.string.send_log_not_helped),
                negativeCallback = { sendLog() }
            )
        } else {
            sendLog()
        }
    }

    private fun sendLog() {

        val uri = googleFitConnectionLogger.getFileUri()

        // This mailto intent is never started; it only serves to ask the package manager which
        // apps handle email.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", SUPPORT_LOG_EMAIL, null))

        intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)

        val packageManager = requireActivity().packageManager
        // Flags 0 means no extra filtering of the resolved activities.
        val listOfAppWhichCanSendText = packageManager.queryIntentActivities(
            intent, 0
        )

        val listOfIntents = mutableListOf<LabeledIntent>()
        for (resolveInfo in listOfAppWhichCanSendText) {
            // Each resolved app gets an explicit-component intent, so choosing it opens that app
            // directly with the attachment. SEND_MULTIPLE takes the stream as a list, hence the
            // single-element list around the uri.
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                component = ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
                putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_LOG_EMAIL))
                putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)
                putExtra(Intent.EXTRA_STREAM, arrayListOf(uri))
            }
            // Wrapping in LabeledIntent keeps each app's own label and icon in the chooser.
            listOfIntents.add(
                LabeledIntent(
                    emailIntent,
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.loadLabel(packageManager),
                    resolveInfo.icon
                )
            )
        }

        // No app handled mailto, so the file is offered to any app that accepts a stream.
        if (listOfIntents.isEmpty()) {
            // Show standard share file screen
            shareFile(uri)
        } else {
            // Show screen with filtered application, which can send attachment via email
            val chooserIntent = Intent.createChooser(
                listOfIntents.removeAt(listOfIntents.size - 1), "Send email with attachments..."
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, listOfIntents.toTypedArray()
            )
            startActivity(chooserIntent)
        }
    }

    private fun shareFile(uri: Uri?) {

        // The MIME type comes from the fixed name "test.txt", not the real file name, so it is
        // always the type the JDK maps to .txt.
        val mimeType =
            URLConnection.guessContentTypeFromName("test.txt")

        val builder: ShareCompat.IntentBuilder = ShareCompat.IntentBuilder(requireContext())

        // The uri is passed through as is, including null, along with that text type.
        builder.setStream(uri)
            .setType(mimeType)
            .startChooser()
    }

    private fun showAccountDeletionDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // Cancelable lets back or an outside tap close the dialog without deleting.
        builder.setCancelable(true)
        builder.setMessage(R.string.delete_account_dialog_body)
        // Only this button starts deletion; the dialog closes right away and navigation waits for
        // accountDeleted.
        builder.setPositiveButton(R.string.delete) { dialogInterface, i ->
            viewModel.onDeleteAccountClicked()
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun setGoals(goals: List<SettingsOtherGoalDvo>) {
        // Clearing first prevents rows from piling up when the flow emits again.
        vGoals.removeAllViews()
        goals.forEach { dvo ->
            val context = requireContext()
            val view = ButtonWithDescriptionAndValue(context)
            // A generated id gives each dynamically created row a unique id.
            view.id = View.generateViewId()
            view.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            view.addBackgroundRipple()
            view.title = getString(dvo.getTitleRes())
            // The description is optional and resolved against the context; the value is formatted
            // with the same context.
            view.description = dvo.description?.get(context)
            view.setValue(dvo.value.toString(context))
            // Enforced goals get no navigation, and the chevron below is hidden for them, so these
            // rows do not advertise editing.
            if (dvo.isGoalEnforced) {
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener {
                    navigate(
                        NavigationCommand.NavigateTo(
                            Screen(R.id.fragmentSettingsSetStepGoal, SettingsSetStepLauncher(dvo.metricType))
                        )
                    )
                }
            }
            view.isChevronVisible = !dvo.isGoalEnforced

            // Rows are appended in list order, so the screen keeps the view model's goal order.
            vGoals.addView(view)
        }
    }
}
