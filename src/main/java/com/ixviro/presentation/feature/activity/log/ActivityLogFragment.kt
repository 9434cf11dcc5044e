/*
 * Shows a scrollable, pull-to-refresh list of day entries from the view model's
 * activityLogDetails, and loads more pages when the user scrolls to the end. A month header above
 * the list follows the first visible item. Taps on entries open the details, comments or calendar
 * screens. When the details or comments screens post a result saying a day changed, the fragment
 * asks the view model to update that date. lastClickedDate is set when comments are opened and is
 * used up in onResume, so the commented day is refreshed again on return.
 */
package com.ixviro.presentation.feature.activity.log

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentActivityLogBinding
import com.ixviro.domain.model.DayData
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.details.ActivityDetailsLauncher
import com.ixviro.presentation.feature.comments.NewsCommentsFragment
import com.ixviro.presentation.feature.comments.UserCommentable
import com.ixviro.presentation.feature.dialog.picker.CalendarDialogFragment
import com.ixviro.presentation.feature.dialog.picker.CalendarLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.setEndTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import java.util.Calendar
import java.util.Date

/**
 * The base class's progress hooks are mapped onto the swipe-refresh spinner, so every load the
 * base shows appears as that spinner.
 */
class ActivityLogFragment : BaseViewModelFragment<ActivityLogViewModel>(R.layout.fragment_activity_log) {

    override val viewModel: ActivityLogViewModel by viewModel()

    private val binding by viewBinding(FragmentActivityLogBinding::bind)

    private val vSwipeRefreshLayout
        get() = binding.activityLogSwipeRefreshLayout

    private lateinit var activityLogTextFactory: ActivityLogTextFactory
    /**
     * Set only by openComments and cleared in onResume after one update; null means there is no
     * pending day to refresh.
     */
    private var lastClickedDate: Date? = null

    /**
     * Created in onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: ActivityLogAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed and handles back only while the fragment is started.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // The empty bundle carries no data; the fact that the result was posted is
                        // the signal to the listener.
                        setFragmentResult(ACTIVITY_LOG_DETAILS_RESULT, Bundle())
                        navigateBack()
                    }
                }
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        activityLogTextFactory = ActivityLogTextFactory(context)
        adapter = ActivityLogAdapter(
            activityLogText = activityLogTextFactory,
            onImageClicked = ::openImage,
            itemClickListener = ::navigateToActivityDetailsFragment,
            commentClickListener = ::openComments
        )

        with(binding) {
            // ---------- recyclerView ----------
            val manager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = manager

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var prevPos: Int = -1

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstVisible = manager.findFirstVisibleItemPosition()
                    if (firstVisible == prevPos) return

                    // Берём актуальный список из ListAdapter
                    val items = adapter.currentList
                    // getOrNull gives null for NO_POSITION (-1) or an index past the list, and a
                    // null month also leaves the header text unchanged.
                    val item = items.getOrNull(firstVisible)

                    item?.month?.let { newHeader ->
                        header.text = newHeader
                    }
                }
            })

            btnBack.setOnClickListener {
                setFragmentResult(ACTIVITY_LOG_DETAILS_RESULT, Bundle())
                navigateBack()
            }
            buttonCalendar.setOnClickListener {
                navigateToCalendar()
            }
            recyclerView.adapter = adapter
            bAddNew.setOnClickListener {
                navigateToEmptyActivityDetailsFragment()
            }
        }

        vSwipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        // Loads the next page once the list is scrolled down to its end
        binding.recyclerView
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Records the direction of the latest scroll delta. For example, a downward fling
                // ends with a positive dy and the list then settles at the bottom, where
                // canScrollVertically(1) is false, so load runs. A final upward nudge sets this to
                // false, so no load happens.
                var isScrolledDown = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val canScrollDown = recyclerView.canScrollVertically(1)
                    if (!canScrollDown && isScrolledDown) {
                        viewModel.load()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isScrolledDown = dy > 0
                }
            })

        viewModel.activityLogDetails.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Follows the map's own iteration order; the adapter shows entries in exactly that
            // order.
            val list = data.dayData.values.toList()

            adapter.submitList(list)
        }

        // Registered on the activity's fragment manager, not the child manager, so results posted
        // at activity level reach this screen. The non-null assertion throws if the bundle has no
        // "LAUNCHER" entry.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ACTIVITY_DETAILS_UPDATED",
            viewLifecycleOwner,
        ) { _: String, bundle: Bundle ->
            val value = bundle.getParcelable<ActivityDetailsLauncher>("LAUNCHER")!!
            viewModel.update(value.date)
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "COMMENTS_UPDATED",
            viewLifecycleOwner
        ) { _: String, bundle: Bundle ->
            val value = bundle.getSerializable("value_arg") as UserCommentable
            viewModel.update(value.date)
        }
    }

    override fun showProgress() {
        vSwipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        vSwipeRefreshLayout.isRefreshing = false
    }

    internal fun navigateToActivityDetailsFragment(dayData: DayData) {
        // A day without dataDate opens the details screen for the current date.
        navigate(R.id.fragmentActivityDetails, ActivityDetailsLauncher(dayData.dataDate ?: Date(), "activity_log").launcher(), true)
    }

    private fun navigateToEmptyActivityDetailsFragment() {
        navigate(R.id.fragmentActivityDetails, ActivityDetailsLauncher(Date(), "activity_log").launcher(), true)
    }

    private fun navigateToCalendar() {
        val user = viewModel.user.value
        // The calendar spans from the user's inceptionDate, or from now if no user is loaded yet,
        // to the end time of today that setEndTime produces.
        val startDay = user?.inceptionDate ?: Date()
        val from = CalendarDialogFragment.From.ActivityLogFragment
        navigate(
            R.id.dialogCalendar,
            CalendarLauncher(
                from = from,
                startDate = startDay,
                endDate = Calendar.getInstance().setEndTime().time,
                selectedDate = Date()
            ).launcher(),
            true
        )
    }

    internal fun openComments(dayData: DayData) {
        // If the view model returns no commentable user for the day, the method returns without
        // navigating and leaves lastClickedDate untouched.
        val user: UserCommentable = viewModel.getCurrentUser(dayData) ?: return
        lastClickedDate = user.date

        navigate(
            R.id.fragmentNewsComments,
            NewsCommentsFragment.getBundle(user),
            true
        )
    }

    // ---------- lifecycle ----------
    override fun onResume() {
        super.onResume()
        // The event is logged on every resume; it is skipped when no Koin global context exists.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_ACTIVITY_LOG")
        // Refreshes the day opened in comments once, then clears the field so later resumes do not
        // repeat the update.
        lastClickedDate?.let {
            viewModel.update(it)
            lastClickedDate = null
        }
    }

    companion object {

        /**
         * Key under which the empty back-navigation result is posted.
         */
        const val ACTIVITY_LOG_DETAILS_RESULT: String = "ACTIVITY_LOG_DETAILS_RESULT"
    }

}
