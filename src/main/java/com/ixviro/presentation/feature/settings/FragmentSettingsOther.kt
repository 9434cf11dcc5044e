/*
 * Shows the other-settings screen: it fills a step-goal row and four toggles from the view model's
 * user and sends toggle changes, unsubscribe and account deletion back to the view model. The user
 * LiveData drives every displayed value and is reloaded on each resume. An accountDeleted emission
 * moves the app to sign-in. Sending logs reads the connection log, reports it to analytics, then
 * offers the file to each mail client through one chooser, or falls back to a generic share when
 * no app handles mailto.
 */
package com.ixviro.presentation.feature.settings

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsOtherBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.extensions.formatThousand
import com.ixviro.presentation.utils.log.GoogleFitConnectionLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import java.net.URLConnection

class FragmentSettingsOther : BaseViewModelFragment<SettingsOtherViewModel>(R.layout.fragment_settings_other) {

    override val viewModel: SettingsOtherViewModel by viewModel()
    private val binding by viewBinding(FragmentSettingsOtherBinding::bind)
    /**
     * Resolved lazily from Koin. The logger supplies both the log File and a shareable Uri for the
     * same log.
     */
    private val googleFitConnectionLogger by KoinJavaComponent.inject(GoogleFitConnectionLogger::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Add click listeners for toggleable settings
        binding.switchViewComments.setOnCheckedChangeListener { isChecked ->
            viewModel.onAllowCommentsValueChanged(isChecked)
        }
        binding.switchViewAdminEmails.setOnCheckedChangeListener { isChecked ->
            viewModel.onAdministratorEmailsValueChanged(isChecked)
        }
        binding.switchViewWeeklyStatEmails.setOnCheckedChangeListener { isChecked ->
            viewModel.onStatsEmailsValueChanged(isChecked)
        }

        binding.switchViewMilestoneEmails.setOnCheckedChangeListener { isChecked ->
            viewModel.onMilestoneEmailsValueChanged(isChecked)
        }

        binding.btnUnsubscribeAllEmails.setOnClickListener {
            viewModel.onUnsubscribeAllClicked()
        }

        binding.btnDeleteAccount.setOnClickListener {
            showAccountDeletionDialog()
        }

        binding.btnSendLogs.setOnClickListener {
            onSendLogsClicked()
        }

        viewModel.user.observe(viewLifecycleOwner) { user ->
            val enforceGoal = user.isGoalEnforced

            // Update views with user data
            binding.btnStepGoal.setValue("${user.stepGoal.formatThousand()}")
            binding.btnStepGoal.setDescription(getString(if (enforceGoal) R.string.goal_set_by_your_administrator else R.string.step_goal_description))
            // An administrator-enforced goal makes the row inert: its click listener is cleared
            // and the chevron hidden. Otherwise the row opens the goal editor. The listener is
            // reassigned on every emission, so the latest enforcement state always wins.
            if (enforceGoal) {
                binding.btnStepGoal.setOnClickListener(null)
            } else {
                binding.btnStepGoal.setOnClickListener {
                    navigate(
                        FragmentSettingsOtherDirections.actionFragmentSettingsToFragmentSettingsSetStepGoal()
                    )
                }
            }
            binding.btnStepGoal.setChevronVisible(!enforceGoal)

            binding.switchViewComments.setIsChecked(user.allowComments)
            binding.switchViewAdminEmails.setIsChecked(user.administratorEmails)
            binding.switchViewWeeklyStatEmails.setIsChecked(user.statsEmails)
            binding.switchViewMilestoneEmails.setIsChecked(user.milestoneEmails)
        }

        viewModel.accountDeleted.observe(viewLifecycleOwner) {
            navigate(R.id.action_global_to_fragment_sign_in, true)
        }
    }

    /**
     * Reloads the user on every resume, so a goal changed in the step-goal editor shows up when
     * navigating back here.
     */
    override fun onResume() {
        super.onResume()

        // Refresh user data
        viewModel.updateUser()
    }

    private fun onSendLogsClicked() {
        // Does nothing until a user has loaded, since the analytics call needs its id and email.
        val user = viewModel.user.value ?: return
        // The file text is captured before logUserInfo runs, so the analytics payload holds only
        // what the log contained at that moment.
        val fileContent = googleFitConnectionLogger.getFile().readText()
        viewModel.analytic.actionSendLog(user.id, user.email, fileContent)
        googleFitConnectionLogger.logUserInfo(user)
        val fileUri = googleFitConnectionLogger.getFileUri()

        // This mailto intent is never started. It only serves to discover which installed
        // activities handle email.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", SUPPORT_LOG_EMAIL, null)).apply {
            putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)
        }

        val packageManager = requireActivity().packageManager
        val resInfo = packageManager.queryIntentActivities(emailIntent, 0)

        // One labeled send intent per installed mail client, each with the log attached
        val sendIntentList = ArrayList<LabeledIntent>()
        for (info in resInfo) {
            val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_LOG_EMAIL))
                putExtra(Intent.EXTRA_SUBJECT, SUBJECT_LOG_EMAIL)
                putExtra(Intent.EXTRA_STREAM, arrayListOf(fileUri))
            }

            sendIntentList.add(LabeledIntent(sendIntent, info.activityInfo.packageName, info.loadLabel(packageManager), info.icon))
        }

        if (sendIntentList.isEmpty()) {
            shareFile(fileUri)
        } else {
            // createChooser accepts a single primary intent. The last labeled intent is therefore
            // removed and used as the base, and the rest go in EXTRA_INITIAL_INTENTS, so each
            // client appears once. For example, with three mail apps the third becomes the primary
            // and the first two are extra entries.
            val chooserIntent = Intent.createChooser(sendIntentList.removeAt(sendIntentList.size - 1), "Send email with attachments...")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, sendIntentList.toTypedArray())
            startActivity(chooserIntent)
        }
    }

    /**
     * Fallback share carries only the attachment, with no recipient or subject. The MIME type is
     * guessed from a fixed .txt name rather than from the log's real file name.
     */
    private fun shareFile(fileUri: Uri) {
        ShareCompat.IntentBuilder(requireContext())
            .setStream(fileUri)
            .setType(URLConnection.guessContentTypeFromName("test.txt"))
            .startChooser()
    }

    private fun showAccountDeletionDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(true)
            setMessage(R.string.delete_account_dialog_body)
            // Deletion is only requested on explicit confirmation. Navigating away happens later,
            // through the accountDeleted observer.
            setPositiveButton(R.string.delete) { dialog, _ ->
                viewModel.onDeleteAccountClicked()
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    override fun onBottomInsetChanged(height: Int) {}

    companion object {
        /**
         * The same recipient is used both for the mailto discovery query and as EXTRA_EMAIL on
         * every send intent.
         */
        private const val SUPPORT_LOG_EMAIL = "support@stepsupport.example"
        private const val SUBJECT_LOG_EMAIL = "Android Connection Log"
    }
}
