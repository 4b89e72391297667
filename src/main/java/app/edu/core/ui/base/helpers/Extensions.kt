package app.edu.core.ui.base.helpers

import android.content.Context

fun Int.dpToPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

/** A 0/1 flag is on when it is 1. */
fun Int?.isFlagOn(): Boolean = this == 1

fun String?.isNotBlankText(): Boolean = !isNullOrBlank()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
