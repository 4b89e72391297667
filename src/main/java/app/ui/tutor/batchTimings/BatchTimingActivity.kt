package app.ui.tutor.batchTimings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.batch.timing.TimingPresenter
import app.batch.timing.TimingView
import app.core.AttachmentUploader
import app.data.model.batch.overview.Timing
import app.ui.base.BaseActivity
import app.ui.tutor.createclass.CreateClassActivity
import app.ui.tutor.createclass.UpdateClassActivity
import co.kevin.hmnzh.R
import java.text.DateFormatSymbols
import javax.inject.Inject

/**
 * A batch's class timings, one day at a time: PARAM_BATCH_ID and PARAM_BATCH_CODE name the batch,
 * PARAM_DAY_NUMBERS its class days. Each day is a chip; the chosen day's classes are loaded through
 * TimingPresenter. A class the user created can be edited (a tap) or deleted; "Add class" opens the
 * class form, and the day is loaded again when a form saves.
 */
class BatchTimingActivity : BaseActivity(), TimingView {

    @Inject
    lateinit var presenter: TimingPresenter<TimingView>

    private var batchId = -1
    private var days = ArrayList<Int>()
    private var shownDay = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().component.injectBatchTimingActivity(this)
        setContentView(R.layout.activity_batch_timing)
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.rvTimings).layoutManager = LinearLayoutManager(this)
        batchId = intent.getIntExtra(PARAM_BATCH_ID, -1)
        intent.getIntArrayExtra(PARAM_DAY_NUMBERS)?.forEach { addDay(it) }
        findViewById<View>(R.id.tvAddClass).setOnClickListener { openClassForm(CreateClassActivity::class.java, null) }
        if (days.isEmpty()) showEmptyState() else showDay(days[0])
    }

    private fun addDay(day: Int) {
        days.add(day)
        findViewById<LinearLayout>(R.id.llDays).addView(TextView(this).apply {
            text = DateFormatSymbols.getInstance().weekdays[day % 7 + 1]
            setPadding(24, 12, 24, 12)
            setOnClickListener { showDay(day) }
        })
    }

    private fun openClassForm(form: Class<out CreateClassActivity>, timing: Timing?) {
        startActivityForResult(Intent(this, form).putExtras(intent).putExtra(CreateClassActivity.PARAM_TIMING, timing),
                REQUEST_CLASS_FORM)
    }

    /** A saved form names the days it touched: new ones get a chip, and the first is shown. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CLASS_FORM || resultCode != RESULT_OK) return
        val saved = data?.getIntArrayExtra(PARAM_DAY_NUMBERS) ?: intArrayOf(shownDay)
        saved.filter { it !in days }.forEach { addDay(it) }
        showDay(saved.first())
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showDay(day: Int) {
        shownDay = day
        val dayViews = findViewById<LinearLayout>(R.id.llDays)
        days.forEachIndexed { index, number -> dayViews.getChildAt(index).isSelected = number == day }
        presenter.fetchTimings(day, batchId)
    }

    override fun showTimings() {
        findViewById<View>(R.id.tvNoTimings).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTimings).adapter = ClassAdapter(presenter.timings)
    }

    override fun showEmptyState() {
        findViewById<RecyclerView>(R.id.rvTimings).adapter = ClassAdapter(ArrayList())
        findViewById<View>(R.id.tvNoTimings).visibility = View.VISIBLE
    }

    override fun showTimingsProgress() {
        findViewById<View>(R.id.pbTimings).visibility = View.VISIBLE
    }

    override fun hideTimingsProgress() {
        findViewById<View>(R.id.pbTimings).visibility = View.GONE
    }

    override fun showClassDeleted() {
        showDay(shownDay)
    }

    /** The day's classes; the user's own carry a delete control and open the edit form on a tap. */
    private inner class ClassAdapter(private val classes: ArrayList<Timing>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_class_timing, parent, false)) {}

        override fun getItemCount() = classes.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val timing = classes[position]
            val own = presenter.isCurrentUserId(timing.instituteId)
            holder.itemView.findViewById<TextView>(R.id.tvClassTiming).text =
                    "${AttachmentUploader.formatTime(timing.dayStartTime)} - ${AttachmentUploader.formatTime(timing.dayEndTime)}"
            holder.itemView.setOnClickListener { if (own) openClassForm(UpdateClassActivity::class.java, timing) }
            holder.itemView.findViewById<View>(R.id.ivDeleteClass).apply {
                visibility = if (own) View.VISIBLE else View.GONE
                setOnClickListener { presenter.deleteClass(timing.classId) }
            }
        }
    }

    companion object {
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_DAY_NUMBERS = "PARAM_DAY_NUMBERS"
        private const val REQUEST_CLASS_FORM = 4501
    }
}
