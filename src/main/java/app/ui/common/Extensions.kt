package app.ui.common

import android.view.View

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun String?.isNotNullAndNotEmpty(): Boolean = !isNullOrEmpty()
