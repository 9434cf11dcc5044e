/*
 * Base RecyclerView holder built from a ViewBinding root, whose subclasses implement set, which
 * takes a T item, and recycle.
 */
package com.ixviro.presentation.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewHolder<T>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun set(data: T)
    abstract fun recycle()
}
