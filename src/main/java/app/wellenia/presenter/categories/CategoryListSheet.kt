package app.wellenia.presenter.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.MainApplication
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.courseIn.CategoryDataModel
import app.wellenia.presenter.DeeplinkListener
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A sheet of the categories at the deeplink's URL (paramOne): it loads them and lists the rows that
 * rows() draws from them; a tap runs the row's pick and closes the sheet. The deeplink is kept in the
 * arguments, so that a sheet the system makes again (after a rotation) loads the same categories.
 */
abstract class CategoryListSheet(deeplinkModel: DeeplinkModel?) : BottomSheetDialogFragment() {

    init {
        if (deeplinkModel != null) arguments = Bundle().apply { putParcelable(DEEPLINK, deeplinkModel) }
    }

    protected val deeplinkModel: DeeplinkModel?
        get() = arguments?.getParcelable(DEEPLINK)

    /** The screen that opened the sheet, which hears the pick of a sheet made again. */
    protected val openerListener: DeeplinkListener
        get() = parentFragment as DeeplinkListener

    private val disposables = CompositeDisposable()

    /** The rows of the sheet: each name with what a tap on it does. */
    protected abstract fun rows(data: CategoryDataModel): List<Pair<String?, () -> Unit>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { id = R.id.llCategories; orientation = LinearLayout.VERTICAL }
        val dataManager = MainApplication.getInstance().getDataManager()
        disposables.add(dataManager.fetchCategoryData(dataManager.accessToken, deeplinkModel?.paramOne)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                rows(data).forEach { (name, pick) ->
                    list.addView(TextView(requireContext()).apply {
                        text = name
                        setPadding(48, 32, 48, 32)
                        setOnClickListener { pick(); dismiss() }
                    })
                }
            }, { dismiss() }))
        return list
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** The card's deeplink with another paramThree (the picked category) and paramTwo. */
    protected fun deeplinkWith(paramThree: String?, paramTwo: String?) = DeeplinkModel().apply {
        screen = deeplinkModel?.screen
        paramOne = deeplinkModel?.paramOne
        this.paramTwo = paramTwo
        this.paramThree = paramThree
    }

    private companion object {
        const val DEEPLINK = "deeplink"
    }
}
