// Stand-in for com.google.android.gms.fitness.Fitness (play-services-fitness, not served by the
// registry): hands out the clients, which all read the in-memory FitnessStore.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object Fitness {

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()

    @JvmStatic
    fun getRecordingClient(context: Context, account: GoogleSignInAccount): RecordingClient = RecordingClient()

    @JvmStatic
    fun getConfigClient(context: Context, account: GoogleSignInAccount): ConfigClient = ConfigClient()

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount): SessionsClient = SessionsClient()
}
