// Stand-in for com.helpscout.beacon.ui.BeaconActivity (HelpScout Beacon SDK, not served by the
// registry): a plain screen in place of the help centre. It must be declared in the app's manifest.
package com.helpscout.beacon.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class BeaconActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Help"
            gravity = Gravity.CENTER
        })
    }

    companion object {
        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, BeaconActivity::class.java)
            // Started from a non-activity context, the activity needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
