/*
 * Collects the responses from an activity-details update. It holds any number of metric responses
 * plus at most one steps response and one image response, and each new steps or image response
 * replaces the previous one.
 */
package com.ixviro.presentation.feature.activity.details

import com.ixviro.domain.model.response.PostImageResponse
import com.ixviro.domain.model.response.PostStepsResponse
import com.ixviro.domain.model.response.SimpleResponse

class UpdateActivityDetailsResult {

    /**
     * Metric responses are kept in the order addMetricResponse received them. The list is publicly
     * exposed and mutable.
     */
    val t1: ArrayList<SimpleResponse> = arrayListOf()
    var t2: PostStepsResponse? = null
        private set

    var t3: PostImageResponse? = null
        private set

    fun addMetricResponse(simpleResponse: SimpleResponse) {
        t1.add(simpleResponse)
    }

    fun setStepsResponse(stepsResponse: PostStepsResponse) {
        t2 = stepsResponse
    }

    fun setPostImageResponse(postImageResponse: PostImageResponse) {
        t3 = postImageResponse
    }
}
