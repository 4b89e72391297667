package app.client.core.ui.modules.grow.posters.filters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.grow.common.MarketingFilterTag

/** The strip of poster categories; the selected one is drawn in selectedColor. */
class FilterTagAdapter(
    private val tags: ArrayList<MarketingFilterTag>?,
    private val selectedColor: Int,
    private val listener: OnTagClickListener
) : RecyclerView.Adapter<FilterTagAdapter.TagViewHolder>() {

    interface OnTagClickListener {
        fun onTagClick(tag: MarketingFilterTag, position: Int)
    }

    class TagViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = tags?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return TagViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags!![position]
        holder.label.text = tag.name
        holder.label.setTextColor(if (tag.isSelected) selectedColor else Color.DKGRAY)
        holder.label.setOnClickListener {
            val tapped = holder.bindingAdapterPosition
            if (tapped == RecyclerView.NO_POSITION) return@setOnClickListener
            tags.forEach { it.isSelected = false }
            tag.isSelected = true
            notifyDataSetChanged()
            listener.onTagClick(tag, tapped)
        }
    }
}
