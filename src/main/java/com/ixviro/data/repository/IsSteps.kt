/*
 * True only for Steps instances; null and other values give false.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.Steps

object IsSteps : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is Steps
}
