package app.liveclass.option

import androidx.recyclerview.widget.DiffUtil

import app.data.model.antmedia.OptionData

/**
 * Callback class to calculate the diff between two sets of option data items
 */
class OptionDiffCallback : DiffUtil.ItemCallback<OptionData>() {

    /**
     * Contents are compared only by index, so changes to any other field of an item are not
     * detected as a content change.
     */
    override fun areContentsTheSame(
        oldItem: OptionData,
        newItem: OptionData
    ): Boolean {
        return oldItem.index == newItem.index
    }

    /**
     * Identity uses full equality, so an item whose fields changed counts as a different item.
     */
    override fun areItemsTheSame(
        oldItem: OptionData,
        newItem: OptionData
    ): Boolean {
        return oldItem == newItem
    }
}
