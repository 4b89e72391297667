package app.wellenia.presenter.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.data.model.common.deeplink.DeeplinkModel
import app.wellenia.presenter.DeeplinkListener
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Sheet of a card's category deeplink: choosing it hands the deeplink to the listener. */
class CategoriesBottomSheet(
    private val deeplinkModel: DeeplinkModel?,
    private val factory: ViewModelProvider.Factory,
    private val listener: DeeplinkListener,
    private val props: HashMap<String, Any>
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.wellenia_continue)
            setOnClickListener {
                listener.onDeeplinkSelected(deeplinkModel)
                dismiss()
            }
        }
}
