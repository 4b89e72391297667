/*
 * Shows one expandable row per validity option, with its final price and a nested list of the
 * other price entries looked up in priceDetailsMap by validity id. selectedPosition is the state
 * the rows share: opening a row's header stores that row's position and reports its id through
 * OnValidityDropDownListener, and getSelectedValidityId reads it back. The two setters replace the
 * list or the map and rebind every row, and setSelectedPosition lets the caller preselect a row
 * before the next bind.
 */
package app.course.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ValidityItemBinding
import app.ui.base.isTrue
import app.ui.common.toVisibility
import app.data.model.videostore.course.MultipleValidityModel
import app.data.model.videostore.overview.CouponPriceDetail

class CourseValidityAdapter(
    private val context: Context,
    private var validityModels: ArrayList<MultipleValidityModel>,
    private var priceDetailsMap: HashMap<Int, ArrayList<CouponPriceDetail>>,
    private var listener: OnValidityDropDownListener
) : RecyclerView.Adapter<CourseValidityAdapter.ValidityViewHolder>() {

    /**
     * Index into validityModels of the row last opened, or -1 when none; collapsing a row leaves
     * this value unchanged.
     */
    private var selectedPosition = -1

    /**
     * Returns -1 while nothing is selected, otherwise the id at the stored index, so that index
     * must lie within the current validityModels.
     */
    fun getSelectedValidityId(): Int {
        return if (selectedPosition == -1) -1 else validityModels[selectedPosition].id
    }

    override fun getItemCount(): Int {
        return validityModels.size
    }

    override fun onBindViewHolder(holder: ValidityViewHolder, position: Int) {
        val i = holder.absoluteAdapterPosition
        val validity = validityModels[i]

        holder.binding.tvValidityTitle.text = validity.title
        // Each bind starts collapsed, as a recycled row may have been expanded.
        holder.binding.llStudentPriceDetails.visibility = View.GONE
        holder.binding.expandedIndicator.visibility = View.GONE
        holder.binding.collapsedIndicator.visibility = View.VISIBLE
        // Only ids present in the map get their price views filled and a nested adapter set.
        if (priceDetailsMap.containsKey(validity.id)) {
            val priceDetails = priceDetailsMap[validity.id]
            // The last entry is shown as the final price, the others go to the nested list
            val secondaryPriceDetails = ArrayList<CouponPriceDetail>()
            // With three entries, indices 0 and 1 go to the nested list and index 2 becomes the
            // final price; a single entry gives an empty nested list.
            for(j in 0 until priceDetails!!.size - 1){
                secondaryPriceDetails.add(priceDetails[j])
            }
            val primaryPriceDetails = priceDetails[priceDetails.size - 1]
            holder.binding.tvFinalPriceLabel.text = primaryPriceDetails.label
            holder.binding.tvFinalPriceLabel.visibility = View.VISIBLE
            holder.binding.tvFinalPriceValue.text = primaryPriceDetails.value
            holder.binding.tvFinalPriceValue.visibility = View.VISIBLE

            // A new layout manager and LiveCardAdapter are set on every bind, so the nested list
            // always shows this row's entries.
            holder.binding.rvPriceDetails.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
            val adapter = LiveCardAdapter(secondaryPriceDetails)
            holder.binding.rvPriceDetails.adapter = adapter
        }

        holder.binding.promotedTag.visibility =
            validity.isPromoted.isTrue().toVisibility()

        // On rebind a row reopens only when it is both the selected row and promoted; a selected
        // row that is not promoted is shown collapsed.
        if (validity.isPromoted.isTrue() && selectedPosition == holder.absoluteAdapterPosition) {
            holder.binding.expandedIndicator.visibility = View.VISIBLE
            holder.binding.llStudentPriceDetails.visibility = View.VISIBLE
            holder.binding.collapsedIndicator.visibility = View.GONE
        }

        // Toggles the price details; expanding also selects this validity
        holder.binding.layoutValidityHeader.setOnClickListener {
            if (holder.binding.llStudentPriceDetails.visibility == View.VISIBLE) {
                holder.binding.llStudentPriceDetails.visibility = View.GONE
                holder.binding.expandedIndicator.visibility = View.GONE
                holder.binding.collapsedIndicator.visibility = View.VISIBLE
            } else {
                holder.binding.expandedIndicator.visibility = View.VISIBLE
                holder.binding.llStudentPriceDetails.visibility = View.VISIBLE
                holder.binding.collapsedIndicator.visibility = View.GONE
                // The position is read from the holder when the click happens, while validity is
                // the model captured at bind time.
                selectedPosition = holder.absoluteAdapterPosition
                listener.onValiditySelected(validity.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidityViewHolder {
        return ValidityViewHolder(ValidityItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Stores the index without a bounds check and does not rebind; callers pass -1 or a valid
     * index and must refresh rows for the change to show.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    inner class ValidityViewHolder(val binding:ValidityItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the list and rebinds every row; selectedPosition is not changed here.
     */
    fun setValidityModels(validityModels: ArrayList<MultipleValidityModel>) {
        this.validityModels = validityModels
        notifyDataSetChanged()
    }

    fun setPriceDetailsMap(priceDetailsMap: HashMap<Int, ArrayList<CouponPriceDetail>>) {
        this.priceDetailsMap = priceDetailsMap
        notifyDataSetChanged()
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda that receives the selected
     * validity id.
     */
    fun interface OnValidityDropDownListener {
        fun onValiditySelected(id: Int)
    }
}
