package app.livecredits

import android.content.Context
import android.view.View
import android.widget.TextView
import app.data.model.liveClasses.CreditsExhaustedMessage

/** Shows the live-class credits warning in its text view, and hides it when the warning has no text. */
object CreditsWarningBinder {

    @JvmStatic
    fun bind(textView: TextView, message: CreditsExhaustedMessage, context: Context) {
        val visibility = if (message.text.isNullOrBlank()) View.GONE else View.VISIBLE
        textView.text = message.text
        textView.visibility = visibility
        (textView.parent as? View)?.visibility = visibility
    }
}
