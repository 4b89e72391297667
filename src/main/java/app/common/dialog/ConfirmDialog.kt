package app.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.liveclass.common.listener.BlockActionListener

/**
 * Asks the user to confirm an action. Made with [newInstance], it answers the action listener; made
 * with the screen's context, it shows icon, title, message, a positive button and, when
 * showNegative, a negative one, and each button tells the listener with the dialog's actionId.
 */
class ConfirmDialog() : DialogFragment() {

    private var actionListener: BlockActionListener? = null
    private var host: Context? = null
    private var actionId = 0
    @DrawableRes private var icon = 0
    private var listener: ConfirmDialogListener? = null
    private var showNegative = true

    constructor(
        context: Context,
        actionId: Int,
        @DrawableRes icon: Int,
        title: String,
        message: String,
        positiveText: String,
        listener: ConfirmDialogListener,
        showNegative: Boolean,
        negativeText: String,
        cancelable: Boolean
    ) : this() {
        host = context
        this.actionId = actionId
        this.icon = icon
        this.listener = listener
        this.showNegative = showNegative
        isCancelable = cancelable
        arguments = arguments(negativeText, positiveText, title, message)
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system makes again (after a rotation) has lost its listeners and the
        // screen's choices, so it closes rather than offer buttons that reach nobody.
        if (savedInstanceState != null) dismiss()
    }

    fun setActionListener(listener: BlockActionListener) {
        actionListener = listener
    }

    /** Shows the dialog over the screen whose context made it. */
    fun show() {
        show((host as FragmentActivity).supportFragmentManager, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setIcon(icon)
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(DESCRIPTION))
            .setPositiveButton(args.getString(CONFIRM_TEXT)) { _, _ ->
                actionListener?.onConfirm()
                listener?.onPositiveBtnClick(actionId)
            }
        if (showNegative) {
            builder.setNegativeButton(args.getString(CANCEL_TEXT)) { _, _ ->
                actionListener?.onCancel()
                listener?.onNegativeBtnClick(actionId)
            }
        }
        return builder.create()
    }

    interface ConfirmDialogListener {
        fun onPositiveBtnClick(actionId: Int)
        fun onNegativeBtnClick(actionId: Int)
    }

    companion object {
        private const val CANCEL_TEXT = "cancelText"
        private const val CONFIRM_TEXT = "confirmText"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        private fun arguments(cancelText: String?, confirmText: String?, title: String?, description: String?) =
            Bundle().apply {
                putString(CANCEL_TEXT, cancelText)
                putString(CONFIRM_TEXT, confirmText)
                putString(TITLE, title)
                putString(DESCRIPTION, description)
            }

        fun newInstance(cancelText: String?, confirmText: String?, title: String?, description: String?) =
            ConfirmDialog().apply { arguments = arguments(cancelText, confirmText, title, description) }
    }
}
