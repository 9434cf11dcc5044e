// Stand-in for com.google.android.gms.fitness.FitnessOptions (play-services-fitness, not served by
// the registry): the data types the app asks to read, as the Google sign-in extension whose implied
// OAuth scopes GoogleSignIn checks and requests.
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(private val readTypes: Set<DataType>) : GoogleSignInOptionsExtension {

    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS

    override fun getImpliedScopes(): List<Scope> = readTypes.map { it.readScope }.distinct().map(::Scope)

    override fun toBundle(): Bundle = Bundle()

    class Builder internal constructor() {
        private val readTypes = linkedSetOf<DataType>()

        fun addDataType(dataType: DataType, access: Int): Builder = apply {
            require(access == ACCESS_READ) { "Unknown access: $access" }
            readTypes += dataType
        }

        fun build(): FitnessOptions = FitnessOptions(readTypes.toSet())
    }

    companion object {
        const val ACCESS_READ = 0

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
