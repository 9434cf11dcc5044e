/*
 * Gson-mapped result of a challenge update, carrying "success" as text.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class ChallangeUpdateResponse(@SerializedName("success") val success: String? = null)
