package app.common.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

/** A 0/1 flag as a selection index: 1 stays 1 and anything else is 0. */
fun Int.expandToBoolean(): Int = if (this == 1) 1 else 0
