package app.core

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

fun ImageView.loadImageFromUrl(url: String?, @DrawableRes placeholder: Int) {
    ViewUtils.loadImage(this, url, placeholder)
}

fun Throwable.logError() {
    Logger2.logError(this)
}

/** Sets the background colour given as "#RRGGBB", or the default one when it is missing or malformed. */
fun TextView.setBackgroundColor(color: String?, defaultColor: String) {
    setBackgroundColor(
        try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            Color.parseColor(defaultColor)
        }
    )
}
