/*
 * Holds the course plans in memory and runs the network calls for the course-plan screen. The list
 * starts with two plans and then a placeholder plan with viewType 1, which stands for the "add"
 * slot. addPlan, removePlan and setPlans keep the placeholder last, drop it once four real plans
 * exist and bring it back below four, and each of them ends with refreshDeleteStates. Every
 * network method shows loading, runs on the io scheduler and passes its result on the UI scheduler
 * to a private handler, which hides loading and updates the view. Some calls chain into others: a
 * loaded overview starts the top-level category load, and a course update that carries both ids
 * starts updateActiveInstallment.
 */
package app.ui.videostore.courseplan

import android.os.Bundle

import app.data.model.base.BaseResponseModel
import app.data.model.base.TaxGstDataModel
import app.data.model.base.TaxGstResponseModel
import app.data.model.videostore.categories.GetCategoriesModel
import app.data.model.videostore.course.MultipleValidityModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter

import app.data.DataManager
import app.ui.base.isTrue
import app.utils.AppUtils.isTextNotEmpty
import app.core.rx.SchedulerProvider

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CoursePlanPresenter<V : CoursePlanView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CoursePlanContract<V> {

    /**
     * The ordered plan list that every list method here reads and changes; the placeholder, when
     * present, is the last entry.
     */
    private var plans: ArrayList<MultipleValidityModel> = ArrayList()
    /**
     * When both ids are given, the success message is not shown here; the follow-up installment
     * call shows its own message instead.
     */
    private fun onCourseUpdated(courseId: Int?, activeInstallmentId: Int?, res: BaseResponseModel) {
        if (!isViewAttached) return
        view.hideLoading()
        if (courseId != null
            && activeInstallmentId != null) {
            updateActiveInstallment(courseId, activeInstallmentId)
        } else {
            view.showMessage(res.message)
        }
    }

    private fun onCourseUpdateError(updateModel: JsonObject, throwable: Throwable) {
        if (!isViewAttached) return
        view.hideLoading()
        val e = throwable as? RetrofitException
        // A 401 stops here, with loading hidden but no message and no retry.
        if (e?.kind == 401) return
        view.showErrorMessage(e?.errorMessage)
        if (e?.canRetry == true) {
            // The update body is saved as a JSON string so that retryFailedRequest can parse it
            // back and resend it under API_UPDATE_COURSE.
            val args = Bundle().apply {
                putString(PARAM_UPDATE_MODEL, updateModel.toString())
            }
            handleFailure(e, args, API_UPDATE_COURSE)
        }
    }

    private fun onActiveInstallmentUpdated(model: BaseResponseModel) {
        view.hideLoading()
        view.showMessage(model.message)
    }

    private fun onActiveInstallmentError(throwable: Throwable) {
        view.hideLoading()
        handleFailure(throwable as? RetrofitException, null)
    }

    private fun onCategoriesLoaded(index: Int, respons: GetCategoriesModel) {
        if (!isViewAttached) return
        view.hideLoading()
        val data = respons.data
        // An index of -1 marks the top-level request made from onOverviewLoaded; any other value
        // is a parent id, so the result fills the sub-category list.
        if (index == -1) {
            view.showCategories(data?.categories)
        } else {
            view.showSubCategories(data?.categories)
        }

    }

    private fun onCategoriesError(throwable: Throwable) {
        if (!isViewAttached) return
        view.hideLoading()
        val e = throwable as? RetrofitException
        // A 406 shows the server's message; every other failure goes to handleFailure with an
        // empty Bundle and no tag.
        if (e?.kind == 406) {
            view.showErrorMessage(e.errorMessage)
        } else {
            val args = Bundle().apply {
            }
            handleFailure(e, args)
        }
    }

    private fun onOverviewLoaded(response: GetOverviewModel) {
        if (!isViewAttached) return
        view.hideLoading()
        // Once the overview arrives, the top-level categories are requested, which shows loading
        // again.
        fetchCategories(-1)
        view.showOverview(response.overviewModel)
    }

    private fun onOverviewError(courseId: Int, throwable: Throwable) {
        if (!isViewAttached) return
        view.hideLoading()
        val e = throwable as? RetrofitException
        // A 406 shows the server's message, a retryable failure saves the course id for a retry,
        // and any other failure shows nothing.
        if (e?.kind == 406) {
            view.showErrorMessage(e.errorMessage)
        } else if (e?.canRetry == true) {
            val args = Bundle().apply {
                putInt(PARAM_COURSE_ID, courseId)
            }
            handleFailure(e, args, API_GET_OVERVIEW)
        }
    }

    private fun onTaxGstLoaded(responseModel: TaxGstResponseModel) {
        if (!isViewAttached) return
        view.hideLoading()
        val data: TaxGstDataModel? = responseModel.data
        // The options reach the view only when both data and gstOptionValue are non-null;
        // otherwise the call ends silently.
        data?.run {
            this.gstOptionValue?.let {
                view.showTaxGstOptions(it)
            }
        }
    }

    private fun onTaxGstError(throwable: Throwable) {
        if (!isViewAttached) return
        view.hideLoading()
        val e = throwable as? RetrofitException
        if (e?.kind == 406) {
            view.showErrorMessage(e.errorMessage)
        } else {
            val args = Bundle().apply {
            }
            if (e?.canRetry == true) {
                handleFailure(e, args, API_GET_TAX_GST)
            }
        }
    }
    /**
     * The list starts as two sample plans plus the placeholder, so there are three entries before
     * setPlans or addPlan is called.
     */
    init {
        plans.add(
            MultipleValidityModel(
                "3 months •\u00A0₹1", 1f, 0f, 3, 2, 0, 1f,
                0, 0
            )
        )
        plans.add(
            MultipleValidityModel(
                "6 months •\u00A0₹1", 1f, 0f, 6, 2, 1, 1f,
                1, 0
            )
        )
        addDefaultPlan()
    }

    /**
     * Returns a new list without the placeholder, but the plan objects in it are the same ones the
     * presenter holds.
     */
    override fun getVisiblePlans(): ArrayList<MultipleValidityModel> =
        ArrayList(plans.filter { it.viewType != 1 })


    /**
     * The caller's list becomes the presenter's own list and is not copied. clear() runs on the
     * old list before the swap. If the new list already holds four real plans, the appended
     * placeholder is removed again.
     */
    override fun setPlans(newPlans: ArrayList<MultipleValidityModel>) {
        plans.clear()
        plans = newPlans
        addDefaultPlan()
        if (plans.size > 4 && plans.last().viewType == 1) {
            plans.removeAt(plans.size - 1)
        }
        refreshDeleteStates()
    }
    /**
     * Only one plan may be promoted, so a promoted replacement clears the flag on all the others
     * first. The replacement's id must match a plan already in the list, because an index of -1
     * throws on assignment.
     */
    override fun replacePlan(currentCoursePlan: MultipleValidityModel) {
        if (currentCoursePlan.isPromoted.isTrue()) {
            plans.forEach {
                it.isPromoted = 0
            }
        }
        val index = plans.indexOfFirst { it.id == currentCoursePlan.id }
        plans[index] = currentCoursePlan
        refreshDeleteStates()
    }
    /**
     * Appends the add-slot placeholder; the other list methods expect it to be last and find it by
     * viewType 1.
     */
    fun addDefaultPlan() {
        plans.add(
            MultipleValidityModel(
                "", 0f, 0f, 0, 0, 0, 0f,
                -1, 1
            )
        )
    }


    /**
     * Passing -1 requests top-level categories; any other id requests the children of that parent.
     */
    fun fetchCategories(parent: Int) {
        view.showLoading()
        compositeDisposable.add(
            dataManager.getCategoryList(
                dataManager.getAccessToken(),
                0,buildIdQuery(parent)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.onCategoriesLoaded(
                        parent,
                        it
                    )
                }, {
                    this.onCategoriesError(
                        it
                    )
                })
        )
    }

    /**
     * Both ids are kept only for this call's success handler; a retried update passes null for
     * them, so it never chains into updateActiveInstallment.
     */
    override fun updateCourse(
        updateModel: JsonObject,
        courseId: Int?,
        activeInstallmentId: Int?
    ) {
        view.showLoading()
        compositeDisposable.add(
            dataManager.editCourse(
                dataManager.getAccessToken(), updateModel
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.onCourseUpdated(courseId, activeInstallmentId, it)
                }, {
                    this.onCourseUpdateError(updateModel, it)
                })
        )
    }
    /**
     * With fewer than four entries, every plan whose id is not -1 is locked, for example both real
     * plans in [A, B, placeholder]. At four or more entries, all plans are unlocked. A promoted
     * plan is always locked. The plan with id -1 keeps its old flag while the list has fewer than
     * four entries.
     */
    override fun refreshDeleteStates() {
        //Plan cannot be deleted if number of plans is less than 4
        plans.forEach {
            if (plans.size < 4) {
                if (it.id!=-1) {
                    it.isDeleteDisabled = true
                }
            } else {
                it.isDeleteDisabled = false
            }
            if (it.isPromoted.isTrue()) {
                it.isDeleteDisabled = true
            }

        }
    }

    /**
     * The same factor is written to every entry, including the placeholder.
     */
    override fun setHandlingFactor2(handlingFactor: Float) {
        plans.forEach {
            it.handlingFactor = handlingFactor
        }
    }

    override fun fetchOverview(courseId: Int, isSyllabusRequired: Boolean) {
        view.showLoading()
        compositeDisposable.add(
            dataManager.getOverview(
                dataManager.getAccessToken(), courseId, isSyllabusRequired
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.onOverviewLoaded(it)
                }, {
                    this.onOverviewError(courseId, it)
                })
        )
    }
    /**
     * These keys label the Bundle arguments and act as tags that retryFailedRequest uses to choose
     * which call to repeat.
     */
    companion object ValuesCarrier {
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_UPDATE_MODEL = "PARAM_UPDATE_MODEL"
        const val API_GET_OVERVIEW = "API_GET_OVERVIEW"
        const val API_UPDATE_COURSE = "API_UPDATE_COURSE"
        const val API_GET_TAX_GST = "API_GET_TAX_GST"
    }
    override fun addPlan(multipleValidityModel: MultipleValidityModel) {
        //if the item coming from views is promoted then set all other plans as isPromoted=false
        if ((multipleValidityModel.isPromoted.isTrue())) {
            plans.forEach {
                if ((it.isPromoted.isTrue())) {
                    it.isPromoted = 0
                }
            }
        }
        //Adding the new plan before the last item (Default Plan)
        val tempDefaultPlan: MultipleValidityModel
        // When the last entry is not the placeholder, the new plan is appended with its id
        // unchanged.
        if (plans.last().viewType == 1) {
            tempDefaultPlan = plans.last()
            // The new plan takes the placeholder's slot and the id after the highest one, so it
            // matches no other plan; the placeholder moves to the end. With [A (0), B (1),
            // placeholder] the new plan gets id 2 and the list becomes [A, B, new, placeholder].
            multipleValidityModel.id = plans.maxOf { it.id } + 1
            plans[plans.lastIndex] = multipleValidityModel
            plans.add(tempDefaultPlan)

        } else {
            plans.add(multipleValidityModel)
        }
        // With four real plans plus the placeholder (five entries), the placeholder is dropped, so
        // no add slot remains.
        if (plans.size > 4 && plans.last().viewType == 1) {
            plans.removeAt(plans.size - 1)
        }
        refreshDeleteStates()
    }

    /**
     * Returns the live list, so changes made by the caller change the presenter's state directly.
     */
    override fun getPlans(): ArrayList<MultipleValidityModel> {
        return plans

    }

    override fun fetchTaxGstOptions() {
        view.showLoading()
        compositeDisposable.add(
            dataManager.getTaxGstConfig(dataManager.getAccessToken())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.onTaxGstLoaded(it)
                }, {
                    this.onTaxGstError(
                        it
                    )
                })
        )
    }

    /**
     * Sends the course id and the active installment id as a JSON body; null ids are added as JSON
     * nulls.
     */
    override fun updateActiveInstallment(courseId: Int?, activeInstallmentId: Int?) {
        view.showLoading()
        compositeDisposable.add(
            dataManager.deleteInstallment(
                dataManager.getAccessToken(),
                buildInstallmentBody(courseId, activeInstallmentId)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.onActiveInstallmentUpdated(it)
                }, {
                    this.onActiveInstallmentError(it)
                })
        )
    }

    override fun removePlan(multipleValidityModel: MultipleValidityModel) {
        plans.remove(multipleValidityModel)
        // Going from four real plans to three brings back the placeholder, so the list holds four
        // entries again.
        if (plans.size < 4 && plans.any { it.viewType == 1 }.not()) {
            addDefaultPlan()
        }
        refreshDeleteStates()
    }

    private fun buildIdQuery(id: Int): String {
        // The id is wrapped in brackets, so 7 becomes "[7]"; -1 sends an empty string.
        return if (id == -1) "" else "[$id]"
    }

    private fun buildInstallmentBody(courseId: Int?, activeInstallmentId: Int?): JsonObject {
        val obj = JsonObject()
        obj.addProperty("courseId", courseId)
        obj.addProperty("activeInstallmentId", activeInstallmentId)
        return obj
    }

    override fun retryFailedRequest(args: Bundle?, tag: String?) {
        when (tag) {
            API_GET_OVERVIEW -> {
                args?.let { bundle ->
                    val courseId = bundle.getInt(PARAM_COURSE_ID, -1)
                    // A missing course id falls back to -1, and the retried overview is always
                    // requested without the syllabus.
                    fetchOverview(courseId, false)
                }
            }
            API_UPDATE_COURSE -> {
                // The saved update body is parsed again, but it is resent only when a non-empty
                // string was stored.
                val updateObject = JsonParser().parse(args?.getString(PARAM_UPDATE_MODEL, ""))
                if (isTextNotEmpty(args?.getString(PARAM_UPDATE_MODEL, ""))) {
                    updateCourse(updateObject as JsonObject, null, null)
                }
            }
            API_GET_TAX_GST -> {
                fetchTaxGstOptions()
            }

        }
    }
}
