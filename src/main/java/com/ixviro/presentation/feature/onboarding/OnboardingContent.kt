/*
 * Renders the onboarding flow as a horizontal pager with a dot indicator below it, where the page
 * count comes from the size of the state's list. Each page index is matched against a Page ordinal
 * to pick one of four steps: welcome, profile photo, device connection and confirmation. Data
 * flows in only through OnboardingState, and user actions flow out only as OnboardingEvent values
 * passed to onEvent. Scrolling requested from outside arrives as ScrollToPageEvent values on a
 * LiveData; ScrollToPage turns each one into a pager scroll and marks it handled. System back
 * presses are caught and passed to scrollToPreviousPage.
 */
package com.ixviro.presentation.feature.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.ixviro.R
import com.ixviro.domain.model.OnboardingStatus
import com.ixviro.presentation.feature.sync_pedometer.GoogleFitDialogFragment
import com.ixviro.presentation.theme.sofiaProFonts
import com.ixviro.presentation.utils.CropTransformation
import com.ixviro.presentation.utils.CropType
import com.ixviro.presentation.utils.extensions.getActivity
import com.ixviro.presentation.utils.extensions.openInBrowser
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

@Composable
fun OnboardingContent(
    state: OnboardingState,
    scrollToPageEvent: LiveData<ScrollToPageEvent>,
    onEvent: (OnboardingEvent) -> Unit
) {
    // The page count comes from state.list.size, so the indicator shows one dot per list entry,
    // and initialPage lets the caller open the flow partway through. With infiniteLoop = false the
    // first and last pages are hard stops, and the offscreen limit of 2 keeps up to two
    // neighbouring pages composed on each side.
    val pagerState = rememberPagerState(
        pageCount = state.list.size,
        initialPage = state.initialPage,
        initialOffscreenLimit = 2,
        infiniteLoop = false
    )
    // This scope is tied to this composition, so a back-triggered scroll is cancelled if the
    // screen leaves composition. It exists because the BackHandler callback is not a suspend
    // context.
    val scope = rememberCoroutineScope()
    ScrollToPage(scrollToPageEvent, pagerState)
    // While this composable is composed and the handler is enabled by default, it takes the system
    // back press. The press then moves the pager through scrollToPreviousPage instead of going to
    // the activity.
    BackHandler {
        scope.launch { scrollToPreviousPage(pagerState) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the pager all the height the indicator below does not use.
        HorizontalPager(modifier = Modifier.fillMaxWidth().weight(1f), state = pagerState) { page ->
            when (page) {
                // A page is picked by comparing its index with Page ordinals, so the order of the
                // Page entries must match the pager order. An index that matches no branch
                // composes nothing, leaving a blank page. The welcome texts fall back to empty
                // strings when the state has no values.
                Page.Welcome.ordinal -> WelcomeStep(state.logoUrl.orEmpty(), state.about.orEmpty())
                // Only the Photo event is sent; the new avatar reaches this screen again only
                // through an updated state.avatar.
                Page.Photo.ordinal -> UploadPhotoStep(state.avatar) { onEvent(OnboardingEvent.Photo) }
                Page.Device.ordinal -> ConnectDeviceStep(
                    state.isGoogleFitConnected,
                    onEvent
                )
                // The Google Fit flag is passed as ConfirmStep's isDeviceConnected argument.
                Page.Confirm.ordinal -> ConfirmStep(
                    state.onboardingStatuses,
                    { onEvent(OnboardingEvent.Done) },
                    state.isGoogleFitConnected
                )
            }
        }
        // The indicator reads the same pagerState, so its number of dots and its active dot follow
        // the pager directly.
        HorizontalPagerIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp),
            pagerState = pagerState,
            activeColor = colorResource(id = R.color.deep_purple_301),
            inactiveColor = colorResource(id = R.color.grey_300),
            indicatorWidth = 8.dp,
            spacing = 6.dp
        )
    }
}

/**
 * Applies each ScrollToPageEvent to the pager at most once, using the event's mutable handled flag
 * as the record that it has been consumed.
 */
@Composable
private fun ScrollToPage(
    data: LiveData<ScrollToPageEvent>,
    state: PagerState,
) {
    // observeAsState yields null until the LiveData has emitted, so the first composition may have
    // no event at all.
    val value by data.observeAsState()
    // The effect restarts, cancelling the running one, whenever the event or the current page
    // changes. Example: with an event for page 3 while on page 1, if currentPage changes during
    // the scroll, the cancelled run never reaches the handled assignment. The relaunched run sees
    // an unhandled event still aimed elsewhere and scrolls again, until currentPage is 3.
    LaunchedEffect(value, state.currentPage) {
        try {
            val event = value
            // The scroll is skipped for a missing event, an event already consumed, or an event
            // whose target is already showing. In the last case the event is still marked handled
            // below.
            if (event != null && !event.handled && event.page != state.currentPage) {
                // smooth chooses an animated scroll; otherwise the pager jumps straight to the
                // page.
                if (event.smooth) {
                    state.animateScrollToPage(event.page)
                } else {
                    state.scrollToPage(event.page)
                }
            }
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type on the JVM. Rethrowing it lets the
            // restart work and skips the handled assignment, while other failures are only logged.
            if (e is CancellationException) throw e
            Timber.e(e)
        }
        // The event is marked handled after a scroll, after a logged failure, or when the page
        // already matched. The flag is written on the shared event object, so the same object
        // emitted again will not scroll a second time.
        value?.handled = true
    }
}

/**
 * Shows the welcome page as a vertical stack: a fixed logo, a title and tagline, the remote image,
 * the about text, and a swipe hint pushed to the bottom.
 */
@Composable
private fun WelcomeStep(logoUrl: String, about: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bundled logo drawable is loaded through Coil with the composition's shared image
        // loader, the same loader used for the remote image below.
        val logoPainter = rememberImagePainter(
            data = R.drawable.ic_logo,
            imageLoader = LocalImageLoader.current
        )
        Image(
            painter = logoPainter,
            contentDescription = null,
            modifier = Modifier.size(160.dp),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
        )

        Text(
            text = stringResource(R.string.welcome_to_wt),
            color = colorResource(id = R.color.blue_grey_900),
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.onboarding_2),
            color = colorResource(id = R.color.deep_purple_400),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(80.dp))

        // This painter loads the remote image from logoUrl with a crossfade; the caller passes an
        // empty string when the state has no URL.
        val aboutPainter = rememberImagePainter(
            data = logoUrl,
            imageLoader = LocalImageLoader.current,
            builder = {
                crossfade(true)
            }
        )

        Image(
            painter = aboutPainter,
            contentDescription = null,
            modifier = Modifier.size(150.dp).clip(RoundedCornerShape(24.dp))
        )

        Spacer(modifier = Modifier.height(36.dp))

        Text(
            text = about,
            color = colorResource(id = R.color.blue_grey_900),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )

        // This weighted spacer takes all free height, pushing the swipe hint and its bottom
        // spacing to the end of the page.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.swipe_left),
            color = colorResource(id = R.color.deep_purple_400),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(36.dp))
    }
}

/**
 * Shows the circular avatar preview and a button that asks the caller to take or pick a photo.
 * avatar is the image source, and a null value becomes an empty string.
 */
@Composable
private fun UploadPhotoStep(
    avatar: String?,
    onButtonClicked: () -> Unit
) {
    // A Box is used so the button can be pinned to the bottom edge while the avatar and texts stay
    // centred, independent of each other.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                modifier = Modifier
                    .size(150.dp),
                shape = CircleShape,
                elevation = 10.dp
            ) {
                // The placeholder drawable is set as both the fallback image and the error image,
                // and the loaded image goes through CropTransformation with CENTER_CROP before it
                // is drawn inside the circular Surface.
                val painter = rememberImagePainter(
                    data = avatar.orEmpty(),
                    imageLoader = LocalImageLoader.current,
                    builder = {
                        crossfade(true)
                        fallback(R.drawable.ic_profile_placeholder)
                        error(R.drawable.ic_profile_placeholder)
                        transformations(CropTransformation(CropType.CENTER_CROP))
                    }
                )

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center
                )
            }

            Spacer(modifier = Modifier.height(28.dp))

            Text(
                text = stringResource(R.string.upload_profile_photo),
                color = colorResource(id = R.color.blue_grey_900),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sofiaProFonts,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.let_put_face),
                color = colorResource(id = R.color.deep_purple_400),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = sofiaProFonts,
                textAlign = TextAlign.Center
            )
        }

        // The button only forwards the click; picking or capturing the photo happens wherever
        // OnboardingEvent.Photo is handled.
        TealButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.take_or_upload_now),
            onClick = onButtonClicked
        )
    }
}

/**
 * Draws the shared rounded button with white bold text used on the photo and confirm steps.
 * elevation = null removes the shadow, and heightIn keeps the button at least 40dp tall while
 * letting it grow for long labels.
 */
@Composable
private fun TealButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(24.dp)
    val colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.bw_blue1_700))
    Button(
        modifier = modifier.heightIn(min = 40.dp),
        onClick = onClick,
        elevation = null,
        shape = shape,
        colors = colors
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = sofiaProFonts
        )
    }
}

/**
 * Offers Google Fit through a switch, plus rows for Fitbit and another connection route. Each
 * choice becomes an OnboardingEvent, except turning Google Fit on, which opens a dialog fragment
 * directly.
 */
@Composable
private fun ConnectDeviceStep(isGoogleFitConnected: Boolean, onEvent: (OnboardingEvent) -> Unit) {
    val context = LocalContext.current
    // verticalScroll comes before padding, so the 16dp padding scrolls with the content, which can
    // be taller than the page on small screens.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(R.string.great_connect_device),
            color = colorResource(id = R.color.blue_grey_900),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(30.dp))

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                modifier = Modifier.size(80.dp),
                painter = painterResource(id = R.drawable.ic_icon_google_fit3x),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(18.dp))

            Text(
                text = stringResource(R.string.google_fit),
                color = colorResource(id = R.color.blue_grey_900),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sofiaProFonts,
                textAlign = TextAlign.Center
            )

            Row {
                Text(
                    text = "(${stringResource(R.string.connect).lowercase()})",
                    color = colorResource(id = R.color.deep_purple_400),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = sofiaProFonts
                )
                Spacer(modifier = Modifier.width(16.dp))
                // getActivity is resolved during composition. If it yields null, turning the
                // switch on does nothing.
                val activity = context.getActivity()
                // The switch's checked state comes only from isGoogleFitConnected, and the new
                // value passed to onCheckedChange is ignored. A tap while connected sends
                // TurnOffGoogleFit; a tap while disconnected shows GoogleFitDialogFragment. The
                // switch itself moves only after the caller's state changes.
                Switch(
                    checked = isGoogleFitConnected,
                    onCheckedChange = {
                        if (isGoogleFitConnected) {
                            onEvent(OnboardingEvent.TurnOffGoogleFit)
                        } else {
                            activity?.let {
                                GoogleFitDialogFragment.show(it.supportFragmentManager)
                            }
                        }
                    },
                    colors = SwitchDefaults.colors(checkedThumbColor = colorResource(id = R.color.bw_blue1_700))
                )
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        // The weights 1:2:1 give the centre label half the row width and each divider line a
        // quarter.
        Row(
            modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier.padding(horizontal = 10.dp).weight(2f),
                text = stringResource(R.string.or_connect_with),
                color = colorResource(id = R.color.deep_purple_400),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = sofiaProFonts,
                textAlign = TextAlign.Center
            )
            Divider(modifier = Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The Fitbit row sends ConnectFitbit and leaves the connection work to the event handler.
        ConnectDeviceItem(
            painter = painterResource(id = R.drawable.ic_icon_fitbit3x),
            text = stringResource(R.string.fitbit)
        ) { onEvent(OnboardingEvent.ConnectFitbit) }

        // This row has no icon and sends ConnectViaValidic.
        ConnectDeviceItem(
            painter = null,
            text = stringResource(R.string.screen_manage_device_connect_other_button)
        ) { onEvent(OnboardingEvent.ConnectViaValidic) }
    }
}

/**
 * Draws one full-width tappable row with an optional icon, a label and a trailing arrow, followed
 * by a divider.
 */
@Composable
private fun ConnectDeviceItem(painter: Painter?, text: String, onClick: () -> Unit) {
    Column {
        // clickable is applied before padding, so the 16dp vertical padding is inside the touch
        // target and ripple.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (painter != null) {
                Image(
                    modifier = Modifier.size(36.dp),
                    painter = painter,
                    contentDescription = null
                )
            } else {
                // When there is no painter, an empty 36dp slot keeps this label aligned with
                // labels in rows that have icons.
                Spacer(modifier = Modifier.size(36.dp))
            }

            Text(
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                text = text,
                color = colorResource(id = R.color.blue_grey_900),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sofiaProFonts
            )

            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_image_keyboard_arrow_right_24),
                contentDescription = null
            )
        }
        Divider()
    }
}

/**
 * Shows the final page: the logo, a ready message, one bordered row per OnboardingStatus, and the
 * button that sends Done. The list is drawn in order and is not scrollable; the weighted spacer
 * takes any height left over.
 */
@Composable
private fun ConfirmStep(
    list: List<OnboardingStatus>,
    onButtonClicked: () -> Unit,
    isDeviceConnected: Boolean,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))

        Image(
            modifier = Modifier.size(100.dp),
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(18.dp))

        Text(
            text = stringResource(R.string.u_ready_to_go),
            color = colorResource(id = R.color.blue_grey_900),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = sofiaProFonts,
            textAlign = TextAlign.Center
        )

        // The first status row sits 40dp below the title and later rows are 10dp apart. For
        // example, three items give gaps of 40, 10 and 10dp.
        list.forEachIndexed { index, item ->
            Spacer(modifier = Modifier.height(if (index == 0) 40.dp else 10.dp))
            // Each row gets its own remembered Coil painter for the item's icon, keyed by its
            // position in this loop.
            val painter = rememberImagePainter(
                data = item.icon,
                imageLoader = LocalImageLoader.current
            )
            // Tapping a row opens its link in a browser, and does nothing when link is null.
            ConfirmStepItem(
                painter = painter,
                title = item.title,
                subTitle = item.description,
            ) { item.link?.let { context.openInBrowser(it) } }
        }

        // This spacer pushes the button to the bottom when the status rows leave space free.
        Spacer(modifier = Modifier.weight(1f))

        TealButton(
            text = stringResource(R.string.lets_go),
            onClick = onButtonClicked,
            modifier = Modifier.padding(horizontal = 14.dp).fillMaxWidth()
        )
    }
}

/**
 * Draws a bordered, tappable row with a circular icon, a bold title and a subtitle. Without an
 * onClick the row still shows a ripple but does nothing.
 */
@Composable
private fun ConfirmStepItem(
    painter: Painter,
    title: String,
    subTitle: String,
    onClick: () -> Unit = {}
) {
    // The modifier order matters: the border wraps the whole row, the click ripple fills the area
    // inside it, and the 8dp padding sits inside the clickable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.deep_purple_50),
                shape = RoundedCornerShape(10.dp)
            )
            .clickable { onClick() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(40.dp).clip(CircleShape),
            painter = painter,
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(8.dp))

        Column {
            Text(
                text = title,
                color = colorResource(id = R.color.blue_grey_900),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = sofiaProFonts
            )
            Text(
                text = subTitle,
                color = colorResource(id = R.color.deep_purple_400),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = sofiaProFonts
            )
        }
    }
}
