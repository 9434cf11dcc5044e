/*
 * Type test predicate; null or any other type yields false.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.DayActivityComposite

object IsDayActivityComposite : (Any?) -> Boolean {
    override fun invoke(it: Any?) = it is DayActivityComposite
}
