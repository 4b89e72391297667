package app.liveclass.common.listener

/** The answer given in a ConfirmDialog. */
interface BlockActionListener {
    fun onConfirm()
    fun onCancel()
}
