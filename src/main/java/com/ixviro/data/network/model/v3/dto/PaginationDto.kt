/*
 * Paging metadata as four integer fields: total, per-page, total-page and current-page.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * These fields are non-null with no defaults, unlike the other DTOs.
 */
data class PaginationDto(
    @SerializedName("total") val total: Int,
    @SerializedName("perPage") val perPage: Int,
    @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("currentPage") val currentPage: Int
)
