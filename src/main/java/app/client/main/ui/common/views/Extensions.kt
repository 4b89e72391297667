package app.client.main.ui.common.views

import android.view.View

/** Shows a hidden view and hides a shown one. */
fun View.toggleView() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
