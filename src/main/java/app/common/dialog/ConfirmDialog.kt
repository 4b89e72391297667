package app.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.liveclass.common.listener.BlockActionListener

/** Asks to confirm an action; the answer goes to the action listener. */
class ConfirmDialog : DialogFragment() {

    private var actionListener: BlockActionListener? = null

    fun setActionListener(listener: BlockActionListener) {
        actionListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(DESCRIPTION))
            .setNegativeButton(args.getString(CANCEL_TEXT)) { _, _ -> actionListener?.onCancel() }
            .setPositiveButton(args.getString(CONFIRM_TEXT)) { _, _ -> actionListener?.onConfirm() }
            .create()
    }

    companion object {
        private const val CANCEL_TEXT = "cancelText"
        private const val CONFIRM_TEXT = "confirmText"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        fun newInstance(cancelText: String?, confirmText: String?, title: String?, description: String?) =
            ConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(CANCEL_TEXT, cancelText)
                    putString(CONFIRM_TEXT, confirmText)
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                }
            }
    }
}
