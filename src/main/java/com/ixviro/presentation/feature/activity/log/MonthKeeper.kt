/*
 * Tracks the RecyclerView view holders registered with it. After each add or remove, it reports
 * the month string of the holder with the lowest non-negative layout position. The month comes
 * from the function given to the constructor. The report goes to the listener set through
 * setListener, and nothing is reported while that listener is null.
 */
package com.ixviro.presentation.feature.activity.log

import androidx.recyclerview.widget.RecyclerView
import java.util.HashSet

class MonthKeeper(private val getMonth: (RecyclerView.ViewHolder) -> String?) {
    /**
     * Holders are wrapped so the set compares them by identity, which stores each holder instance
     * only once.
     */
    private val holders: HashSet<ViewHolderWrapper> = HashSet()
    private var monthListener: ((String) -> Unit)? = null

    fun add(holder: RecyclerView.ViewHolder) {
        holders.add(ViewHolderWrapper(holder))
        callListener()
    }

    fun remove(holder: RecyclerView.ViewHolder) {
        holders.remove(ViewHolderWrapper(holder))
        callListener()
    }

    fun setListener(monthListener: ((String) -> Unit)? = null) {
        this.monthListener = monthListener
    }

    // Reports the month of the topmost visible holder
    private fun callListener() {
        val monthListener = monthListener ?: return
        // Holders with a negative layoutPosition, such as -1 when there is no position, are left
        // out. For example, positions 4, 5 and -1 select the holder at 4.
        val first = holders.asSequence().map { it.viewHolder }.filter { vh ->
            getPosition(vh) >= 0
        }.minByOrNull { vh -> getPosition(vh) }
        if (first != null) {
            val month = getMonth(first)
            // Nothing is reported when no holder has a position or its month is null, so the last
            // reported month stays in effect.
            if (month != null) {
                monthListener.invoke(month)
            }
        }
    }

    private fun getMonth(holder: RecyclerView.ViewHolder): String? {
        return getMonth.invoke(holder)
    }

    private fun getPosition(holder: RecyclerView.ViewHolder): Int {
        return holder.layoutPosition
    }

    /**
     * Two wrappers are equal only when they hold the same holder instance. Hashing delegates to
     * the holder, so remove finds the wrapper that add created.
     */
    private class ViewHolderWrapper(val viewHolder: RecyclerView.ViewHolder) {
        override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            val that = other as ViewHolderWrapper
            return viewHolder === that.viewHolder
        }

        override fun hashCode(): Int {
            return viewHolder.hashCode()
        }

    }
}
