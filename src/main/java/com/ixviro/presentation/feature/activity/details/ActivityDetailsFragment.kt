/*
 * Shows one day's activity for the date carried by the launcher. It binds the view model's
 * LiveData (details, visibility, user, photo loading) to a recycler adapter and to the add panel.
 * Taps on metrics, photo, blog, calendar and delete lead through resolveMetric and the navigate
 * helpers to other screens. Their answers come back through fragment result listeners and are
 * passed on to the view model. Leaving, by the button or by system back, first posts a result
 * under ACTIVITY_DETAILS_UPDATED and then returns to the activity log when it is on the back
 * stack.
 */
package com.ixviro.presentation.feature.activity.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentActivityDetailsBinding
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.details.AddActivityDetailsType
import com.ixviro.presentation.feature.activity.AddNumberStrings
import com.ixviro.presentation.feature.activity.add.blog.ActivityBlogLauncher
import com.ixviro.presentation.feature.activity.add.exercise.AddExerciseActivityFragment
import com.ixviro.presentation.feature.activity.add.number.AddNumberFragment
import com.ixviro.presentation.feature.activity.log.ActivityLogTextFactory
import com.ixviro.presentation.feature.dialog.picker.CalendarDialogFragment
import com.ixviro.presentation.feature.dialog.picker.CalendarLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.navigateSafe
import com.ixviro.presentation.utils.format.DateFormat
import com.ixviro.presentation.utils.launcher.TakePictureActivityResultLauncher
import com.ixviro.presentation.utils.setEndTime
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date

class ActivityDetailsFragment : BaseViewModelFragment<ActivityDetailsViewModel>(
    R.layout.fragment_activity_details,
) {

    companion object {
        /**
         * Request key of the result this screen sets on the activity's supportFragmentManager when
         * it leaves; the payload is this fragment's own arguments.
         */
        const val ACTIVITY_DETAILS_UPDATED = "ACTIVITY_DETAILS_UPDATED"
    }

    /**
     * The view model gets the launcher as a Koin parameter; the launcher is a getter, so
     * getLauncher() runs again on every access instead of being cached.
     */
    override val viewModel: ActivityDetailsViewModel by viewModel { parametersOf(launcher) }
    private val launcher: ActivityDetailsLauncher get() = getLauncher()

    private lateinit var activityLogTextFactory: ActivityLogTextFactory

    private lateinit var takePictureActivityResultLauncher: TakePictureActivityResultLauncher

    private lateinit var photoChooserDialog: PhotoChooserDialog

    private lateinit var adapter: ActivityDetailsRecyclerAdapter

    private val binding: FragmentActivityDetailsBinding by viewBinding(FragmentActivityDetailsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; being enabled, it sends system back presses to the same
        // navigateBack as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These helpers are built in onCreate so that onViewCreated can attach listeners to them
        // and hand them to the views.
        activityLogTextFactory = ActivityLogTextFactory(requireContext())
        takePictureActivityResultLauncher = TakePictureActivityResultLauncher(this)
        photoChooserDialog = PhotoChooserDialogFactory(
            context = requireContext()
        ).getActivityDetails(takePictureActivityResultLauncher, viewModel::onRemovePhotoClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The metric-system flag falls back to false when no current user is loaded yet; the user
        // observer below corrects it through updateUserMetricSystem.
        adapter = ActivityDetailsRecyclerAdapter(
            AddNumberStrings(requireContext(), viewModel.currentUser?.metricSystem ?: false, get()),
            { navigateToActivityBlog() },
            { showPhotoChooser() },
            { showDeleteActivityDialog(it) { viewModel.onDeleteClicked(it) } },
            { resolveMetric(it.metricType) },
        )

        binding.rvDetails.adapter = adapter

        // The captured picture's file goes to the view model; progress while it is handled arrives
        // through photoIsLoading.
        takePictureActivityResultLauncher.setListener {

            viewModel.updateImage(it.file)
        }

        binding.addActivityDetailsPanel.setListener(::onClick)

        binding.activityDetailsVisibility.setListener(viewModel::onVisibilityChanged)

        binding.btnBack.setOnClickListener { navigateBack() }

        binding.buttonCalendar.setOnClickListener { navigateToCalendar() }

        viewModel.details.observe(viewLifecycleOwner) { adapter.setData(it) }

        // A null visibility is skipped, so the widget keeps whatever state it last showed.
        viewModel.visibility.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.activityDetailsVisibility.set(it)
            }
        }

        // The header and the back title both come from launcher.date, so they always describe the
        // same day.
        binding.header.text = DateFormat.getDayMonthFormat().format(launcher.date)
        binding.btnBack.setTitle(activityLogTextFactory.getDayOfWeek(launcher.date))

        viewModel.user.observe(viewLifecycleOwner) {
            // A null user leaves the panel permissions and the adapter's metric system as they
            // were.
            if (it != null) {
                binding.addActivityDetailsPanel.setAllowed(it)
                adapter.updateUserMetricSystem(it.metricSystem)
            }
        }

        viewModel.photoIsLoading.observe(viewLifecycleOwner) {
            // One loading flag drives both the adapter and the panel, so the two photo entry
            // points stay in step.
            adapter.setPhotoIsLoading(it)
            binding.addActivityDetailsPanel.setPhotoIsLoading(it)
        }

        // These request and bundle keys must match exactly the strings used by the screens that
        // send the results.
        setFragmentResultListener("add_number_fragment_result") { requestKey, bundle ->
            val result = bundle.getSerializable("user_day_Activity") as MetricActivity
            viewModel.addMetricValue(result)
        }

        setFragmentResultListener("activity_blog_fragmnet_result") { requestKey, bundle ->
            val text = bundle.getString("arg_text", "")

            viewModel.updateBlog(text)
        }
    }

    private fun showPhotoChooser() {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_PHOTO")
        // The flag is true only when the day's blog exists and has a non-empty image; a null blog,
        // a null image or an empty image all give false.
        photoChooserDialog.show(viewModel.userDayActivityList?.userBlog?.getImage()?.isEmpty() == false)
    }

    private fun onClick(type: AddActivityDetailsType) {
        // Metric types go to resolveMetric and Photo opens the chooser; any other type is ignored.
        if (type is AddActivityDetailsType.Metric) {
            resolveMetric(type.metricType)
        } else if (type == AddActivityDetailsType.Photo) {
            showPhotoChooser()
        }
    }

    override fun navigateBack(command: NavigationCommand.Back): Boolean {
        // The result is set before navigating, so a listener on the previous screen receives it
        // when it resumes.
        requireActivity().supportFragmentManager.setFragmentResult(ACTIVITY_DETAILS_UPDATED, requireArguments())
        // Return to the activity log if it is on the back stack, otherwise go back normally
        return try {
            // getBackStackEntry throws IllegalArgumentException when no entry has that id, and the
            // catch then falls back to ordinary back navigation.
            findNavController().getBackStackEntry(R.id.fragmentActivityLog)
            navigateBackTo(NavigationCommand.BackTo(R.id.fragmentActivityLog))
        } catch (e: IllegalArgumentException) {
            super.navigateBack(command)
        }
    }

    private fun resolveMetric(type: MetricType) {
        return when (type) {
            // Exercise has its own screen, and every other MetricType opens number entry.
            MetricType.Exercise -> navigateToExerciseActivity()
            else -> navigateToAddNumberFragment(type)
        }
    }

    private fun navigateToExerciseActivity() {
        val args = AddExerciseActivityFragment.getBundle(launcher.date)
        navigate(
            R.id.fragmentActivityAddExerciseActivity,
            args,
            true
        )
    }

    private fun navigateToAddNumberFragment(metricType: MetricType) {
        // The open is logged before the null check, so it is recorded even when the day's data is
        // not loaded and the navigation is skipped.
        val mLaunch = viewModel.logAddNumberOpen(metricType)
        val userDayActivity = viewModel.userDayActivityList ?: return
        val date = launcher.date
        val userMetric = userDayActivity.getUserMetric(metricType)

        val args = AddNumberFragment.getBundle(userMetric, date, mLaunch)
        navigate(
            R.id.fragmentActivityAddNumber,
            args,
            true
        )
    }

    private fun navigateToActivityBlog() {
        // Does nothing until both the day's data and its blog are loaded.
        val userDayActivity = viewModel.userDayActivityList ?: return
        val userBlog = userDayActivity.userBlog ?: return
        navigate(
            R.id.action_fragmentActivityDetails_to_fragmentActivityBlog,
            launcher(ActivityBlogLauncher(userBlog.blog)),
        )
    }

    private fun navigateToCalendar() {
        val view = CalendarDialogFragment.From.ActivityDetailsFragment
        // The calendar runs from the user's inception date (or now, if no user is loaded) to the
        // current day adjusted by setEndTime, with the launcher's date selected; the local named
        // startDate is passed as endDate.
        val inceptionDate = viewModel.user.value?.inceptionDate ?: Date()
        val controller = findNavController(true)
        val startDate = Calendar.getInstance().setEndTime().time
        val availableDate = launcher.date
        controller.navigateSafe(
            R.id.action_fragmentActivityDetails_to_dialogCalendar,
            launcher(
                CalendarLauncher(
                    from = view,
                    startDate = inceptionDate,
                    endDate = startDate,
                    selectedDate = availableDate
                )
            )
        )
    }

    override fun showProgress() {
        // Shows the included progress layout over the content.
        binding.activityDetailsProgress.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // GONE also takes the progress layout out of the layout pass, not just out of sight.
        binding.activityDetailsProgress.root.visibility = View.GONE
    }
}
