/*
 * Extracts the list of day activity details held by a day activity composite, for use as a
 * function value.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.DayActivityComposite
import com.ixviro.domain.model.DayActivityDetail

internal object GetDayActivityCollection : (DayActivityComposite) -> ArrayList<DayActivityDetail> {
    override fun invoke(composite: DayActivityComposite): ArrayList<DayActivityDetail> {
        return composite.collection
    }
}
