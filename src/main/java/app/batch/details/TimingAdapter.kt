package app.batch.details

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.batch.overview.Timing
import java.text.DateFormatSymbols

/**
 * One chip per class time of a batch: "Mon 10:00 - 11:00" (day 1 is Monday). The timing at
 * selectedPosition is shown selected; the chips are clickable only when editable.
 */
class TimingAdapter(
    private val context: Context,
    private val list: ArrayList<Timing>,
    private val selectedPosition: Int,
    private val editable: Boolean
) : RecyclerView.Adapter<TimingAdapter.TimingHolder>() {

    class TimingHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingHolder =
        TimingHolder(TextView(context).apply { setPadding(24, 12, 24, 12) })

    override fun onBindViewHolder(holder: TimingHolder, position: Int) {
        val timing = list[position]
        val day = if (timing.dayNumber in 1..7) {
            DateFormatSymbols.getInstance().shortWeekdays[timing.dayNumber % 7 + 1]
        } else ""
        holder.textView.text = "$day ${timing.dayStartTime ?: ""} - ${timing.dayEndTime ?: ""}".trim()
        holder.textView.isSelected = position == selectedPosition
        holder.textView.isClickable = editable
    }

    override fun getItemCount(): Int = list.size
}
