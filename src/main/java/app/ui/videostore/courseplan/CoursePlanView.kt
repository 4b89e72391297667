/*
 * Lists the callbacks the presenter makes on the UI scheduler after network results. They show
 * plain or error messages, the course overview, top-level or sub-level categories, and tax
 * options. The category and option lists may be null.
 */
package app.ui.videostore.courseplan

import app.data.model.base.TaxGstModel
import app.data.model.videostore.categories.CategoryResponseModel
import app.data.model.videostore.overview.GetOverviewModel

import app.ui.base.BaseView

import java.util.ArrayList

interface CoursePlanView : BaseView {
    fun showErrorMessage(message: String?)
    fun showMessage(message: String?)
    fun showOverview(overview: GetOverviewModel.OverViewModel)
    fun showCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun showTaxGstOptions(taxGstOptions: ArrayList<TaxGstModel>?)
    fun showSubCategories(subCategories: ArrayList<CategoryResponseModel.CategoryResponse>?)
}
