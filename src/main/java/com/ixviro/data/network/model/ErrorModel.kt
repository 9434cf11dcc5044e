package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * An error body whose error field is plain text; the v3 envelope is ErrorResponse.
 */
class ErrorModel(
	@SerializedName("error") val error: String? = null
)
