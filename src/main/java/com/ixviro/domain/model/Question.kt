package com.ixviro.domain.model

import java.io.Serializable

/**
 * Allows custom questions to be asked on the signup form
 */
data class Question(
    val id: Long,
    val title: String,
    val description: String,
    private val type: String,
    val required: Boolean,
    val data: kotlin.collections.Map<String, String>
) : Serializable {

    enum class Type {
        RADIO, TEXT
    }

    fun getType(): Type {
        // Only an exact "RADIO" match gives RADIO; any other string, even lowercase, yields TEXT.
        return if (type == "RADIO") Type.RADIO else Type.TEXT
    }
}
