package app.wellenia.presenter.categories

import androidx.lifecycle.ViewModelProvider
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.CategoryDataModel
import app.wellenia.presenter.DeeplinkListener

/** Sheet of a card's category deeplink: lists its categories; a pick hands the listener the category's deeplink (paramThree: its id). */
class CategoriesBottomSheet(
    deeplinkModel: DeeplinkModel?,
    private val factory: ViewModelProvider.Factory,
    private val listener: DeeplinkListener,
    private val props: HashMap<String, Any>
) : CategoryListSheet(deeplinkModel) {

    override fun rows(data: CategoryDataModel) = data.categories.orEmpty().map { category ->
        category.name to { listener.onDeeplinkSelected(deeplinkWith(category.id.toString(), null)) }
    }
}
