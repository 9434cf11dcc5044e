/*
 * Factory function named like the interface, so callers create a GoogleFitHelper with
 * constructor-style syntax while DefaultGoogleFitHelper stays hidden behind it. @Suppress silences
 * the lint warning about the capitalized function name.
 */
@file:JvmName("GoogleFitHelperKt")

package com.ixviro.data.google_fit.helper

import android.content.Context

import com.ixviro.data.google_fit.GoogleFitConnectionLogger

@Suppress("FunctionName")
fun GoogleFitHelper(
    applicationContext: Context,
    googleFitConnectionLogger: GoogleFitConnectionLogger,
): GoogleFitHelper =
    DefaultGoogleFitHelper(
        applicationContext = applicationContext,
        googleFitConnectionLogger = googleFitConnectionLogger
    )
