/*
 * Shows a four-column grid of tiles for adding details to an activity and passes taps to a
 * caller-supplied listener. setAllowed builds the tile list from the user's flags and submits it
 * to the adapter. setListener wraps the caller's listener so that taps on tiles in ignoreClick are
 * dropped. setPhotoIsLoading adds Photo to that list or removes it. The check runs at tap time, so
 * the loading state takes effect whether it is set before or after setListener.
 */
package com.ixviro.presentation.custom.widget.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.ixviro.databinding.ViewAddActivityDetailsPanelBinding
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.User

class AddActivityDetailsPanel @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet) {

    private var binding = ViewAddActivityDetailsPanelBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = DetailsPanelAdapter()
    /**
     * Tiles whose taps the wrapped listener swallows; matched by equality, so a Metric entry
     * matches any tile with the same metric type.
     */
    private val ignoreClick = mutableListOf<AddActivityDetailsType>()

    init {
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, 4))
        binding.recyclerView.setAdapter(adapter)
    }

    /**
     * Order is fixed: Steps first, Exercise only for converter users, every wellness metric in
     * enum order, and Photo last. For example, a converter with wellness off who may post photos
     * gets Steps, Exercise, Photo.
     */
    fun setAllowed(user: User) {
        val list = mutableListOf<AddActivityDetailsType>()
        list.add(AddActivityDetailsType.Metric(MetricType.Steps))
        if (user.isConverter) {
            list.add(AddActivityDetailsType.Metric(MetricType.Exercise))
        }
        if (user.wellnessMetricsOn) {
            MetricType.values().asSequence().filter { it.isWellness }.forEach {
                list.add(AddActivityDetailsType.Metric(it))
            }
        }

        if (user.isCanPostPhotos) {
            list.add(AddActivityDetailsType.Photo)
        }

        adapter.submitList(list)

    }

    fun setListener(listener: (AddActivityDetailsType) -> Unit) {
        adapter.setListener {
            if (!ignoreClick.contains(it)) listener(it)
        }
    }

    fun setPhotoIsLoading(value: Boolean){
        if(value){
            ignoreClick.add(AddActivityDetailsType.Photo)
        } else {
            ignoreClick.remove(AddActivityDetailsType.Photo)
        }
    }
}
