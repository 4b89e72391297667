package app.course.overview

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.overview.CouponsModel

/** The coupons shown on the overview; tapping one selects it and applies it. */
class StateListAdapter(
    private val context: Context,
    private val coupons: ArrayList<CouponsModel>,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<TextRowHolder>() {

    private var selectedPosition = -1

    interface ItemActionListener {
        fun applyCoupon(couponModel: CouponsModel)
    }

    fun setCoupons(list: List<CouponsModel>) {
        coupons.clear()
        coupons.addAll(list)
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun setCouponList(list: List<CouponsModel>?) = setCoupons(list ?: emptyList())

    fun addCoupons(list: ArrayList<CouponsModel>?) {
        if (list.isNullOrEmpty()) return
        val start = coupons.size
        coupons.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val coupon = coupons[position]
        holder.text.text = coupon.coupon?.let { "${it.code ?: ""} ${it.name ?: ""}".trim() }
        holder.text.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            setSelectedPosition(holder.adapterPosition)
            listener.applyCoupon(coupon)
        }
    }
}
