package app.ui.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical list layout of the app's card lists. */
open class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context)
