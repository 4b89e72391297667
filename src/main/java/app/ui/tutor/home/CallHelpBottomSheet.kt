package app.ui.tutor.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.data.model.tabs.CallHelpModel
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Sheet offering help by call: the model's heading and text, and a button that dials its number. */
class CallHelpBottomSheet : BottomSheetDialogFragment() {

    /** The screen that opened the sheet. */
    interface Listener

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_call_help, container, false)
        val model = requireArguments().getSerializable("CALL_HELP") as CallHelpModel
        view.findViewById<TextView>(R.id.tvCallHelpHeading).text = model.heading
        view.findViewById<TextView>(R.id.tvCallHelpText).text = model.text
        view.findViewById<Button>(R.id.btnCallHelp).setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.mobile)))
            dismiss()
        }
        return view
    }

    companion object {
        fun newInstance(model: CallHelpModel): CallHelpBottomSheet = CallHelpBottomSheet().apply {
            arguments = Bundle().apply { putSerializable("CALL_HELP", model) }
        }
    }
}
