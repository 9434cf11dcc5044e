/*
 * Unwraps a day activity detail to its inner activity detail, usable as a function value.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.ActivityDetail
import com.ixviro.domain.model.DayActivityDetail

internal object GetActivityDetail : (DayActivityDetail) -> ActivityDetail {
    override fun invoke(detail: DayActivityDetail): ActivityDetail {
        return detail.detail
    }
}
