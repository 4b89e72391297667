/*
 * Shows a list of options in one of two row layouts, chosen by compactLayout. getItemViewType and
 * onCreateViewHolder both read the flag, so new rows take the current layout. onBindViewHolder
 * then picks its branch from the holder's own type, fills the data binding and marks selection.
 * Compact rows pass taps to the constructor callback; full rows get a touch listener that consumes
 * events and reports nothing. Changing the flag does not refresh the list by itself.
 */
package app.liveclass.option

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ItemOptionBinding
import app.databinding.ItemOptionTouchBinding
import app.data.model.antmedia.OptionData

class OptionAdapter(private val onOptionSelectListener: (OptionData) -> Unit) :
    ListAdapter<OptionData, OptionAdapter.OptionViewHolder>(OptionDiffCallback()) {

    /**
     * Read on every type lookup and holder creation, so a change applies to rows created or bound
     * afterwards.
     */
    var compactLayout: Boolean = true
    private val compactViewType = 1337
    private val fullViewType = 1338

    inner class OptionViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Uses the holder's stored type rather than the flag, so a holder created under the old
         * setting is still bound with its own layout.
         */
        val viewType = holder.itemViewType
        when (viewType) {
            compactViewType -> {
                (holder.binding as? ItemOptionBinding)?.apply {
                    setOption(item)
                    executePendingBindings()
                    root.apply {
                        // A null isSelected counts as not selected.
                        isSelected = item.isSelected == true
                        setOnClickListener {
                            onOptionClick(item, it)
                        }
                    }
                }
            }
            fullViewType -> {
                (holder.binding as? ItemOptionTouchBinding)?.apply {
                    setOption(item)
                    executePendingBindings()
                    optionView.apply {
                        isSelected = item.isSelected == true
                        setOnTouchListener { view, event ->
                            onOptionTouch(view, event)
                        }
                    }
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (compactLayout) compactViewType else fullViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // viewType is ignored and the flag read directly; this matches getItemViewType as long as
        // the flag does not change between the two calls.
        val binding =
            when {
                compactLayout -> ItemOptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                else -> ItemOptionTouchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        return OptionViewHolder(binding)
    }

    private fun onOptionClick(data: OptionData, view: View) {
        onOptionSelectListener.invoke(data)
    }

    // Consumes every touch event on the option view
    private fun onOptionTouch(view: View, event: MotionEvent): Boolean {
        // Returning true consumes every event, so no click fires and the select callback is never
        // called for full rows.
        return true;
    }

}
