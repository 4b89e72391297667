package app.course.overview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.data.model.videostore.overview.CourseCouponsModel
import co.kevin.hmnzh.R

/** Switches the coupon action to "remove" while the applied code is typed, else to "apply". */
class CouponCodeWatcher(
    private val appliedCode: String,
    private val actionText: TextView,
    private val couponsModel: CourseCouponsModel,
    private val fragment: CourseOverviewFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val applied = couponsModel.data?.label?.redeemId != null && s.toString().equals(appliedCode, true)
        actionText.text = fragment.getString(if (applied) R.string.remove_caps else R.string.apply_caps)
    }
}
