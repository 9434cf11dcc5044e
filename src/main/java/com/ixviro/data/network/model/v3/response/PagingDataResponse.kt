/*
 * Paged list envelope: data, success and status go to the annotated fields inherited from
 * DataResponse, and pagination carries the paging details.
 */
package com.ixviro.data.network.model.v3.response

import com.google.gson.annotations.SerializedName
import com.ixviro.data.network.model.v3.dto.PaginationDto

class PagingDataResponse<D>(
    data: List<D>? = null,
    success: Boolean? = null,
    status: Int? = null,
    @SerializedName("pagination")
    val pagination: PaginationDto
) : DataResponse<List<D>>(data, success, status)
