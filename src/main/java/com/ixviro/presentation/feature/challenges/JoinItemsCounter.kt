/*
 * Returns the number of items in the given list, zero when empty.
 */
package com.ixviro.presentation.feature.challenges

internal object JoinItemsCounter : Function1<List<ChallengeItem>, Int> {
    override fun invoke(items: List<ChallengeItem>): Int {
        return items.size
    }
}
