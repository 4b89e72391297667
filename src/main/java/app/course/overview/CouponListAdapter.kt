package app.course.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.overview.CouponsModel

/** The coupons of the coupon sheet; tapping one applies it. */
class CouponListAdapter(
    private val coupons: ArrayList<CouponsModel>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<TextRowHolder>() {

    interface ItemClickListener {
        fun onCouponApplied(couponsModel: CouponsModel)
    }

    fun setCoupons(list: List<CouponsModel>?) {
        coupons.clear()
        list?.let { coupons.addAll(it) }
        notifyDataSetChanged()
    }

    fun setCouponList(list: List<CouponsModel>?) = setCoupons(list)

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val coupon = coupons[position]
        holder.text.text = coupon.coupon?.let { "${it.code ?: ""} ${it.name ?: ""}".trim() }
        holder.text.setOnClickListener { listener.onCouponApplied(coupon) }
    }
}
