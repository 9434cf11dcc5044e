package com.ixviro.presentation.feature.privacyPolicy

import android.content.Context
import android.content.Intent

/**
 * Starts PrivacyPolicyActivity with no extras or flags.
 */
fun Context.showPrivacyPolicy() {
    startActivity(Intent(this, PrivacyPolicyActivity::class.java))
}
