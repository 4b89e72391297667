package app.course.overview.coupon

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One coupon of the sample coupon sheet. */
class CouponItem(val discount: String, val title: String, val validity: String, val code: String, val action: String)

/** The sample coupon sheet's list. */
class CouponAdapter(private val items: ArrayList<CouponItem>) : RecyclerView.Adapter<CouponAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = listOf(item.discount, item.title, item.validity, item.code, item.action).joinToString("\n")
    }
}
