package app.edu.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** "#RRGGBB" of a colour resource. */
fun Context.colorHexOf(@ColorRes colorRes: Int): String =
    String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, colorRes))

fun Drawable.tintDrawable(color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this).mutate(), color)
}

fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
    ViewUtils.loadImage(imageView, url, placeholder)
}

/** Puts the image at url (the placeholder until it loads, or without a url) before the text, size by size. */
fun TextView.setStartIcon(url: String?, placeholder: Drawable?, size: Int) {
    placeholder?.setBounds(0, 0, size, size)
    setCompoundDrawables(placeholder, null, null, null)
    if (url.isNullOrEmpty()) return
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>(size, size) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            resource.setBounds(0, 0, size, size)
            setCompoundDrawables(resource, null, null, null)
        }

        override fun onLoadCleared(placeholderDrawable: Drawable?) {
        }
    })
}

/** Sets the text colour given as "#RRGGBB", or the default one when it is missing or malformed. */
fun TextView.setTextColors(color: String?, defaultColor: String) {
    ViewUtils.setTextColor(this, color, defaultColor)
}

fun ImageView.loadImage(url: String?, placeholder: Drawable?) {
    ViewUtils.loadImage(this, url, placeholder)
}
