package app.course.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.overview.CouponPriceDetail
import co.kevin.hmnzh.R

/** Rows of price details, each a label and its value. */
class LiveCardAdapter(
    private val priceDetails: ArrayList<CouponPriceDetail>
) : RecyclerView.Adapter<LiveCardAdapter.PriceDetailViewHolder>() {

    fun updateList(list: ArrayList<CouponPriceDetail>) = setItems(list)

    fun updateItems(list: ArrayList<CouponPriceDetail>) = setItems(list)

    fun setItems(list: ArrayList<CouponPriceDetail>) {
        if (list !== priceDetails) {
            priceDetails.clear()
            priceDetails.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = priceDetails.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceDetailViewHolder {
        return PriceDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_price_detail, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PriceDetailViewHolder, position: Int) {
        holder.label.text = priceDetails[position].label
        holder.value.text = priceDetails[position].value
    }

    class PriceDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tv_price_label)
        val value: TextView = itemView.findViewById(R.id.tv_price_value)
    }
}
