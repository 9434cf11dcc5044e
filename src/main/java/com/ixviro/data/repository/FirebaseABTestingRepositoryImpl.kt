/*
 * Exposes a remote config flag that decides whether the app-rate dialog may be shown, wrapped in
 * RxJava types. The constructor sets defaults and fetch throttling. The flag reflects fetched
 * values only after loadInitial completes, and loadInitial also reports the raw flag to analytics.
 */
package com.ixviro.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.presentation.utils.analitycs.Analytic
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

class FirebaseABTestingRepositoryImpl(
    private val analytic: Analytic
) : ABTestingRepository {
    private val firebaseRemoteConfig: FirebaseRemoteConfig

    init {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Until a fetch is activated, show_rate reads as "none", which counts as false in the
        // dialog check.
        firebaseRemoteConfig.setDefaultsAsync(DEFAULT_CONFIG_MAP)
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TWELVE_HOURS_IN_SECONDS)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    }

    private fun resolveInitial() {
        analytic.setIsShowRateDialogABTestAffected(firebaseRemoteConfig.getString(SHOW_RATE_DIALOG))
    }

    override fun isRemoteAllowToShowAppRateDialog(): Single<Boolean> {
        // parseBoolean is true only for "true", ignoring case, so the default "none" or any other
        // value yields false.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            emitter.onSuccess(
                java.lang.Boolean.parseBoolean(
                    firebaseRemoteConfig.getString("show_rate")
                )
            )
        }
    }

    /**
     * The listener runs whether the fetch succeeds or fails, so this Completable always completes
     * and never signals an error. A failed fetch leaves earlier or default values in use.
     */
    override fun loadInitial(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    // Analytics receives the raw string, such as "none", before subscribers
                    // continue.
                    resolveInitial()
                    emitter.onComplete()
                }
        }
    }

    companion object {
        private const val TWELVE_HOURS_IN_SECONDS = 43200L
        /**
         * This is the same key as the literal used in the default map and in the dialog check.
         */
        private const val SHOW_RATE_DIALOG = "show_rate"

        private var DEFAULT_CONFIG_MAP = hashMapOf<String, Any>(
            "show_rate" to "none"
        )
    }
}
