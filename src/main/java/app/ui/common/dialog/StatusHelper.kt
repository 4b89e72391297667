package app.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks to confirm a change of an item's status; the listener hears the confirmation. */
class StatusHelper : DialogFragment() {

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE)) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(args.getString(ARG_NEGATIVE), null)
            .create()
    }

    interface Listener {
        fun onConfirm()
    }

    companion object {
        const val TAG = "StatusHelper"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(negative: String, positive: String, title: String, message: String) = StatusHelper().apply {
            arguments = Bundle().apply {
                putString(ARG_NEGATIVE, negative)
                putString(ARG_POSITIVE, positive)
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
