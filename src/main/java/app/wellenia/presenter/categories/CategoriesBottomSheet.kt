package app.wellenia.presenter.categories

import androidx.lifecycle.ViewModelProvider
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.CategoryDataModel
import app.wellenia.presenter.DeeplinkListener

/** Sheet of a card's category deeplink: lists its categories; a pick hands the listener the category's deeplink (paramThree: its id). */
class CategoriesBottomSheet(
    deeplinkModel: DeeplinkModel? = null,
    private val factory: ViewModelProvider.Factory? = null,
    private val listener: DeeplinkListener? = null,
    private val props: HashMap<String, Any> = HashMap()
) : CategoryListSheet(deeplinkModel) {

    override fun rows(data: CategoryDataModel) = data.categories.orEmpty().map { category ->
        category.name to { (listener ?: openerListener).onDeeplinkSelected(deeplinkWith(category.id.toString(), null)) }
    }
}
