/*
 * Top-level factory named like the interface, so callers get a GoogleFitHelper without naming
 * DefaultGoogleFitHelper; the context and logger are passed straight through.
 */
package com.ixviro.data.sync.googleFit.helper

import android.content.Context
import com.ixviro.data.sync.googleFit.GoogleFitConnectionLogger

fun GoogleFitHelper(applicationContext: Context, googleFitConnectionLogger: GoogleFitConnectionLogger): GoogleFitHelper {
    return DefaultGoogleFitHelper(
        applicationContext = applicationContext,
        googleFitConnectionLogger = googleFitConnectionLogger
    )
}
