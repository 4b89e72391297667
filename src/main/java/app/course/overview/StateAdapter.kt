/*
 * Lists states as radio rows with a search filter. countryList is what is displayed and
 * countryListSearch is the full list the filter searches; publishResults swaps the displayed list
 * and moves selectedPosition to the previously selected state's new index. A tap on a row or on
 * its radio button goes through onItemClick, which records the state, calls
 * OnStateSelectedListener and rebinds all rows. bindItem checks rows by selectedState's key when
 * it has one, otherwise by selectedPosition.
 */
package app.course.overview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.isNotNullAndNotEmpty
import app.util.SearchUtil
import app.data.model.videostore.overview.GetOverviewModel.States
import co.kevin.hmnzh.R

/**
 * selectedState may start as a preselected state; after any tap it holds the tapped state.
 */
class StateAdapter(
    private var countryList: ArrayList<States>,
    private var countryListSearch: ArrayList<States>,
    private var selectedState: States?,
    private var listener: OnStateSelectedListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Index into the currently displayed list; -1 means no tapped row is displayed.
     */
    private var selectedPosition = -1

    companion object {
        const val ITEM_TYPE_NORMAL = 1
    }

    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_option_select)
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_option_select)
        val container: LinearLayout = itemView.findViewById(R.id.ll_option_select)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread, and publishResults then runs on the UI thread.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filtered = ArrayList<States>()
                // A null query leaves values null, so publishResults keeps the current list.
                charSequence?.let {
                    if (countryListSearch.size > 0) {
                        for (states in countryListSearch) {
                            if (SearchUtil.matches(states.name, it.toString())) {
                                filtered.add(states)
                            }
                        }
                    }
                    filterResults.values = filtered
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filterResults.values?.let {
                    // Example: state B selected at index 3, and the filter gives [A, B], so
                    // selectedPosition becomes 1; if B is filtered out it becomes -1. indexOf
                    // compares with equals.
                    val previous = countryList.getOrNull(selectedPosition)
                    countryList = it as ArrayList<States>
                    selectedPosition = if (previous != null) countryList.indexOf(previous) else -1
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType always returns ITEM_TYPE_NORMAL, so the throw is reached only if another
        // view type is added.
        when (holder.itemViewType) {
            ITEM_TYPE_NORMAL -> bindItem(holder, position)
            else -> throw IllegalArgumentException()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val normalViewHolder = holder as NormalViewHolder
        val currentData = countryList[position]
        // A row with an empty name stays in the list, but its container is hidden.
        if (!TextUtils.isEmpty(currentData.name)) {
            normalViewHolder.textView.text = currentData.name
            normalViewHolder.container.visibility = View.VISIBLE
        } else {
            normalViewHolder.container.visibility = View.GONE
        }
        // With a picked or preselected state key, only the row carrying that key is checked, and a
        // row that does not match is unchecked, so a recycled view does not keep an earlier checked
        // state. Without a key the tapped position is checked, and -1 matches no row.
        if (selectedState?.key.isNotNullAndNotEmpty()) {
            normalViewHolder.radioButton.isChecked = countryList[position].key == selectedState?.key
        } else {
            normalViewHolder.radioButton.isChecked = selectedPosition == position
        }

        // A click on the container is forwarded to the radio button, so both paths end in
        // onItemClick.
        normalViewHolder.container.setOnClickListener {
            onRadioContainerClick(holder, it)
        }
        normalViewHolder.radioButton.setOnClickListener {
            // position is captured at bind time; the full rebind in onItemClick refreshes it on
            // every row.
            onItemClick(this, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_NORMAL -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false)
                NormalViewHolder(itemView)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE_NORMAL
    }

    private fun onRadioContainerClick(holder: RecyclerView.ViewHolder, view: View) {
        val normalViewHolder = holder as NormalViewHolder
        normalViewHolder.radioButton.performClick()
    }

    /**
     * Stores the tapped index and state, reports the state at that index in the displayed list, then rebinds
     * all rows to move the check mark.
     */
    private fun onItemClick(stateAdapter: StateAdapter, position: Int, view: View) {
        stateAdapter.selectedPosition = position
        stateAdapter.selectedState = stateAdapter.countryList[position]
        stateAdapter.listener.onStateSelected(stateAdapter.countryList[position])
        notifyDataSetChanged()
    }

    interface OnStateSelectedListener {
        fun onStateSelected(states: States)
    }
}
