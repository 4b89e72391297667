package app.liveclass.option.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup of the given layout below the anchor; a tap on any item with an id closes it and is reported. */
class ChatPopupMenu(layoutRes: Int, private val anchor: View, private val listener: PopupMenuListener) {

    private val contentView: View = LayoutInflater.from(anchor.context).inflate(layoutRes, null)
    private val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        popupWindow.setOnDismissListener { listener.onDismiss() }
        listenForClicks(contentView)
    }

    private fun listenForClicks(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) listenForClicks(view.getChildAt(i))
        } else if (view.id != View.NO_ID) {
            view.setOnClickListener {
                popupWindow.dismiss()
                listener.onMenuItemClick(it.id)
            }
        }
    }

    fun findViewById(id: Int): View? = contentView.findViewById(id)

    fun show() {
        popupWindow.showAsDropDown(anchor)
    }

    interface PopupMenuListener {
        fun onMenuItemClick(itemId: Int)
        fun onDismiss()
    }
}
