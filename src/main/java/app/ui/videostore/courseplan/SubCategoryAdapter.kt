/*
 * Shows a list of named sub-categories, each in its own row with a remove button, for one category
 * id. The remove button appears only when canDelete is true and the list holds a number of items
 * other than minimumSize. For example, with minimumSize 1 and a single item, the button is hidden.
 * A tap removes the item from the adapter's own list, redraws every row, and then tells
 * OnDeleteListener the category id and the position that was removed.
 */
package app.ui.videostore.courseplan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.kevin.hmnzh.R
import app.data.model.base.NameId

import java.util.ArrayList

class SubCategoryAdapter(
    var categoryId: Int,
    private var subCategories: ArrayList<NameId>,
    var canDelete: Boolean,
    var minimumSize: Int, var listener: OnDeleteListener
) :
    RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    override fun getItemCount(): Int {
        return subCategories.size
    }

    /**
     * The input is copied first, so passing the adapter's own list, for example from
     * getSubCategories, is not emptied by clear() before addAll runs.
     */
    fun setSubCategories(subCategories: ArrayList<NameId>) {
        val copied = ArrayList(subCategories)
        this.subCategories.clear()
        this.subCategories.addAll(copied)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so changes made by the caller change what the adapter shows.
     */
    fun getSubCategories(): ArrayList<NameId> {
        return subCategories
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = subCategories[position].name
        with(holder) {
            if (canDelete) {
                if(subCategories.size==minimumSize){
                    removeView.visibility=View.GONE
                }else{
                    removeView.visibility=View.VISIBLE
                }
            } else {
                removeView.visibility=View.GONE
            }
            // The position is captured when the row is bound; notifyDataSetChanged after each
            // removal rebinds every row, so the captured indexes are refreshed.
            removeView.setOnClickListener {onRemoveClicked(position,it)}
        }
    }

    private fun onRemoveClicked(i: Int, view: View) {
        // remove(Object) drops the first element equal to the item at index i, which can be an
        // earlier duplicate.
        subCategories.remove(subCategories.get(i))
        notifyDataSetChanged()
        listener.onItemDeleted(view.context,categoryId,i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_capsule_click_to_remove_new, parent, false)
        return SubCategoryViewHolder(view)
    }

    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(
            R.id.tv_name
        )
        val removeView: ImageView = itemView.findViewById(
            R.id.iv_remove
        )
    }

    interface OnDeleteListener {
        fun onItemDeleted(context: Context, categoryId: Int, position: Int)
    }
}
