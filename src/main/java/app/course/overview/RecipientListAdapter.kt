package app.course.overview

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecipientHeaderItem(val title: String)

class RecipientItem(val name: String)

class DividerItem

/** The recipients of a restriction sheet: headers, names and dividers. */
class RecipientListAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<TextRowHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        when (val item = items[position]) {
            is RecipientHeaderItem -> {
                holder.text.text = item.title
                holder.text.setTypeface(null, Typeface.BOLD)
            }
            is RecipientItem -> {
                holder.text.text = item.name
                holder.text.setTypeface(null, Typeface.NORMAL)
            }
            else -> holder.text.text = "\u2014"
        }
    }
}
