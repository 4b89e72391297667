package app.liveclass.detail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of dots (the microphone level meter): the dots up to the current one are lit. */
class ProgressDotsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(DOTS) {
            addView(View(context), LayoutParams(size, size).apply { marginEnd = size / 2 })
        }
        setCurrentProgressDot(-1)
    }

    /** Lights dots 0..index; -1 lights none. */
    fun setCurrentProgressDot(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i <= index) LIT else UNLIT)
            }
        }
    }

    private companion object {
        const val DOTS = 10
        const val LIT = 0xFF00ADE7.toInt()
        const val UNLIT = 0xFFE0E0E0.toInt()
    }
}
