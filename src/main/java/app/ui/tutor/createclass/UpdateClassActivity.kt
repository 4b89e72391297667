package app.ui.tutor.createclass

import android.os.Bundle
import android.view.View
import app.MainApplication
import app.data.model.batch.overview.Timing
import app.data.model.days.DayV2
import co.kevin.hmnzh.R

/**
 * The class form for one class of the batch (PARAM_TIMING): its day is fixed, its from/to time,
 * subject and faculty can be changed; saving sends the day's first timing.
 */
class UpdateClassActivity : CreateClassActivity() {

    private lateinit var timing: Timing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timing = intent.getParcelableExtra(PARAM_TIMING)!!
        findViewById<View>(R.id.llWeekDays).visibility = View.GONE
        weekDays[timing.dayNumber - 1].isChecked = true
        adapter.list[0].timingList.add(DayV2.Timing(timing.dayStartTime, timing.dayEndTime, false))
    }

    override fun inject() = MainApplication.getInstance().component.injectUpdateClassActivity(this)

    override fun save() {
        adapter.list.firstOrNull()?.timingList?.firstOrNull()?.let {
            presenter.startTime = it.dayStartTime
            presenter.endTime = it.dayEndTime
        }
        presenter.updateClass(timing.classId, batchId)
    }
}
