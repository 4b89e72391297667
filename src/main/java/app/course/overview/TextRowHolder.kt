package app.course.overview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the overview's small lists: one TextView. */
class TextRowHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
    constructor(parent: ViewGroup) : this(TextView(parent.context))
}
