package com.ixviro.presentation.feature.main

import android.net.Uri

// Swaps the link's scheme for the app's own and drops the host, leaving "ixviro://path".
fun Uri.transformFDLDeepLink() = buildUpon()
    .scheme("ixviro")
    .authority("")
    .build()
    .let { Uri.parse(it.toString().replaceFirst(":///", "://")) }
