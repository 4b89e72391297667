/*
 * Checks a coupon code by sending a GraphQL-style request built from couponQuery, with the access
 * token and the code as variables, and reports the result to the CouponView. A response carrying
 * errors shows the first error's message as a toast. Otherwise the model is shown, or the failure
 * is reported with the code.
 */
package app.tutor.coupon

import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.ui.base.BasePresenter
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponPresenterImpl<V : CouponView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CouponPresenter<V> {

    /**
     * Asks for the id of the coupon with the given code under the authenticated user. The mapper
     * block turns a missing coupon into an empty coupon list.
     */
    private var couponQuery: String =
        "query(\$token : String! ,\$code : String!){\n" +
                "  withAuth(token:\$token){\n" +
                "    user{\n" +
                "      coupon(code:\$code)\n" +
                "      {\n" +
                "        id\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "mapper<safejs-\n" +
                "       if(!data.withAuth.user.coupon){\n" +
                "       return {data:{coupon:[]}} }\n" +
                "      return {data: {coupon: data.withAuth.user.coupon}} -js>"

    override fun applyCoupon(code: String) {
        compositeDisposable.add(
            getDataManager().getCoupon(buildCouponBody(code))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({
                    onCouponSuccess(code, it)
                }, {
                    onCouponError(code, it)
                })
        )
    }

    /**
     * Any request failure reports only the code back to the view; the throwable is not shown.
     */
    private fun onCouponError(code:String, throwable: Throwable) {
        mvpView.showCouponFailure(code)
    }

    /**
     * The errors branch wins whenever errors is present, even if data came back. The null-model
     * check runs only when errors is absent.
     */
    private fun onCouponSuccess(code:String, couponBaseModel: CouponBaseModel?) {
        couponBaseModel?.errors?.let {
            mvpView?.showToast(it[0].message)
        }?: run{
            if (couponBaseModel!=null)
            mvpView.showCoupon(couponBaseModel)
            else mvpView.showCouponFailure(code)
        }
    }

    /**
     * Builds {variables:{token, code}, query}; the token is read again on each call.
     */
    private fun buildCouponBody(code:String): JsonObject {
        val jsonObject = JsonObject()
        val variables = JsonObject()
        variables.addProperty("token",getDataManager().getAccessToken())
        variables.addProperty("code",code)

        jsonObject.add("variables",variables)
        jsonObject.addProperty("query", couponQuery)

        return jsonObject
    }

}
