/*
 * Shows a list of feedback options as rounded chips that the user can select, up to a limit, and
 * reports each tap back to the owner. onBindViewHolder picks one of three looks for each option
 * from its isSelected flag and from whether currentCount has reached maxCount, and builds the
 * filled or outlined shapes with createBackground. A tap in the view holder logs a card event with
 * the option's text, flips isSelected on the model in items and hands the position and model to
 * updateModel. The adapter never redraws itself here, and currentCount and maxCount are fixed when
 * it is built.
 */
package app.dashboard.cards.v2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.wellenia.FeedbackOptionsModel
import co.kevin.hmnzh.R
import app.analytics.webengage.WebEngageCentralizedEvents
import app.edu.core.utils.setTextColors

class FeedbackOptionsAdapter(
    private val context: Context,
    private val items: ArrayList<FeedbackOptionsModel>?,
    val updateModel: (Int, FeedbackOptionsModel) -> Unit,
    private val currentCount: Int,
    private val maxCount:Int,
    private val disabled: Boolean,
    private val sourceScreen: String?,
    private val position: Int,
    ) : RecyclerView.Adapter<FeedbackOptionsAdapter.FeedbackOptionsViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
       return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: FeedbackOptionsViewHolder, position: Int) {
        val item = items?.get(position)

        if (item != null) {
            holder.textView.text = item.text

            //if item is selected
            if (item.isSelected) {
                // A selected option stays enabled even when the limit is reached, so it can still
                // be deselected.
                holder.itemView.isEnabled = true
                holder.textView.background =
                    createBackground(false, Color.parseColor("#008DEA"))
                holder.textView.setTextColors("#FFFFFF", "#FFFFFF")
            } else if (currentCount >= maxCount) {
                holder.itemView.isEnabled = false
                holder.textView.background =
                    createBackground(true, context.resources.getColor(R.color.grayE5))
                holder.textView.setTextColors("#E5E5E5", "#E5E5E5")
            } else {
                holder.itemView.isEnabled = true
                holder.textView.background =
                    createBackground(true, Color.parseColor("#008DEA"))
                holder.textView.setTextColors(item.color, "#008DEA")
            }
            // The disabled flag is applied after styling, so a disabled card keeps the selected or
            // outlined look but ignores taps.
            if (disabled) {
                holder.itemView.isEnabled = false
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackOptionsViewHolder {
        val view = inflater.inflate(R.layout.item_feedbackoptions, parent, false)
        return FeedbackOptionsViewHolder(view)
    }

    /**
     * The eight radii are x and y pairs for the four corners, so each corner is rounded by 4 px.
     * Only isBorder true switches the paint to STROKE for a 3 px outline; otherwise the shape is
     * filled and the stroke width has no effect.
     */
    fun createBackground(isBorder: Boolean, color: Int): ShapeDrawable {
        val  shapeDrawable = ShapeDrawable()
        val radii = floatArrayOf(4f, 4f, 4f, 4f, 4f, 4f, 4f, 4f)
        shapeDrawable.shape = RoundRectShape(radii, null, null)
        shapeDrawable.paint.color = color
        shapeDrawable.paint.strokeWidth = 3f
        if (isBorder) {
            shapeDrawable.paint.style = Paint.Style.STROKE
        }
        return shapeDrawable
    }



    inner class FeedbackOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.tv_help_text)

        init {
            itemView.setOnClickListener { onItemClicked(it) }
        }

        fun onItemClicked(view: View) {
            // Guards against taps that arrive after the row has left the adapter, when it has no
            // valid position.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val item = items?.get(absoluteAdapterPosition)

            // The map gets a "text" entry only when the option has text; otherwise the event is
            // sent with an empty map.
            val tempMap = hashMapOf<String,Any>()
            item?.let {
                it.text?.let {
                    txt -> tempMap["text"] = txt
                }
            }

            // The event fires before the toggle on every tap. widgetPosition is the option's index
            // and initialPosition is the card's own position passed into the constructor.
            WebEngageCentralizedEvents.fireCardEvent(
                context = context,
                widgetPosition = absoluteAdapterPosition,
                initialPosition = this@FeedbackOptionsAdapter.position,
                widgetName = "feedback_options_card",
                action = null,
                cardName = null,
                cardIndex = null,
                reorderAction = null,
                sourceScreen = sourceScreen,
                dataMap = tempMap
            )

            if (item != null) {
                // The model is changed in place in the shared list before updateModel sees it.
                item.isSelected = !item.isSelected
                updateModel(absoluteAdapterPosition, item)
            }
        }
    }
}
