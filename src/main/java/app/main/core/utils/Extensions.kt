package app.main.core.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core.Logger2
import app.core.UiUtils
import app.core.ViewUtils
import app.edu.core.utils.setStartIcon
import app.edu.core.utils.setTextColors

fun getColorFromRes(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun logException(exception: Exception) {
    Logger2.logException(exception)
}

/** Sets the background colour given as "#RRGGBB", or the default colour int when it is missing or malformed. */
fun View.setBackgroundColorOrDefault(color: String?, defaultColor: Int) {
    setBackgroundColor(
        try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            defaultColor
        }
    )
}

fun setDrawableColor(drawable: Drawable, color: Int) {
    drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun TextView.setIconFromUrl(url: String?, placeholder: Drawable?, size: Int) {
    setStartIcon(url, placeholder, size)
}

fun TextView.setTextColorOrDefault(color: String?, defaultColor: String) {
    setTextColors(color, defaultColor)
}

fun TextView.setTextColorOrDefault(color: String?, defaultColor: Int) {
    UiUtils.setTextColorOrDefault(this, color, defaultColor)
}
