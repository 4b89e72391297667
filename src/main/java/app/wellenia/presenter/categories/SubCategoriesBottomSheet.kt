package app.wellenia.presenter.categories

import androidx.lifecycle.ViewModelProvider
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.CategoryDataModel
import app.data.model.wellenia.courseIn.SubCategoryModel
import app.wellenia.presenter.DeeplinkListener
import com.google.gson.Gson

/**
 * Sheet of a chosen category's sub-categories (the deeplink's paramThree): a pick hands the listener
 * the deeplink whose paramTwo holds the pick, to submit.
 */
class SubCategoriesBottomSheet(
    deeplinkModel: DeeplinkModel? = null,
    private val factory: ViewModelProvider.Factory? = null,
    private val listener: DeeplinkListener? = null
) : CategoryListSheet(deeplinkModel) {

    override fun rows(data: CategoryDataModel): List<Pair<String?, () -> Unit>> {
        val category = data.categories.orEmpty().firstOrNull { it.id.toString() == deeplinkModel?.paramThree }
        return category?.subCategories.orEmpty().map { sub ->
            sub.name to {
                val pick = SubCategoryModel().apply {
                    addCategory = data.addCategory
                    addSubCategory = data.addSubCategory
                    editScreenName = data.editScreenName
                    subCategoryList = arrayListOf(SubCategoryModel.SubCategory().apply { id = sub.id; parentId = category!!.id })
                }
                (listener ?: openerListener).onDeeplinkSelectedFromCard(deeplinkWith(deeplinkModel?.paramThree, Gson().toJson(pick)), false)
            }
        }
    }
}
