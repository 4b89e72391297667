package app.course.overview

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RestrictionHeadingItem(val heading: String?, val showStatus: Boolean)

class RestrictionTextItem(val text: String, val number: Int)

/** The video restriction sheet: headings and their numbered texts. */
class RestrictionListAdapter(private val items: MutableList<Any>) : RecyclerView.Adapter<TextRowHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        when (val item = items[position]) {
            is RestrictionHeadingItem -> {
                holder.text.text = item.heading
                holder.text.setTypeface(null, Typeface.BOLD)
            }
            is RestrictionTextItem -> {
                holder.text.text = "${item.number}. ${item.text}"
                holder.text.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
