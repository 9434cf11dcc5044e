/*
 * Forwards every Timber log call, whatever its priority, to Crashlytics as one line: an optional
 * "tag: ", then the message, then a space and the throwable's stack trace.
 */
package com.ixviro.presentation.utils.log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.stackTraceToString
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val msg = StringBuilder()
        tag?.let {
            msg.append(it).append(": ")
        }
        msg.append(message)
        t?.stackTraceToString()?.let {
            msg.append(' ').append(it)
        }

        FirebaseCrashlytics.getInstance().log(msg.toString())
    }
}
