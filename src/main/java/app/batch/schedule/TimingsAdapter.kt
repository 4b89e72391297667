/*
 * Shows a day's time slots as from/to rows and forwards taps to a TimingListener. It changes no
 * data itself, leaving edits and removal to the listener. Times are displayed through
 * AttachmentUploader.formatTime.
 */
package app.batch.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AttachmentUploader
import app.data.model.days.DayV2
import co.kevin.hmnzh.R

class TimingsAdapter(var list: ArrayList<DayV2.Timing>, var listner: TimingListener) :
    RecyclerView.Adapter<TimingsAdapter.TimingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimingViewHolder {
        return TimingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_day_timing, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TimingViewHolder, position: Int) {
        val timing = list.get(position)
        // The remove icon is hidden while only one slot exists, so a day cannot remove its last
        // slot from this row.
        holder.cancelIcon.visibility = if (list.size == 1) View.GONE else View.VISIBLE
        // Both time fields get a chevron drawable on the end side and none on the other sides.
        holder.fromTimeView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_chevron_right_black,
            0
        )
        holder.toTimeView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_chevron_right_black,
            0
        )
        holder.fromTimeView.text =
            AttachmentUploader.formatTime(timing.dayStartTime)
        holder.toTimeView.text =
            AttachmentUploader.formatTime(timing.dayEndTime)
        // The position is captured at bind time. It stays correct because DayTimingsAdapter
        // rebinds every row after a removal.
        holder.fromLayout.setOnClickListener {
            // The bound Timing instance itself is passed; true marks the start time and false the
            // end time.
            listner.onTimingChanged(timing, position, true)
        }
        holder.toLayout.setOnClickListener {
            listner.onTimingChanged(timing, position, false)
        }
        holder.cancelIcon.setOnClickListener {
            listner.onTimingRemoved(position)
        }
    }

    inner class TimingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fromLayout: RelativeLayout = itemView.findViewById(co.kevin.hmnzh.R.id.rl_day_from)
        var toLayout: RelativeLayout = itemView.findViewById(co.kevin.hmnzh.R.id.rl_day_to)
        var fromTimeView: TextView = itemView.findViewById(co.kevin.hmnzh.R.id.tv_day_from_time)
        var toTimeView: TextView = itemView.findViewById(co.kevin.hmnzh.R.id.tv_day_to_time)
        var cancelIcon: ImageView = itemView.findViewById(co.kevin.hmnzh.R.id.iv_cancel_class)
    }

    /**
     * onTimingChanged reports which field was tapped through isFromTime; onTimingRemoved receives
     * the row index.
     */
    interface TimingListener {
        fun onTimingChanged(timing: DayV2.Timing, positon: Int, isFromTime: Boolean)
        fun onTimingRemoved(index: Int)
    }


}
