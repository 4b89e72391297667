package app.ui.common.liveClasses

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.MainApplication
import app.briterex.BriteRexStructureFragment
import app.core.DateUtils
import app.data.model.liveClasses.CreditsExhaustedMessage
import app.data.network.retrofit.RetrofitException
import app.ui.base.BaseActivity
import app.ui.binding.AgoraLiveClassesBinding
import co.kevin.hmnzh.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The live-class form: a session's title, its start (now, or a date and time when scheduled for
 * later), its duration, and where its recording is saved (the live classes, or a folder of the
 * tutor's courses picked in BriteRexActivity). A new session is for the entity the intent names (a
 * batch or a course); a session id opens that session to change it, or to copy it for an immediate class. Saved, it
 * returns RESULT_OK with the id (PARAM_LIVE_SESSION_ID) of a session that starts now.
 */
class AgoraLiveClassesActivity : BaseActivity() {

    private lateinit var binding: AgoraLiveClassesBinding
    private val dataManager = MainApplication.getInstance().dataManager
    private val disposables = CompositeDisposable()
    private var sessionId: Int? = null
    private val start = Calendar.getInstance()
    private var duration = 60
    private var courseIds = ArrayList<Int>()
    private var folderId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AgoraLiveClassesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra("PARAM_BATCH_NAME") ?: getString(R.string.live_class)
        intent.getParcelableExtra<CreditsExhaustedMessage>("PARAM_CREDIT_EXHAUST_MESSAGE")?.text?.let {
            binding.tvCreditsWarning.text = it
            binding.tvCreditsWarning.visibility = View.VISIBLE
        }
        sessionId = (intent.getStringExtra("PARAM_SESSION_ID") ?: intent.getStringExtra("PARAM_CLASS_ID"))?.toIntOrNull()
        binding.tvClearTitle.setOnClickListener { binding.etTitle.setText("") }
        binding.switchToggleSchedule.setOnCheckedChangeListener { _, later ->
            binding.llScheduleLater.visibility = if (later) View.VISIBLE else View.GONE
            binding.goLive.setText(if (later) R.string.schedule_caps else R.string.go_live_caps)
        }
        binding.llTimeSelector.setOnClickListener { pickStart() }
        binding.llDropDown.setOnClickListener { pickDuration() }
        binding.radioGroupTrigger.setOnCheckedChangeListener { _, checked ->
            binding.llBriteRex.visibility = if (checked == R.id.radio_btn_global_folder) View.VISIBLE else View.GONE
        }
        binding.llSelectCourse.setOnClickListener { pickCourses() }
        binding.tvSelectFolder.setOnClickListener { pickFolder() }
        binding.goLive.setOnClickListener { save() }
        showStartAndDuration()
        sessionId?.let { load(it) }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun <T> request(call: Observable<T>, retry: () -> Unit, done: (T) -> Unit) {
        showLoading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            hideLoading()
            done(it)
        }, { error ->
            hideLoading()
            val exception = error as? RetrofitException
            if (exception?.responseCode == RetrofitException.UNAUTHORIZED) exception.handleAuthFailure()
            else showRetry(exception?.errorMessage, retry)
        }))
    }

    /** Fills the form with the stored session; one opened to go live now is not scheduled for later. */
    private fun load(id: Int): Unit = request(dataManager.getLiveSessionDetails(dataManager.accessToken, id), { load(id) }) { session ->
        binding.etTitle.setText(session.title)
        session.scheduledTime?.let { start.timeInMillis = it }
        duration = session.duration ?: duration
        binding.switchToggleSchedule.isChecked = !intent.getBooleanExtra("PARAM_FOR_IMMEDIATE_CLASS", false)
                && start.timeInMillis > System.currentTimeMillis()
        courseIds = session.courseIds ?: courseIds
        folderId = session.folderId
        if (folderId != null) {
            binding.radioBtnBriteRex.isChecked = true
            binding.tvSelectFolder.text = session.folderName
        }
        showStartAndDuration()
    }

    private fun showStartAndDuration() {
        binding.tvTimeDisplay.text = DateUtils.formatEpoch(start.timeInMillis, DateUtils.FORMAT_DATE + ", " + DateUtils.FORMAT_TIME)
        findViewById<TextView>(R.id.tvDuration).text = getString(R.string.duration_minutes, duration)
    }

    private fun pickStart() {
        DatePickerDialog(this, { _, year, month, day ->
            start.set(year, month, day)
            TimePickerDialog(this, { _, hour, minute ->
                start.set(Calendar.HOUR_OF_DAY, hour)
                start.set(Calendar.MINUTE, minute)
                showStartAndDuration()
            }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), false).show()
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickDuration() {
        val minutes = intArrayOf(30, 45, 60, 90, 120)
        AlertDialog.Builder(this).setItems(minutes.map { getString(R.string.duration_minutes, it) }.toTypedArray()) { _, which ->
            duration = minutes[which]
            showStartAndDuration()
        }.show()
    }

    /** The tutor's courses, to tick those whose folders the recording may go to. */
    private fun pickCourses(): Unit = request(dataManager.getLiveCourses(dataManager.accessToken), { pickCourses() }) { reply ->
        val courses = reply.data?.courses ?: arrayListOf()
        val picked = BooleanArray(courses.size) { courses[it].id in courseIds }
        AlertDialog.Builder(this).setMultiChoiceItems(courses.map { it.name }.toTypedArray(), picked) { _, which, checked ->
            picked[which] = checked
        }.setPositiveButton(R.string.ok) { _, _ ->
            val chosen = courses.filterIndexed { index, _ -> picked[index] }
            courseIds = ArrayList(chosen.map { it.id })
            binding.tvSelectedCourse.text = chosen.joinToString(", ") { it.name }
            folderId = null
            binding.tvSelectFolder.setText(R.string.select_folder)
        }.show()
    }

    private fun pickFolder() {
        startActivityForResult(Intent(this, BriteRexActivity::class.java)
            .putIntegerArrayListExtra(BriteRexStructureFragment.PARAM_COURSE_IDS, courseIds)
            .putExtra(BriteRexStructureFragment.PARAM_SELECTED_PARENT_FOLDER_ID, folderId ?: -1), REQUEST_FOLDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FOLDER && resultCode == RESULT_OK && data != null) {
            folderId = data.getIntExtra(BriteRexActivity.PARAM_FOLDER_ID, -1)
            binding.tvSelectFolder.text = data.getStringExtra(BriteRexActivity.PARAM_FOLDER_NAME)
        }
    }

    /** Creates the session, or changes the one opened; it starts now unless scheduled for later. */
    private fun save() {
        val body = JsonObject().apply {
            addProperty("sessionId", sessionId)
            addProperty("title", binding.etTitle.text.toString().trim())
            addProperty("entityType", intent.getStringExtra("PARAM_ENTITY_TYPE") ?: intent.getStringExtra("PARAM_BATCH_ID"))
            addProperty("entityId", intent.extras?.get("PARAM_ENTITY_ID")?.toString())
            addProperty("scheduledTime", if (binding.switchToggleSchedule.isChecked) start.timeInMillis else System.currentTimeMillis())
            addProperty("duration", duration)
            if (binding.radioBtnBriteRex.isChecked) {
                add("courseIds", JsonArray().also { ids -> courseIds.forEach { ids.add(it) } })
                addProperty("folderId", folderId)
            }
        }
        // a session opened for an immediate class (a duplicate) is saved as a new one
        val call = if (sessionId == null || intent.getBooleanExtra("PARAM_FOR_IMMEDIATE_CLASS", false)) dataManager.scheduleLiveSession(dataManager.accessToken, body)
        else dataManager.updateLiveSession(dataManager.accessToken, body)
        request(call, { save() }) { reply ->
            // a session that starts now is handed back, for the caller to go live in
            setResult(RESULT_OK, Intent().putExtra("PARAM_LIVE_SESSION_ID", reply.data?.liveSessionId.takeUnless { binding.switchToggleSchedule.isChecked }))
            finish()
        }
    }

    companion object {
        private const val REQUEST_FOLDER = 4601

        /** Opens the scheduled session to edit it; paramList is the session's deeplink parameters. */
        fun createEditIntent(context: Context, sessionId: String?, paramList: String): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_PARAM_LIST", paramList)
                .putExtra("PARAM_IS_EDIT", true)

        fun createSessionIntent(context: Context, sessionId: String, isAgora: Int?, message: CreditsExhaustedMessage?): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_IS_AGORA", isAgora)
                .putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", message)

        /** Opens a new session for the entity (e.g. a batch) of that type and id. */
        fun createNewSessionIntent(context: Context, entityType: String, entityId: String, isAgora: Int?): Intent =
            Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_ENTITY_TYPE", entityType)
                .putExtra("PARAM_ENTITY_ID", entityId)
                .putExtra("PARAM_IS_AGORA", isAgora)

        fun createIntent(
            context: Context, entityType: String, classId: String, isAgora: Int?,
            type: String? = null, forImmediateClass: Boolean = false
        ): Intent = Intent(context, AgoraLiveClassesActivity::class.java)
            .putExtra("PARAM_BATCH_ID", entityType)
            .putExtra("PARAM_CLASS_ID", classId)
            .putExtra("PARAM_IS_AGORA", isAgora)
            .putExtra("PARAM_TYPE", type)
            .putExtra("PARAM_FOR_IMMEDIATE_CLASS", forImmediateClass)
    }
}
