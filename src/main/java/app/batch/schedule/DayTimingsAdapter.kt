/*
 * Lists the days of a class schedule, each with a nested TimingsAdapter for that day's time slots.
 * A day without timings is seeded from a template. setDays copies that template from the first
 * day's timings before the day list is replaced, or uses a single default Timing when the list was
 * empty. Adding, editing and removing slots change the day's timingList in place. Edits and
 * day-removal taps are reported to DayClickListener.
 */
package app.batch.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AttachmentUploader
import app.data.model.days.DayV2
import co.kevin.hmnzh.R

class DayTimingsAdapter(var list: ArrayList<DayV2>, var listner: DayClickListener) :
    RecyclerView.Adapter<DayTimingsAdapter.DayViewHolder>() {

    /**
     * Template copied into any bound day whose timingList is empty; only setDays fills it.
     */
    private val tempTimings: ArrayList<DayV2.Timing> = ArrayList()

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = list.get(position)
        holder.dayLayout.visibility = View.VISIBLE
        holder.dayName.text = day.dayText
        // An empty day is seeded from the template at bind time, so the day's model list is filled
        // even before the user edits it.
        if (day.timingList.size <= 0) {
            day.timingList.addAll(tempTimings)
        }
        // A new nested adapter is created on each bind, and its callbacks capture this day and its
        // position.
        val timingsAdapter =
            TimingsAdapter(day.timingList, object : TimingsAdapter.TimingListener {
                override fun onTimingChanged(timing: DayV2.Timing, timingPosition: Int, isFromTime: Boolean) {
                    day.timingList.set(timingPosition, timing)
                    listner.onDayTimingChanged(day, timingPosition, position, isFromTime)
                }

                override fun onTimingRemoved(index: Int) {
                    day.timingList.removeAt(index)
                    // Rebinds every day, so the nested adapters are recreated with fresh timing
                    // positions.
                    notifyDataSetChanged()
                }

            })
        holder.timingList.also {
            it.layoutManager = LinearLayoutManager(
                holder.itemView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            it.adapter = timingsAdapter
        }
        holder.addButton.setOnClickListener {
            if (day.timingList.size <= 0) {
                day.timingList.add(DayV2.Timing())
            } else {
                // The new slot starts at the previous slot's end and ends at
                // AttachmentUploader.shiftTime applied to that end with 1, so the slots follow one
                // another.
                val endTimeTiming = day.timingList.last()
                day.timingList.add(
                    DayV2.Timing(
                        endTimeTiming.dayEndTime,
                        AttachmentUploader.shiftTime(
                            endTimeTiming.dayEndTime,
                            1
                        ),
                        false
                    )
                )
            }
            timingsAdapter.notifyDataSetChanged()
        }
        holder.removeButton.setOnClickListener {
            // Removing the day is left to the listener, which receives the day's number and text.
            listner.onDayClick(day.dayNumber, day.dayText)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_day_new, parent, false)
        )
    }

    /**
     * Records the current first day's timings as the template, with the flag set to false, before
     * swapping in the new days. For example, if the first day had two slots, each day bound
     * afterwards with no timings gets those same two slots.
     */
    fun setDays(list: Collection<DayV2>) {
        if (this.list.size > 0) {
            tempTimings.clear()
            this.list[0].timingList.forEach {
                tempTimings.add(DayV2.Timing(it.dayStartTime, it.dayEndTime, false))
            }
        } else {
            tempTimings.clear()
            tempTimings.add(DayV2.Timing())
        }
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Replaces one day and rebinds all rows, which rebuilds each nested adapter.
     */
    fun updateDay(day: DayV2, position: Int) {
        list.set(position, day)
        notifyDataSetChanged()
    }

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayName: TextView = itemView.findViewById(co.kevin.hmnzh.R.id.tv_day_name)
        val timingList: RecyclerView = itemView.findViewById(co.kevin.hmnzh.R.id.rv_timing)
        val addButton: TextView = itemView.findViewById(co.kevin.hmnzh.R.id.tv_add_new)
        val dayLayout: RelativeLayout = itemView.findViewById(co.kevin.hmnzh.R.id.ll_day)
        val removeButton: TextView = itemView.findViewById(co.kevin.hmnzh.R.id.tv_remove_day)
    }


    interface DayClickListener {
        fun onDayTimingChanged(
            currentDay: DayV2,
            currentTimingPos: Int,
            currentDayPos: Int,
            isFromTime: Boolean
        )

        fun onDayClick(dayNumber: Int, dayText: String?)
    }
}
