package app.course.overview.reseller

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A reseller coupon: its offer and code. */
class Coupon2(val offer: String, val code: String)

/** The reseller coupon sheet's list. */
class ResellerCouponsAdapter(private val coupons: MutableList<Coupon2>) :
    RecyclerView.Adapter<ResellerCouponsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = coupons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "${coupons[position].offer}  ${coupons[position].code}"
    }
}
