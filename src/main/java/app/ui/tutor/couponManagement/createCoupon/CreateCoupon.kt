package app.ui.tutor.couponManagement.createCoupon

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import app.MainApplication
import app.tutor.coupon.CouponPresenterImpl
import app.tutor.coupon.CouponView
import app.ui.base.BaseActivity
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.kevin.hmnzh.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A new percentage coupon on the tutor's course PARAM_COURSE_ID: its code is first looked up
 * (CouponPresenterImpl), and only a code the tutor has not used yet is created.
 */
class CreateCoupon : BaseActivity(), CouponView {

    @Inject
    lateinit var presenter: CouponPresenterImpl<CouponView>

    private fun field(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_coupon)
        MainApplication.getInstance().component.injectCoupons(this)
        presenter.attachView(this)
        findViewById<android.view.View>(R.id.btn_create_coupon).setOnClickListener { presenter.applyCoupon(field(R.id.et_coupon_code)) }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** The code's lookup: a coupon found means the code is taken; none means it is created now. */
    override fun showCoupon(couponBaseModel: CouponBaseModel) {
        if (couponBaseModel.data?.coupon?.isJsonObject == true) {
            showToast(getString(R.string.coupon_code_taken, field(R.id.et_coupon_code)))
            return
        }
        val variables = JsonObject().apply {
            addProperty("token", presenter.dataManager.accessToken)
            addProperty("code", field(R.id.et_coupon_code))
            addProperty("name", field(R.id.et_coupon_name))
            addProperty("discountType", "PERCENTAGE")
            addProperty("amount", field(R.id.et_coupon_percent).toDoubleOrNull() ?: 0.0)
            addProperty("maxAmount", field(R.id.et_coupon_max).toDoubleOrNull() ?: 0.0)
            add("courseIds", JsonArray().apply { add(intent.getIntExtra("PARAM_COURSE_ID", -1)) })
        }
        presenter.compositeDisposable.add(presenter.dataManager.updateCoupon(JsonObject().apply {
            addProperty("query", CREATE_COUPON)
            add("variables", variables)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.errors != null) {
                showToast(it.errors[0].message)
            } else {
                showToast(R.string.coupon_created)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }, { showError(it.message) }))
    }

    override fun showCouponFailure(code: String) = showToast(getString(R.string.coupon_check_failed, code))

    companion object {
        private const val CREATE_COUPON = "mutation(\$token: String!, \$code: String!, \$name: String!, \$discountType: String!, " +
            "\$amount: Float!, \$maxAmount: Float, \$courseIds: [Int]!) {\n" +
            "  mutationWithAuth(token: \$token) {\n" +
            "    createCoupon(code: \$code, name: \$name, discountType: \$discountType, amount: \$amount, maxAmount: \$maxAmount, courseIds: \$courseIds) {\n" +
            "      id\n" +
            "    }\n" +
            "  }\n" +
            "}"
    }
}
