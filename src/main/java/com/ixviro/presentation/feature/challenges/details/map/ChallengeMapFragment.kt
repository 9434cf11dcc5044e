/*
 * Shows a challenge's route on a Mapbox map, with a marker for the pacer, each participant and
 * each milestone, placed by how far along the route their step count reaches. Data comes from the
 * parent fragment's ChallengeDetailsViewModel, and each emission and each finished style load
 * rebuilds the markers, the route line and the sorted positions list from scratch. The map and its
 * style arrive asynchronously, so the drawing and camera methods repost themselves to the map view
 * until both are ready. Avatar and pacer images arrive later still, through Picasso targets. The
 * prev and next buttons step through positions, center the camera on the chosen pointer and open
 * its marker's info window, which getInfoView builds, and the last camera position is kept in the
 * view model across pause and style reload.
 */
package com.ixviro.presentation.feature.challenges.details.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.annotations.PolylineOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.ixviro.R
import com.ixviro.databinding.FragmentChallengeMapBinding
import com.ixviro.databinding.MapViewInfoWindowBinding
import com.ixviro.databinding.MapViewMilestoneBinding
import com.ixviro.domain.model.response.CompetitionFullData
import com.ixviro.domain.model.response.CompetitionMilestone
import com.ixviro.domain.model.response.CompetitionUserData
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsListener
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.picasso.CircleTransform
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import net.mastrgamr.mbmapboxutils.SphericalUtil
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * MapView lifecycle calls are forwarded from the matching fragment callbacks. onCreate runs in
 * onViewCreated before initViews calls getMapAsync, and onDestroy runs before the binding is
 * dropped.
 */
class ChallengeMapFragment : Fragment(R.layout.fragment_challenge_map) {

    companion object {
        /**
         * Avatar side in pixels after scaling. The icon canvas adds USER_IMAGE_BORDER_SIZE on
         * every side, so 80 + 4 * 2 gives an 88 × 88 icon.
         */
        private const val USER_IMAGE_SIZE_PX = 80
        private const val USER_IMAGE_BORDER_SIZE = 4
    }

    private var _binding: FragmentChallengeMapBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in the getMapAsync callback before the style has loaded, so code that adds markers
     * also checks style.
     */
    private lateinit var map: MapboxMap
    /**
     * Set when setStyle finishes. Together with an initialized map, it marks the point from which
     * markers and polylines can be added.
     */
    private var style: Style? = null

    /**
     * Uses the parent fragment's view model instance, so this fragment sees the same data bundle
     * and stores the camera position there rather than in its own view.
     */
    private val viewModel by lazy {
        val parentFragment = requireParentFragment()
        parentFragment.getViewModel<ChallengeDetailsViewModel>()
    }
    /**
     * Null when the parent fragment does not implement ChallengeDetailsListener; milestone and
     * friend clicks then do nothing.
     */
    private val listener get() = parentFragment as? ChallengeDetailsListener

    /**
     * Read fresh on every access, so these are null until the view model's live data holds a
     * value.
     */
    private val competitionDataBundle get() = viewModel.competitionDataBundle.value
    private val competitionData get() = competitionDataBundle?.competitionData
    private val myUserName get() = competitionDataBundle?.myUserName

    /**
     * Set by drawPacer and reset by handleData. getInfoView compares against it to recognise the
     * pacer's marker.
     */
    private var pacerMarker: Marker? = null
    /**
     * Pin image built once by getPinMapBitmap and reused for every milestone marker.
     */
    private var pinManBitmap: Bitmap? = null

    /**
     * Route points. The previous route is kept when a new bundle has no mapCoordinates, and with
     * fewer than two points calculatePosition returns null, so nothing is placed.
     */
    private var route: List<LatLng> = emptyList()

    /**
     * Index into positions for the buttons. handleData does not reset it; the button handlers wrap
     * it, and the show and move methods ignore it when it is out of range.
     */
    private var selectedPosition = 0
    /**
     * Marker-to-data lookups. getInfoView uses them to decide which window to build, and
     * showInfoForCurrentPosition uses them to find the marker for a pointer.
     */
    private val userMarkersInfoMap = HashMap<Marker, CompetitionUserData>()
    private val milestoneMarkersInfoMap = HashMap<Marker, CompetitionMilestone>()
    private val positions = ArrayList<MapPointer>()
    /**
     * Picasso holds targets only weakly, so each pending Target is kept here until it reports
     * success or failure; otherwise it could be collected before its marker is drawn.
     */
    private val targets = HashSet<Target>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChallengeMapBinding.bind(view)
        binding.mapView.onCreate(savedInstanceState)
        initViews()

        // The observer and the style-loaded listener below both call handleData. handleData clears
        // everything first, so a second call for the same bundle does not duplicate markers.
        viewModel.competitionDataBundle.observe(viewLifecycleOwner) { bundle ->
            handleData(bundle)
        }
        // Fires after each style load, including the first, so data that arrived before the style
        // existed is drawn. The saved camera position, if any, is then animated to after
        // handleData's own camera moves.
        binding.mapView.addOnDidFinishLoadingStyleListener {
            viewModel.competitionDataBundle.value?.let { bundle -> handleData(bundle) }
            viewModel.mapCameraPosition?.let { position -> map.animateCamera(CameraUpdateFactory.newCameraPosition(position)) }
        }
        getKoinScope().get<Analytic>().logEvent("OPEN_MAP")
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // map may not exist yet if the fragment pauses before getMapAsync calls back. A saved
        // position is restored on the next style load.
        if (::map.isInitialized) {
            viewModel.mapCameraPosition = map.cameraPosition
        }
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Order matters. The route is set by handleCompetitionData before users and milestones call
     * calculatePosition. The marker maps and pacerMarker are emptied together with map.clear, so
     * removed markers are never looked up.
     */
    private fun handleData(data: ChallengeDetailsViewModel.CompetitionDataBundle) {
        positions.clear()
        userMarkersInfoMap.clear()
        milestoneMarkersInfoMap.clear()
        // Before the map exists there are no markers to remove, and the draw methods post until it
        // does.
        if (::map.isInitialized) map.clear()
        pacerMarker = null
        handleCompetitionData(data.competitionData)
        handleUserCompetitionData(data.userCompetitionData)
        handleCompetitionMilestones(data.competitionMilestones)
    }

    private fun handleCompetitionData(competitionData: CompetitionFullData) {
        // CoordinatesParser's output replaces route only when coordinates are present.
        competitionData.mapCoordinates?.let { coordinates ->
            route = CoordinatesParser.getCoordinates(coordinates)
        }

        // The pacer is placed by pacerSteps, users by score and milestones by steps, all scaled
        // against totalGoal.
        calculatePosition(competitionData.pacerSteps)?.let { loc ->
            positions += MapPointer.Pacer(loc, competitionData)
            loadPacer(loc)
        }
        sortPositions()
        drawRoute()
        zoomToRoute()
    }

    private fun handleUserCompetitionData(userCompetitionData: List<CompetitionUserData>) {
        userCompetitionData.forEach { userData ->
            calculatePosition(userData.score.toDouble())?.let { loc ->
                positions += MapPointer.User(loc, userData)
                loadUserIcon(loc, userData)
            }
        }
        sortPositions()
        // moveToCurrentUser also runs when the map becomes ready, so the camera reaches the
        // current user whichever of data and map arrives last.
        moveToCurrentUser()
    }

    private fun handleCompetitionMilestones(competitionMilestones: List<CompetitionMilestone>) {
        competitionMilestones.forEach { milestone ->
            calculatePosition(milestone.steps.toDouble())?.let { loc ->
                drawMilestone(loc, milestone)
                positions += MapPointer.Milestone(loc, milestone)
            }
        }
        sortPositions()
    }

    private fun sortPositions() {
        // Highest score first, so index 0 of positions is the leader. Pointers with equal scores
        // keep their relative order.
        positions.sortWith { left, right -> right.score.compareTo(left.score) }
    }

    /**
     * The avatar loads asynchronously and the marker appears only when the download succeeds. A
     * failed load leaves that user without a marker, though still in positions.
     */
    private fun loadUserIcon(position: LatLng, userData: CompetitionUserData) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                drawUserIcon(userData, bitmap, position)
                targets.remove(this)
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                targets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        // Added before the load starts, because Picasso can deliver a cached bitmap synchronously
        // inside into(); the remove in the callback must come after this add.
        targets.add(target)
        try {
            Picasso.with(context).load(userData.avatar)
                .transform(CircleTransform())
                .into(target)
        } catch (e: Exception) {
            // Cancellation is propagated. Any other failure is only logged, and the user gets no
            // marker.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    /**
     * Maps a step count to a point on the route by walking segments until the running length
     * passes the target. Example: segments of 100 m and 300 m, totalGoal 1000 and steps 500 give
     * fraction 0.5 and a target of 200 m. The running length is 100 after segment one and 400
     * after segment two, so the point lies 200 − 400 + 300 = 100 m from the second point toward
     * the third.
     */
    private fun calculatePosition(steps: Double): LatLng? {
        if (route.size < 2) return null
        val routeLength = calculateFullDistance(route)
        // With no totalGoal, the raw step count becomes the fraction, so any count of one or more
        // lands at the route end.
        val fraction = steps / (competitionData?.totalGoal?.toDouble() ?: 1.0)
        // Counts beyond the goal are clamped, so participants past the goal sit at the route end.
        val desiredLength = routeLength * if (fraction <= 1) fraction else 1.0
        var distance = 0.0
        for (i in 1 until route.size) {
            val startPoint = route[i - 1]
            val endPoint = route[i]
            distance += startPoint.distanceTo(endPoint)
            if (distance >= desiredLength) {
                return SphericalUtil.computeOffset(
                    startPoint,
                    desiredLength - distance + startPoint.distanceTo(endPoint),
                    SphericalUtil.computeHeading(startPoint, endPoint)
                )
            }
        }
        // Reached only if the summed distance stays just below the target, for example through
        // rounding; the route end is returned.
        return route.last()
    }

    /**
     * Sums distanceTo between consecutive points, giving zero for fewer than two points. It is
     * recomputed on every calculatePosition call.
     */
    private fun calculateFullDistance(points: List<LatLng>): Double {
        var routeLength = 0.0
        for (i in 1 until points.size) {
            routeLength += points[i - 1].distanceTo(points[i])
        }
        return routeLength
    }

    /**
     * Same pattern as loadUserIcon, but for the competition's pacerIcon, drawn without circular
     * framing.
     */
    private fun loadPacer(position: LatLng) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                if (context == null) return
                drawPacer(bitmap, position)
                targets.remove(this)
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                targets.remove(this)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        targets.add(target)
        try {
            Picasso.with(context)
                .load(competitionData?.pacerIcon)
                .into(target)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }

    /**
     * Like drawPacer and drawUserIcon, it reposts itself to the map view until map and style
     * exist, retrying on each pass. The retry stops once _binding is null.
     */
    private fun drawMilestone(pos: LatLng, milestone: CompetitionMilestone) {
        if (!::map.isInitialized || style == null) {
            _binding?.mapView?.post { drawMilestone(pos, milestone) }
            return
        }
        if (activity == null) return
        // IconFactory turns the shared pin bitmap into a marker icon. The marker is recorded so
        // that getInfoView can show this milestone when it is tapped.
        val marker = IconFactory.getInstance(requireContext())
            .fromBitmap(getPinMapBitmap())
            .let {
                map.addMarker(
                    MarkerOptions()
                        .icon(it)
                        .position(pos)
                )
            }
        milestoneMarkersInfoMap[marker] = milestone
    }

    private fun drawPacer(bitmap: Bitmap, position: LatLng) {
        if (!::map.isInitialized || style == null) {
            _binding?.mapView?.post { drawPacer(bitmap, position) }
            return
        }
        if (context != null) {
            pacerMarker = IconFactory.getInstance(requireContext())
                .fromBitmap(bitmap)
                .let {
                    map.addMarker(
                        MarkerOptions()
                            .icon(it)
                            .position(position)
                    )
                }
        }
    }

    /**
     * Formats the avatar before the readiness check, so retries pass the finished 88-pixel icon
     * instead of formatting it again.
     */
    private fun drawUserIcon(briefUserData: CompetitionUserData, bitmap: Bitmap, position: LatLng) {
        if (_binding == null) return
        val formattedBitmap = getFormattedUserIconBitmap(bitmap)
        if (!::map.isInitialized || style == null) {
            binding.mapView.post { drawUserIcon(briefUserData, formattedBitmap, position) }
            return
        }
        if (context != null) {
            IconFactory.getInstance(requireContext())
                .fromBitmap(formattedBitmap)
                .let {
                    map.addMarker(
                        MarkerOptions()
                            .icon(it)
                            .position(position)
                    )
                }.also { marker ->
                    userMarkersInfoMap[marker] = briefUserData
                }
        }
    }

    /**
     * Builds a circular avatar icon. A filled circle of radius 40 centred at (44, 44) on an 88 ×
     * 88 canvas acts as a mask. The 80 × 80 scaled image is drawn at offset 4 with SRC_IN, so only
     * pixels inside the circle remain, and a white 3-pixel ring is then stroked on the same
     * circle.
     */
    private fun getFormattedUserIconBitmap(bitmap: Bitmap): Bitmap {
        val roundedBitmap = Bitmap.createScaledBitmap(bitmap, USER_IMAGE_SIZE_PX, USER_IMAGE_SIZE_PX, false)
        val output =
            Bitmap.createBitmap(
                USER_IMAGE_SIZE_PX + USER_IMAGE_BORDER_SIZE * 2,
                USER_IMAGE_SIZE_PX + USER_IMAGE_BORDER_SIZE * 2,
                Bitmap.Config.ARGB_8888
            )
        val paint = Paint()
        paint.isAntiAlias = true
        val canvas = Canvas(output)
        // Clears the new canvas to fully transparent, so the corners outside the circle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0)
        val x = (USER_IMAGE_SIZE_PX / 2 + USER_IMAGE_BORDER_SIZE).toFloat()
        val y = (USER_IMAGE_SIZE_PX / 2 + USER_IMAGE_BORDER_SIZE).toFloat()
        val radius = (USER_IMAGE_SIZE_PX / 2).toFloat()
        paint.style = Paint.Style.FILL
        canvas.drawCircle(x, y, radius, paint)
        // SRC_IN keeps the source only where the destination already has alpha, which here is
        // within the filled circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            roundedBitmap,
            USER_IMAGE_BORDER_SIZE.toFloat(),
            USER_IMAGE_BORDER_SIZE.toFloat(),
            paint
        )
        // Resets the transfer mode, so the border ring is drawn normally over the avatar.
        paint.xfermode = null
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 3f
        canvas.drawCircle(x, y, radius, paint)
        return output
    }

    /**
     * Fits the camera to the route's bounding box with 50 pixels of padding.
     */
    private fun zoomToRoute() {
        if (!::map.isInitialized || style == null) {
            binding.mapView.post { zoomToRoute() }
            return
        }
        if (route.isEmpty()) return

        var x1 = route[0].latitude
        var x2 = route[0].latitude
        var y1 = route[0].longitude
        var y2 = route[0].longitude

        // After the loop, x1 is the largest and x2 the smallest latitude, and y1 the largest and
        // y2 the smallest longitude. This matches LatLngBounds.from(north, east, south, west).
        route.forEach { loc ->
            if (x1 < loc.latitude) x1 = loc.latitude
            if (x2 > loc.latitude) x2 = loc.latitude
            if (y1 < loc.longitude) y1 = loc.longitude
            if (y2 > loc.longitude) y2 = loc.longitude
        }

        val bounds = LatLngBounds.from(x1, y1, x2, y2)
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
    }

    /**
     * Draws the whole route as one 2-pixel polyline in the map_route colour. handleData's
     * map.clear removes the previous one first.
     */
    private fun drawRoute() {
        if (!::map.isInitialized || style == null) {
            binding.mapView.post { drawRoute() }
            return
        }
        if (context == null) return
        val polylineOptions = PolylineOptions()
            .addAll(route)
            .color(resources.getColor(R.color.map_route))
            .width(2f)
        map.addPolyline(polylineOptions)
    }

    private fun initViews() {
        initMapView()
        initControlButtons()
    }

    /**
     * All three buttons move the camera to the entry at selectedPosition and open its info window.
     * positions is sorted by descending score, so Next walks toward lower scores.
     */
    private fun initControlButtons() {
        with(binding) {
            btnPrev.setOnClickListener { onPrevButtonClick() }
            btnNext.setOnClickListener { onNextButtonClick() }
            btnCurrentLocation.setOnClickListener { onSelectButtonClick() }
        }
    }

    /**
     * Wraps from the first entry to the last; with three entries, index 0 becomes 2.
     */
    private fun onPrevButtonClick() {
        if (positions.size < 1) return
        selectedPosition--
        if (selectedPosition < 0) {
            selectedPosition = positions.size - 1
        }
        moveToSelectedUser()
        showInfoForCurrentPosition()
    }

    private fun onNextButtonClick() {
        val size = positions.size
        if (size < 1) return
        // Wraps forward; with three entries, index 2 becomes (2 + 1) % 3 = 0.
        selectedPosition = (selectedPosition + 1) % size
        moveToSelectedUser()
        showInfoForCurrentPosition()
    }

    private fun onSelectButtonClick() {
        moveToSelectedUser()
        showInfoForCurrentPosition()
    }

    /**
     * Selecting a marker makes the map open its info window through the adapter set in
     * initMapView, which calls getInfoView.
     */
    private fun showInfoForCurrentPosition() {
        if (positions.size <= selectedPosition) return
        val pointer = positions.getOrNull(selectedPosition) ?: return
        when (pointer) {
            is MapPointer.Milestone -> {
                // Milestones are matched by step count, so of two milestones with equal steps,
                // whichever key the hash map yields first is selected.
                milestoneMarkersInfoMap.keys.firstOrNull { marker ->
                    milestoneMarkersInfoMap[marker]?.steps == pointer.competitionMilestone.steps
                }?.let { marker -> map.selectMarker(marker) }
            }
            is MapPointer.Pacer -> pacerMarker?.let { marker -> map.selectMarker(marker) }
            is MapPointer.User -> {
                // Users are matched by userId. A user whose avatar failed to load has no marker,
                // so nothing is selected.
                userMarkersInfoMap.keys.firstOrNull { marker ->
                    userMarkersInfoMap[marker]?.userId == pointer.userCompetitionData.userId
                }?.let { marker -> map.selectMarker(marker) }
            }
        }
    }

    private fun moveToSelectedUser() {
        // Does nothing until the map exists; an index beyond the current positions list is
        // ignored.
        if (!::map.isInitialized) return
        if (selectedPosition < positions.size) {
            val position = positions[selectedPosition].position
            map.animateCamera(CameraUpdateFactory.newLatLng(position))
        }
    }

    private fun moveToCurrentUser() {
        if (!::map.isInitialized) return
        if (positions.isEmpty()) return
        // Does nothing when the user name is null or empty, or when no user pointer has that
        // username.
        val currentUserName = myUserName.takeIf { !it.isNullOrEmpty() } ?: return
        val myUserPositionPointer = positions.firstOrNull {
            it is MapPointer.User && it.userCompetitionData.username == currentUserName
        } ?: return
        // Zoom 6 over 1000 ms, centred on the current user's pointer.
        val position = CameraPosition.Builder()
            .target(myUserPositionPointer.position)
            .zoom(6.0)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1_000)
    }

    private fun initMapView() {
        // map is assigned right away, but style only when loading finishes. Data drawn in between
        // is held back by the draw methods' style checks.
        binding.mapView.getMapAsync { mapboxMap ->
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
                this@ChallengeMapFragment.style = style
            }
            map = mapboxMap
            moveToCurrentUser()
            // Each marker tap and each selectMarker call builds its window through getInfoView.
            map.setInfoWindowAdapter { marker -> getInfoView(marker) }
        }
    }

    /**
     * Chooses the window in lookup order: user data, then milestone, then the pacer marker. Any
     * other marker gets null.
     */
    private fun getInfoView(marker: Marker): View? {
        val userData = userMarkersInfoMap[marker]
        val milestone = milestoneMarkersInfoMap[marker]
        val view = userData?.let { getUserView(it) }
            ?: milestone?.let { getMilestoneView(it) }
            ?: run {
                if (marker == pacerMarker) getPacerView() else return null
            }
        // A fresh id lets the post below find this exact view after the map has attached it. If
        // the view is no longer in the map view, the post does nothing.
        val id = View.generateViewId()
        view.id = id
        // Captured now, while it still holds the params created when the layout was inflated
        // against mapView.
        val lp = view.layoutParams
        // Once the info window is attached, re-apply the layout params from the inflated layout
        binding.mapView.post {
            val alreadyCreatedView = binding.mapView.findViewById<View>(id) ?: return@post
            alreadyCreatedView.layoutParams = lp
        }
        return view
    }

    /**
     * Inflated against mapView without attaching, so the root gets layout params for the map view.
     */
    private fun getMilestoneView(milestone: CompetitionMilestone): View {
        val mapViewBinding = MapViewMilestoneBinding.inflate(layoutInflater, binding.mapView, false)
        with(mapViewBinding) {
            milestoneTitle.text = milestone.title
            milestoneDescription.text = milestone.description
            // passed_at_format receives the raw step count.
            milestoneSteps.text = resources.getString(R.string.passed_at_format, milestone.steps)
            if (!milestone.icon.isNullOrEmpty()) {
                try {
                    Picasso.with(context).load(milestone.icon)
                        .transform(CircleTransform())
                        .into(milestoneIcon)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                }
            }
            // Read more logs the event and hands the milestone to the parent listener.
            btnReadMore.setOnClickListener { onReadMoreClick(milestone) }
            return root
        }
    }

    private fun onReadMoreClick(milestone: CompetitionMilestone) {
        getKoinScope().get<Analytic>().logEvent("ACTION_MILESTONE_READ_MORE")
        listener?.onMilestoneClicked(milestone)
    }

    /**
     * The pacer window reuses the user layout: it shows the pacerInfo title and body and hides the
     * rank and the profile button.
     */
    private fun getPacerView(): View {
        val mapViewBinding = MapViewInfoWindowBinding.inflate(layoutInflater, binding.mapView, false)
        val title = competitionData?.pacerInfo?.title
        with(mapViewBinding) {
            tvName.text = title
            tvRank.visibility = View.GONE
            tvSteps.text = competitionData?.pacerInfo?.body
            btnViewProfile.visibility = View.GONE
            return root
        }
    }

    /**
     * Builds the participant window. The avatar is shown only when avatar is non-empty.
     */
    @SuppressLint("SetTextI18n")
    private fun getUserView(userData: CompetitionUserData): View {
        val id = userData.userId
        val mapViewBinding = MapViewInfoWindowBinding.inflate(layoutInflater, binding.mapView, false)

        with(mapViewBinding) {
            userData.avatar.takeIf { !it.isNullOrEmpty() }?.let { url ->
                ivAvatar.visibility = View.VISIBLE
                try {
                    Picasso.with(context).load(url)
                        .transform(CircleTransform())
                        .into(ivAvatar)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                }
            }
            tvName.text = userData.name
            tvRank.text = getString(R.string.rank_format, userData.rank)
            // Grouped with the default locale's format, then given a fixed Steps suffix; for
            // example, 12345 becomes 12,345 in an English locale.
            tvSteps.text = "${NumberFormat.getInstance().format(userData.score)} Steps"
            // Team competitions open the team through the view model. Otherwise, the username and
            // the profile button both go to the friend through the listener, and both use
            // userData.userId.
            if (competitionData?.isTeamCompetitions == true) {
                btnViewProfile.setText(R.string.view_team)
                btnViewProfile.setOnClickListener {
                    getKoinScope().get<Analytic>().logEvent("ACTION_VIEW_PROFILE")
                    startTeamActivity(id)
                }
            } else {
                mapPopupUsername.visibility = View.VISIBLE
                mapPopupUsername.text = userData.username
                mapPopupUsername.setOnClickListener { startFriendActivity(id) }

                btnViewProfile.setText(R.string.view_profile)
                btnViewProfile.setOnClickListener {
                    getKoinScope().get<Analytic>().logEvent("ACTION_VIEW_PROFILE")
                    startFriendActivity(id)
                }
            }
            return root
        }
    }

    private fun startTeamActivity(teamId: Long) {
        viewModel.onTeamClicked(teamId)
    }

    private fun startFriendActivity(userId: Long) {
        listener?.onFriendClicked(userId)
    }

    /**
     * Built once: a canvas 1.8 times the pin's height, with the pin drawn at the top at its
     * natural size and the lower part left transparent. For example, a 40 × 50 pin gives a 40 × 90
     * bitmap.
     */
    private fun getPinMapBitmap(): Bitmap {
        if (pinManBitmap == null) {
            val mapPin = BitmapFactory.decodeResource(resources, R.drawable.map_pin)
            val height = (mapPin.height * 1.8).toInt()
            pinManBitmap = Bitmap.createBitmap(mapPin.width, height, Bitmap.Config.ARGB_8888)
            Canvas(pinManBitmap!!).drawBitmap(
                mapPin,
                null,
                Rect(0, 0, mapPin.width, mapPin.height),
                null
            )
        }
        return pinManBitmap!!
    }

    /**
     * Clearing drops the strong references, so loads still running may never call back.
     */
    override fun onDestroy() {
        super.onDestroy()
        targets.clear()
    }
}
