package app.course.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A heading row of the restriction sheet; RestrictionTitleViewHolder shows it. */
class RestrictionInfo(val title: String?, val showStatus: Boolean)

typealias RestrictionHeadingItem = RestrictionInfo

class RestrictionTextItem(val text: String, val number: Int)

/** The video restriction sheet: headings and their numbered texts. */
class RestrictionListAdapter(private val items: MutableList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is RestrictionInfo) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) RestrictionTitleViewHolder.create(parent) else TextRowHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is RestrictionInfo -> (holder as RestrictionTitleViewHolder).bindTitle(item)
            is RestrictionTextItem -> (holder as TextRowHolder).text.text = "${item.number}. ${item.text}"
        }
    }
}
