/*
 * Shows one day's UserDayActivity items in a RecyclerView and picks a layout per item: a UserBlog
 * row with photo and journal text, a DayActivityComposite row, and a row for any other
 * TypedActivity. The layout resource id is used as the view type, so getItemViewType and
 * onCreateViewHolder must agree on those ids. onBindViewHolder then casts each item to the type
 * its holder expects. The owner pushes state in through setData, setPhotoIsLoading and
 * updateUserMetricSystem, and each of these rebinds every row with notifyDataSetChanged. Row
 * clicks go back out through the constructor callbacks.
 */
package com.ixviro.presentation.feature.activity.details

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.helpscout.beacon.internal.presentation.extensions.isNotNullOrEmpty
import com.ixviro.R
import com.ixviro.databinding.ItemViewActivityDetailsBinding
import com.ixviro.databinding.ItemViewActivityDetailsFirstBinding
import com.ixviro.databinding.ItemViewExerciseActivityDetailsBinding
import com.ixviro.domain.model.DayActivityComposite
import com.ixviro.domain.model.FileImage
import com.ixviro.domain.model.TypedActivity
import com.ixviro.domain.model.UrlImage
import com.ixviro.domain.model.UserBlog
import com.ixviro.domain.model.UserDayActivity
import com.ixviro.presentation.feature.activity.AddNumberStrings

class ActivityDetailsRecyclerAdapter(
    private val userDayActivityStrings: AddNumberStrings,
    private val editBlogListener: () -> Unit,
    private val imageClickListener: () -> Unit,
    private val listenerDelete: (TypedActivity) -> Unit,
    private val onClickListener: (TypedActivity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setData stores the given list by reference and does not copy it.
     */
    private var list: List<UserDayActivity> = ArrayList()

    fun setData(collection: List<UserDayActivity>) {
        this.list = collection
        notifyDataSetChanged()
    }

    /**
     * FirstViewHolder reads this both to show its progress bar and to ignore photo taps while it
     * is true.
     */
    private var photoIsLoading: Boolean = false

    fun setPhotoIsLoading(isLoading: Boolean) {
        this.photoIsLoading = isLoading
        notifyDataSetChanged()
    }

    /**
     * This changes the AddNumberStrings instance that every row holder shares, so the full rebind
     * formats all values in the new unit system.
     */
    fun updateUserMetricSystem(isMetric: Boolean) {
        userDayActivityStrings.isMetric = isMetric
        notifyDataSetChanged()
    }

    /**
     * DayActivityComposite is also bound as a TypedActivity, so its branch must stay above the
     * TypedActivity branch; otherwise composite rows would get the plain layout.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is UserBlog -> R.layout.item_view_activity_details_first
        is DayActivityComposite -> R.layout.item_view_exercise_activity_details
        is TypedActivity -> R.layout.item_view_activity_details
        else -> R.layout.item_view_activity_details_first
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only two layout ids are matched explicitly, so item_view_activity_details reaches the
        // else branch.
        return when (viewType) {
            R.layout.item_view_activity_details_first -> {
                val binding = ItemViewActivityDetailsFirstBinding.inflate(inflater, parent, false)
                FirstViewHolder(binding)
            }
            R.layout.item_view_exercise_activity_details -> {
                val binding = ItemViewExerciseActivityDetailsBinding.inflate(inflater, parent, false)
                ExerciseViewHolder(binding, userDayActivityStrings, listenerDelete)
            }
            else -> {
                val binding = ItemViewActivityDetailsBinding.inflate(inflater, parent, false)
                ViewHolder(binding, userDayActivityStrings, listenerDelete, onClickListener)
            }
        }
    }

    override fun getItemCount() = list.size

    private fun get(position: Int) = list[position]

    /**
     * Each holder gets the item cast to the type its view type was chosen for; although these are
     * separate ifs, a holder matches only one of them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FirstViewHolder) holder.set(get(position) as UserBlog)
        if (holder is ExerciseViewHolder) holder.set(get(position) as TypedActivity)
        if (holder is ViewHolder) holder.set(get(position) as TypedActivity)
    }

    /**
     * This is an inner class so it can read photoIsLoading and call imageClickListener and
     * editBlogListener; the other holders are nested classes and get what they need through their
     * constructors.
     */
    inner class FirstViewHolder(private val binding: ItemViewActivityDetailsFirstBinding) : RecyclerView.ViewHolder(binding.root) {

        fun set(data: UserBlog) {
            binding.progressBar.setVisibility( if (photoIsLoading) View.VISIBLE else View.GONE )

            // A URL image and a local file image are both loaded circle-cropped, with the
            // add-image icon as placeholder.
            if (data.getImage() is UrlImage) {
                Glide.with(binding.imageView).load((data.getImage() as UrlImage).image)
                    .placeholder(R.drawable.icon_add_image).circleCrop().into(binding.imageView)
            }
            // The file is decoded to a Bitmap here, and with memory and disk caching off Glide
            // does not reuse a cached result for this load.
            if (data.getImage() is FileImage) {
                val image = (data.getImage() as FileImage).image
                Glide.with(binding.imageView).load(BitmapFactory.decodeFile(image.path)).circleCrop()
                    .skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).placeholder(R.drawable.icon_add_image).into(binding.imageView)
            }
            // INVISIBLE rather than GONE keeps the row's layout space when photos are not allowed.
            if (data.isCanPostPhotos) {
                binding.imageView.visibility = View.VISIBLE
            } else {
                binding.imageView.visibility = View.INVISIBLE
            }
            if ((data.blog.isNotNullOrEmpty())) {
                binding.textView.text = data.blog
            } else {
                // Clearing the text lets the hint appear; a recycled row could otherwise still
                // show an earlier blog text.
                binding.textView.text = null
                binding.textView.setHint(R.string.how_did_your_day_go)
            }
            if (data.isCanJournal) {
                binding.textView.visibility = View.VISIBLE
            } else {
                binding.textView.visibility = View.INVISIBLE
            }

            // photoIsLoading is read when the tap happens, not at bind time, so a tap made during
            // loading is ignored even if the row was bound earlier.
            binding.imageView.setOnClickListener {
                if (!data.isCanPostPhotos) return@setOnClickListener
                if (photoIsLoading) return@setOnClickListener
                imageClickListener()
            }

            binding.textView.setOnClickListener {
                if (!data.isCanJournal) return@setOnClickListener
                editBlogListener()
            }
        }
    }

    /**
     * This row shows the metric icon, the value formatted by the shared AddNumberStrings, a delete
     * button, and a click handler on the whole row.
     */
    class ViewHolder(private val binding: ItemViewActivityDetailsBinding, private val userDayActivityStrings: AddNumberStrings, private val listenerDelete: (TypedActivity) -> Unit, private val onClickListener: (TypedActivity) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun set(data: TypedActivity) {
            binding.imageView.setType(data.metricType)
            binding.textView.text = userDayActivityStrings.getFormattedValue(data)
            binding.btnDelete.setOnClickListener {
                listenerDelete(data)
            }
            binding.root.setOnClickListener{
                onClickListener(data)
            }
        }
    }

    /**
     * This is like ViewHolder, but the row itself has no click handler, so the only action here is
     * delete.
     */
    class ExerciseViewHolder(private val binding: ItemViewExerciseActivityDetailsBinding, private val userDayActivityStrings: AddNumberStrings, private val listenerDelete: (TypedActivity) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun set(data: TypedActivity) {
            binding.imageView.setType(data.metricType)
            binding.textView.text = userDayActivityStrings.getFormattedValue(data)
            binding.btnDelete.setOnClickListener {
                listenerDelete(data)
            }
        }
    }
}
