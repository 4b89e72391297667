package app.ui.tutor.batchTimings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.batch.details.TimingAdapter
import app.batch.timing.TimingPresenter
import app.batch.timing.TimingView
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import javax.inject.Inject

/**
 * A batch's class timings, one day at a time: PARAM_BATCH_ID names the batch, PARAM_DAY_NUMBERS
 * and PARAM_DAY_NAMES its class days. Each day is a chip; the chosen day's timings are loaded
 * through TimingPresenter.
 */
class BatchTimingActivity : BaseActivity(), TimingView {

    @Inject
    lateinit var presenter: TimingPresenter<TimingView>

    private var batchId = -1
    private var days = IntArray(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().component.injectBatchTimingActivity(this)
        setContentView(R.layout.activity_batch_timing)
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.rvTimings).layoutManager = LinearLayoutManager(this)
        batchId = intent.getIntExtra(PARAM_BATCH_ID, -1)
        days = intent.getIntArrayExtra(PARAM_DAY_NUMBERS) ?: IntArray(0)
        val names = intent.getStringArrayExtra(PARAM_DAY_NAMES)
        val dayViews = findViewById<LinearLayout>(R.id.llDays)
        days.forEachIndexed { index, day ->
            dayViews.addView(TextView(this).apply {
                text = names?.getOrNull(index)
                setPadding(24, 12, 24, 12)
                setOnClickListener { showDay(day) }
            })
        }
        if (days.isEmpty()) showEmptyState() else showDay(days[0])
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showDay(day: Int) {
        val dayViews = findViewById<LinearLayout>(R.id.llDays)
        days.forEachIndexed { index, number -> dayViews.getChildAt(index).isSelected = number == day }
        presenter.fetchTimings(day, batchId)
    }

    override fun showTimings() {
        findViewById<View>(R.id.tvNoTimings).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTimings).adapter = TimingAdapter(this, presenter.timings, -1, false)
    }

    override fun showEmptyState() {
        findViewById<RecyclerView>(R.id.rvTimings).adapter = TimingAdapter(this, ArrayList(), -1, false)
        findViewById<View>(R.id.tvNoTimings).visibility = View.VISIBLE
    }

    override fun showTimingsProgress() {
        findViewById<View>(R.id.pbTimings).visibility = View.VISIBLE
    }

    override fun hideTimingsProgress() {
        findViewById<View>(R.id.pbTimings).visibility = View.GONE
    }

    override fun showClassDeleted() {}

    companion object {
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val PARAM_DAY_NUMBERS = "PARAM_DAY_NUMBERS"
        const val PARAM_DAY_NAMES = "PARAM_DAY_NAMES"
    }
}
