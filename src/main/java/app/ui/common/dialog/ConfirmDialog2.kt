package app.ui.common.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog

/** A confirmation dialog; the listener hears which button was pressed, with requestCode. */
class ConfirmDialog2(
    context: Context, private val requestCode: Int, @DrawableRes icon: Int, title: String,
    message: String, positiveText: String, private val listener: ConfirmDialogListener,
    cancelable: Boolean, negativeText: String, showNegative: Boolean
) {
    private val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> listener.onConfirm(requestCode) }
        if (showNegative) builder.setNegativeButton(negativeText) { _, _ -> listener.onCancel(requestCode) }
        dialog = builder.create()
    }

    val isShowing: Boolean get() = dialog.isShowing

    fun show() = dialog.show()

    interface ConfirmDialogListener {
        fun onCancel(requestCode: Int)
        fun onConfirm(requestCode: Int)
    }
}
