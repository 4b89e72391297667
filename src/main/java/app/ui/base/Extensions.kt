package app.ui.base

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A 0/1 flag is true when it is 1. */
fun Int?.isTrue(): Boolean = this == 1

fun Boolean?.isTrue(): Boolean = this == true

@get:JvmName("isTrueValue")
val Boolean?.isTrue: Boolean get() = this == true

/** Whether the name has a letter to make initials from. */
fun hasNameLetters(name: String): Boolean = name.any { it.isLetter() }

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()
