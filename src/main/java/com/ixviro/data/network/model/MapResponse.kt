/*
 * Gson-mapped map description from the API, where every field is nullable and stays null when its
 * key is missing.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class MapResponse(
	@SerializedName("id") val id: String? = null,
	@SerializedName("name") val name: String? = null,
	@SerializedName("description") val description: String? = null,
	@SerializedName("image") val image: String? = null,
	@SerializedName("banner") val banner: String? = null
)
