package app.common.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Asks the user to confirm an action: icon, title, message, a positive button and, when
 * showNegative, a negative one. Each button tells the listener with the dialog's actionId.
 */
class ConfirmDialog(
    context: Context,
    private val actionId: Int,
    @DrawableRes icon: Int,
    title: String,
    message: String,
    positiveText: String,
    private val listener: ConfirmDialogListener,
    showNegative: Boolean,
    negativeText: String,
    cancelable: Boolean
) : AlertDialog(context) {

    init {
        setIcon(icon)
        setTitle(title)
        setMessage(message)
        setCancelable(cancelable)
        setButton(BUTTON_POSITIVE, positiveText) { _, _ -> listener.onPositiveBtnClick(actionId) }
        if (showNegative) {
            setButton(BUTTON_NEGATIVE, negativeText) { _, _ -> listener.onNegativeBtnClick(actionId) }
        }
    }

    interface ConfirmDialogListener {
        fun onPositiveBtnClick(actionId: Int)
        fun onNegativeBtnClick(actionId: Int)
    }
}
