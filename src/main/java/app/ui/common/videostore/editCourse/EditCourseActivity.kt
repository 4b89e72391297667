package app.ui.common.videostore.editCourse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.course.overview.TextRowHolder
import app.data.model.base.NameId
import app.data.model.base.TaxGstModel
import app.data.model.videostore.categories.CategoryResponseModel
import app.data.model.videostore.course.MultipleValidityModel
import app.data.model.videostore.overview.GetOverviewModel
import app.databinding.ItemAddPlanBinding
import app.ui.base.BaseActivity
import app.ui.base.isTrue
import app.ui.videostore.courseplan.CoursePlanPresenter
import app.ui.videostore.courseplan.CoursePlanView
import app.ui.videostore.courseplan.PlanListener
import app.ui.videostore.courseplan.PlanViewHolder
import app.ui.videostore.courseplan.SubCategoryAdapter
import co.kevin.hmnzh.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * The tutor's editor of the plans of course PARAM_COURSE_ID (CoursePlanPresenter): a tap promotes a
 * plan, a long tap deletes one that may go, the last row adds one; its categories and tax options
 * show; saving sends the plans and the categories kept.
 */
class EditCourseActivity : BaseActivity(), CoursePlanView, PlanListener, SubCategoryAdapter.OnDeleteListener {

    @Inject
    lateinit var presenter: CoursePlanPresenter<CoursePlanView>

    private val courseId by lazy { intent.getIntExtra("PARAM_COURSE_ID", -1) }
    private lateinit var categories: SubCategoryAdapter

    /** The plan rows, then the add row (the placeholder, viewType 1). */
    private val plans = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.getPlans().size
        override fun getItemViewType(position: Int) = presenter.getPlans()[position].viewType
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 1)
            PlanViewHolder(ItemAddPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false), this@EditCourseActivity)
        else TextRowHolder(parent)
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val plan = presenter.getPlans()[position]
            if (holder is PlanViewHolder) return holder.bindClickListener()
            (holder as TextRowHolder).text.text = getString(R.string.plan_row, plan.title, plan.duration, plan.price,
                if (plan.isPromoted.isTrue()) getString(R.string.plan_promoted) else "")
            holder.text.setOnClickListener { onPlanSelected(plan) }
            holder.text.setOnLongClickListener { onPlanDeleted(plan); true }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_course)
        MainApplication.getInstance().component.injectEditCouseActivity(this)
        presenter.attachView(this)
        categories = SubCategoryAdapter(courseId, arrayListOf(), true, 1, this)
        listOf(R.id.rv_plans to plans, R.id.rv_categories to categories).forEach { (id, adapter) ->
            findViewById<RecyclerView>(id).apply { layoutManager = LinearLayoutManager(this@EditCourseActivity); this.adapter = adapter }
        }
        findViewById<android.view.View>(R.id.btn_save_course).setOnClickListener {
            presenter.updateCourse(JsonObject().apply {
                addProperty("courseId", courseId)
                add("multipleValidity", Gson().toJsonTree(presenter.getVisiblePlans()))
                add("categoryIds", Gson().toJsonTree(categories.getSubCategories().map { it.id }))
            }, courseId, null)
        }
        presenter.fetchOverview(courseId, false)
        presenter.fetchTaxGstOptions()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showOverview(overview: GetOverviewModel.OverViewModel) {
        findViewById<TextView>(R.id.tv_course_name).text = overview.overViewCourseModel?.details?.name
        presenter.setPlans(ArrayList(overview.overViewCourseModel?.multipleValidity ?: arrayListOf()))
        plans.notifyDataSetChanged()
    }

    override fun showCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>?) =
        this.categories.setSubCategories(ArrayList<NameId>(categories ?: arrayListOf()))

    override fun showSubCategories(subCategories: ArrayList<CategoryResponseModel.CategoryResponse>?) = showCategories(subCategories)

    override fun showTaxGstOptions(taxGstOptions: ArrayList<TaxGstModel>?) {
        findViewById<TextView>(R.id.tv_tax_options).text = taxGstOptions?.joinToString(" / ") { it.name }
    }

    override fun showErrorMessage(message: String?) = showError(message)
    override fun showMessage(message: String?) = showToast(message)

    /** A tapped plan becomes the promoted one: a promoted copy replaces it. */
    override fun onPlanSelected(plan: MultipleValidityModel) {
        presenter.replacePlan(MultipleValidityModel(plan.title, plan.price, plan.discount, plan.duration, plan.isSelected, 1,
            plan.handlingFactor, plan.id, plan.viewType))
        plans.notifyDataSetChanged()
    }

    override fun onPlanDeleted(position: MultipleValidityModel) {
        if (position.isDeleteDisabled) return showToast(R.string.plan_not_deletable)
        presenter.removePlan(position)
        plans.notifyDataSetChanged()
    }

    /** A new plan: its title, days and price. */
    override fun onAddClicked() {
        val form = layoutInflater.inflate(R.layout.dialog_add_plan, null)
        fun value(id: Int) = form.findViewById<EditText>(id).text.toString()
        AlertDialog.Builder(this).setTitle(R.string.add_plan).setView(form)
            .setPositiveButton(R.string.add_plan) { _, _ ->
                presenter.addPlan(MultipleValidityModel(value(R.id.et_plan_title), value(R.id.et_plan_price).toFloatOrNull() ?: 0f,
                    0f, value(R.id.et_plan_days).toIntOrNull() ?: 0, 0, 0, 1f, 0, 0))
                plans.notifyDataSetChanged()
            }.show()
    }

    override fun onItemDeleted(context: Context, categoryId: Int, position: Int) = showToast(R.string.category_removed)
}
