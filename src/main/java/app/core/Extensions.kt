package app.core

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
    ViewUtils.setBackgroundColor(this, color, defaultColor)
}
