package app.ui.tutor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.data.model.tabs.CallHelpModel
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Sheet offering help by call, built from a CallHelpModel. */
class CallHelpBottomSheet : BottomSheetDialogFragment() {

    /** The screen that opened the sheet. */
    interface Listener

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.ok)
            setOnClickListener { dismiss() }
        }

    companion object {
        fun newInstance(model: CallHelpModel): CallHelpBottomSheet = CallHelpBottomSheet().apply {
            arguments = Bundle().apply { putSerializable("CALL_HELP", model) }
        }
    }
}
