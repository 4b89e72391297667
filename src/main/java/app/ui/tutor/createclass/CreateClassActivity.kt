package app.ui.tutor.createclass

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.batch.schedule.BatchScheduleContract
import app.batch.schedule.BatchScheduleView
import app.batch.schedule.DayTimingsAdapter
import app.data.model.base.NameId
import app.data.model.days.DayV2
import app.ui.base.BaseActivity
import app.ui.tutor.batchTimings.BatchTimingActivity
import co.kevin.hmnzh.R
import java.text.DateFormatSymbols
import java.util.Locale
import javax.inject.Inject

/**
 * The form that adds a batch's class: a subject and a faculty of the batch (BatchTimingActivity's
 * PARAM_BATCH_ID and PARAM_BATCH_CODE), the week days ticked, each with its from/to timings. Saved,
 * it returns RESULT_OK with the days in PARAM_DAY_NUMBERS.
 */
open class CreateClassActivity : BaseActivity(), BatchScheduleView, DayTimingsAdapter.DayClickListener {

    @Inject
    lateinit var presenter: BatchScheduleContract<BatchScheduleView>

    protected val adapter = DayTimingsAdapter(ArrayList(), this)
    protected var batchId = -1
    protected val weekDays = ArrayList<CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        setContentView(R.layout.activity_create_class)
        presenter.attachView(this)
        batchId = intent.getIntExtra(BatchTimingActivity.PARAM_BATCH_ID, -1)
        findViewById<RecyclerView>(R.id.rvDays).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        for (day in 1..7) {
            weekDays.add(CheckBox(this).apply {
                text = DateFormatSymbols.getInstance().shortWeekdays[day % 7 + 1]
                setOnCheckedChangeListener { _, _ -> showCheckedDays() }
            })
            findViewById<LinearLayout>(R.id.llWeekDays).addView(weekDays.last())
        }
        findViewById<android.view.View>(R.id.btnSaveClass).setOnClickListener { save() }
        presenter.fetchSubjects(batchId)
        presenter.fetchFaculties(intent.getStringExtra(BatchTimingActivity.PARAM_BATCH_CODE), -1, "")
    }

    protected open fun inject() = MainApplication.getInstance().component.injectCreateClassActivity(this)

    protected open fun save() = presenter.addClass(adapter.list, batchId)

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** The ticked days in week order; a day already listed keeps its timings. */
    private fun showCheckedDays() {
        adapter.setDays(weekDays.indices.filter { weekDays[it].isChecked }.map { index ->
            adapter.list.firstOrNull { it.dayNumber == index + 1 }
                    ?: DayV2(index + 1, DateFormatSymbols.getInstance().weekdays[(index + 1) % 7 + 1])
        })
    }

    override fun onDayTimingChanged(currentDay: DayV2, currentTimingPos: Int, currentDayPos: Int, isFromTime: Boolean) {
        val timing = currentDay.timingList[currentTimingPos]
        val time = (if (isFromTime) timing.dayStartTime else timing.dayEndTime).split(":").map { it.toInt() }
        TimePickerDialog(this, { _, hour, minute ->
            val picked = String.format(Locale.US, "%02d:%02d", hour, minute)
            if (isFromTime) timing.dayStartTime = picked else timing.dayEndTime = picked
            adapter.updateDay(currentDay, currentDayPos)
        }, time[0], time[1], true).show()
    }

    override fun onDayClick(dayNumber: Int, dayText: String?) {
        weekDays[dayNumber - 1].isChecked = false
    }

    override fun showSubjects() = showChoices(R.id.rgSubjects, presenter.subjects, presenter.selectedSubject) {
        presenter.selectedSubject = it
    }

    override fun showFaculties() = showChoices(R.id.rgFaculties, presenter.faculties, presenter.selectedFaculty) {
        presenter.selectedFaculty = it
    }

    private fun showChoices(group: Int, items: List<NameId>, selected: NameId?, pick: (NameId) -> Unit) {
        val choices = findViewById<RadioGroup>(group)
        choices.removeAllViews()
        items.forEach { item ->
            choices.addView(RadioButton(this).apply {
                text = item.name
                isChecked = item.id == selected?.id
                setOnClickListener { pick(item) }
            })
        }
    }

    override fun clearSelection() {
        presenter.selectedSubject = null
        presenter.selectedFaculty = null
        showSubjects()
        showFaculties()
    }

    override fun onClassAdded() = saved()

    override fun onClassUpdated() = saved()

    private fun saved() {
        setResult(RESULT_OK, Intent().putExtra(BatchTimingActivity.PARAM_DAY_NUMBERS, adapter.list.map { it.dayNumber }.toIntArray()))
        finish()
    }

    companion object {
        const val PARAM_TIMING = "PARAM_TIMING"
    }
}
