/*
 * Shows LocaleModel items in a RecyclerView through data binding. Submitted lists are diffed with
 * LocaleDiffCallback, and a tapped row's model is forwarded to the constructor callback.
 */
package app.locale.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocaleItemBinding
import app.data.model.LocaleModel

class LocaleAdapter(private val itemClickCallBack: (localeModel: LocaleModel) -> Unit) :
    ListAdapter<LocaleModel, LocaleAdapter.LocaleViewHolder>(LocaleDiffCallback()) {


    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        holder.bind(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        return LocaleViewHolder(
            LocaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class LocaleViewHolder(val binding: LocaleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the row's model and calls executePendingBindings, so the views update now rather
         * than on the next frame. The click listener captures the model fetched here, not the
         * position.
         */
        fun bind(position: Int) {
            getItem(position).apply {
                binding.localeModel = this
                binding.executePendingBindings()

                itemView.setOnClickListener {
                    itemClickCallBack(this)
                }
            }
        }
    }
}
