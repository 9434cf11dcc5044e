/*
 * Extension functions on Context that wrap compat resource lookups, system services and outgoing
 * intents. Most intent helpers set FLAG_ACTIVITY_NEW_TASK so they can start from a non-Activity
 * context, and many route the intent through a chooser. No state is kept between calls, and each
 * system service is fetched fresh on every call. A few helpers delegate to one another: the File
 * form of getMimeType calls the Uri form, the one-argument copyToClipboard calls the two-argument
 * form, buildResourceUri parses buildResourcePath, and getActivity recurses through wrapped
 * contexts.
 */
package com.ixviro.presentation.utils.extensions

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.ixviro.R
import java.io.File

fun Context.getColorCompat(@ColorRes res: Int) = ContextCompat.getColor(this, res)

fun Context.getColorStateListCompat(@ColorRes res: Int) = ContextCompat.getColorStateList(this, res)

fun Context.getDrawableCompat(@DrawableRes res: Int) = ContextCompat.getDrawable(this, res)

fun Context.getFontCompat(@FontRes id: Int): Typeface? {
    return ResourcesCompat.getFont(this, id)
}

/**
 * Opens the system details screen for this app, for example so the user can grant a permission
 * that was denied.
 */
fun Context.openAppSettings() {
    val appSettingsIntent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // Builds a "package:<packageName>" URI, which points the settings screen at this app.
        data = Uri.fromParts("package", packageName, null)
    }
    appSettingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(appSettingsIntent)
}

/**
 * Asks the default display for its size; getSize fills the Point in place, which then holds width
 * and height in pixels.
 */
fun Context.screenDimension(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val d = wm.defaultDisplay
    val s = Point()
    d.getSize(s)
    return s
}

fun Context.openInBrowser(url: String) {
    Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        .let { Intent.createChooser(it, null) }
        .run { startActivity(this) }
}

fun Context.isNetworkAvailable(): Boolean {
    // The safe cast means a missing service gives false instead of throwing.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // When there is no active network, activeNetworkInfo is null, so the comparison with true
    // yields false.
    return if (manager == null) false else manager.activeNetworkInfo?.isConnected == true
}

fun Context.sendEmail(
    address: Array<String>,
    subject: String = "",
    streams: ArrayList<Uri>? = null
) {
    // The "mailto:" data limits handlers to email apps; the recipients go in as an array extra,
    // and attachments are added only when streams is non-null.
    Intent(Intent.ACTION_SENDTO)
        .apply { data = Uri.parse("mailto:") }
        .apply { putExtra(Intent.EXTRA_EMAIL, address) }
        .apply { putExtra(Intent.EXTRA_SUBJECT, subject) }
        .apply { streams?.run { putExtra(Intent.EXTRA_STREAM, streams) } }
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        .let { Intent.createChooser(it, null) }
        .run { startActivity(this) }
}

fun Context.shareText(text: String) {
    // The "text/plain" type lets any app that accepts plain text receive the text.
    val sharingIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    Intent
        .createChooser(sharingIntent, null)
        .run { startActivity(this) }
}

fun Context.openFile(file: File) {
    // The package name is used as the provider authority, so a FileProvider with that authority
    // must be declared. The file must lie under one of that provider's configured paths, otherwise
    // getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(this, packageName, file)
    Intent(Intent.ACTION_VIEW).apply {
        data = uri
        // The read grant lets the receiving app open the content URI, which it could not read
        // otherwise.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
    }.let { Intent.createChooser(it, null) }
        .run { startActivity(this) }
}

/**
 * For phone "123" the data becomes "tel:123"; with ACTION_VIEW this opens the dialer and does not
 * place the call.
 */
fun Context.callNumber(phone: String) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("tel:$phone")
    } //Use Intent.ACTION_CALL instead if you want to call directly
        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        .let { Intent.createChooser(it, null) }
        .run { startActivity(this) }
}

/**
 * Opens Google Play Store with the applications details page. By default the current
 * app is used as the target, but the [packageName] param can be provided to link to other apps.
 */
fun Context.openGooglePlay(packageName: String = this.packageName) {
    // First tries the store app's "market:" scheme; if no activity handles it, the
    // ActivityNotFoundException switches to the web address shown through a chooser.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .let { Intent.createChooser(it, null) }
            .run { startActivity(this) }
    }
}

/**
 * A short toast shared by both failure paths of openGoogleFit.
 */
private fun showError(context: Context) {
    Toast.makeText(context, R.string.no_google_fit_app, Toast.LENGTH_SHORT).show()
}

/**
 * Opens Google Fit to check the statistics.
 */
fun Context.openGoogleFit() {
    try {
        // Returns null when the package is not installed or has no launch activity; that case
        // shows the toast without throwing.
        val intent = packageManager.getLaunchIntentForPackage("com.google.android.apps.fitness")
        if (intent != null) {
            startActivity(intent)
        } else {
            showError(this)
        }
    } catch (e: ActivityNotFoundException) {
        showError(this)
    }
}

fun Context.getMimeType(file: File): String? {
    val uri = Uri.fromFile(file)
    return getMimeType(uri)
}

fun Context.getMimeType(uri: Uri): String? {
    val mimeType: String?
    if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        val cr: ContentResolver = applicationContext.contentResolver
        mimeType = cr.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            fileExtension.lowercase())
    }
    return mimeType
}

/**
 * Uses the text itself as the clip label.
 */
fun Context.copyToClipboard(text: String) = copyToClipboard(text, text)

fun Context.copyToClipboard(title: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(title, text)
    clipboard.setPrimaryClip(clip)
}

fun Context.areNotificationsEnabled(): Boolean {
    // The app-wide switch is checked first, so no channel lookup happens when it is off.
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return false
    // Notifications also count as disabled when any channel is blocked
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Returns false if any channel is set to IMPORTANCE_NONE; an app with no channels counts as
    // enabled.
    return manager.notificationChannels
        .firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
}

fun Context.buildResourcePath(@AnyRes resId: Int): String = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId"

fun Context.buildResourceUri(@AnyRes resId: Int): Uri = Uri.parse(buildResourcePath(resId))

/**
 * FragmentActivity is itself a ContextWrapper, so it must be matched first. A plain Activity
 * unwraps to its base context and ends as null.
 */
fun Context.getActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}
