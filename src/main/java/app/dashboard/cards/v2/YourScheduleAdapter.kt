/*
 * Shows schedule cards as tabs and highlights the one at selectedPosition. updateItems replaces
 * the list and the selection together and redraws every row, and bind chooses colors and shapes
 * from whether its row is the selected one and tints a dot. Tapping a tab that is not selected
 * calls listener.onCardSelected. The adapter never changes selectedPosition on a tap, so the
 * highlight moves only when updateItems is called with the new selection.
 */
package app.dashboard.cards.v2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.model.wellenia.revampModels.YourScheduleCardsDataModel
import co.kevin.hmnzh.R
import app.edu.core.ui.base.cards.YourScheduleTabListener
import app.edu.core.databinding.ItemScheduleCardBinding
import app.ui.common.toVisibility
import app.edu.core.utils.colorHexOf
import app.edu.core.utils.tintDrawable

class YourScheduleAdapter(
    private var items: List<YourScheduleCardsDataModel>,
    private val listener: YourScheduleTabListener,
    private var selectedPosition: Int?,
) : RecyclerView.Adapter<YourScheduleAdapter.YourScheduleViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A full refresh is used because a selection change restyles both the old and the new tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(yourScheduleCardList: List<YourScheduleCardsDataModel>, selectedPosition: Int?) {
        this.items = yourScheduleCardList
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: YourScheduleViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YourScheduleViewHolder {
        val binding = ItemScheduleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return YourScheduleViewHolder(binding)
    }

    inner class YourScheduleViewHolder(private val binding: ItemScheduleCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
              itemView.setOnClickListener { view: View -> onItemClicked(view) }
        }

        fun onItemClicked(view: View) {
        val pos = absoluteAdapterPosition
            // Tapping the tab that is already selected does nothing, and with no selection every
            // tap is reported.
            if (selectedPosition == null || selectedPosition!! != pos) {
            listener.onCardSelected(pos, items[pos])
         }
        }

        fun bind(cardsDataModel: YourScheduleCardsDataModel) {
            binding.tvTabTitle.text = cardsDataModel.emblem?.text
            binding.tvContentDot.visibility = cardsDataModel.showDotLocal.toVisibility()
            // The dot takes the bgColor from the response difference's emblem, falling back to
            // color_FC7C49.
            val color = cardsDataModel.responseDifference?.emblem?.bgColor
            setDotColor(color, R.color.color_FC7C49, binding.tvContentDot)
            val ctx = itemView.context

            binding.tvTabTitle.setTextColor(
                ContextCompat.getColor(ctx,
                    if (selectedPosition == null || selectedPosition!! != absoluteAdapterPosition) R.color.color_3C4852 else R.color.white
                )
            )
            val resId: Int = if (selectedPosition == null || selectedPosition!! != absoluteAdapterPosition) {
                R.drawable.shape_rectangle_filled_white_outline_gray_r16
            } else {
                R.drawable.shape_rectangle_filled_color_primary_r16
            }

            binding.tvTabTitle.setBackgroundResource(resId)
        }

        /**
         * A null or empty hex is replaced by the default resource's hex. Color.parseColor throws
         * IllegalArgumentException on a malformed string, and the tint goes onto the view's
         * existing background, so the layout must give the view one.
         */
        fun setDotColor(colorHex: String?, @ColorRes defaultColorRes: Int, view: View) {

            val colorstrokeColor = if (colorHex.isNullOrEmpty()) itemView.context.colorHexOf(defaultColorRes) else colorHex
            view.background.tintDrawable(Color.parseColor(colorstrokeColor))
        }



    }
}
