package kotlinx.android.synthetic.main.fragment_course_overview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R

// Views of the fragment_course_overview layout, looked up in the fragment's view.
val Fragment.ll_chat: LinearLayout get() = requireView().findViewById(R.id.ll_chat)
val Fragment.ll_download_receipt: LinearLayout get() = requireView().findViewById(R.id.ll_download_receipt)
val Fragment.llCouponAssigned: RelativeLayout get() = requireView().findViewById(R.id.llCouponAssigned)
val Fragment.ivCouponImage: ImageView get() = requireView().findViewById(R.id.ivCouponImage)
val Fragment.tvCouponCode: TextView get() = requireView().findViewById(R.id.tvCouponCode)
val Fragment.tvCouponAction: TextView get() = requireView().findViewById(R.id.tvCouponAction)
val Fragment.rv_coupon_display: RecyclerView get() = requireView().findViewById(R.id.rv_coupon_display)
val Fragment.llStudentPriceDetails: LinearLayout get() = requireView().findViewById(R.id.llStudentPriceDetails)
val Fragment.llTutorPriceDetails: LinearLayout get() = requireView().findViewById(R.id.llTutorPriceDetails)
val Fragment.tvStudentAmountPayable: TextView get() = requireView().findViewById(R.id.tvStudentAmountPayable)
val Fragment.tvStudentAmountPayableAmount: TextView get() = requireView().findViewById(R.id.tvStudentAmountPayableAmount)
val Fragment.ll_live_stream_new: ViewGroup get() = requireView().findViewById(R.id.ll_live_stream_new)
