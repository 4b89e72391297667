package app.ui.common.videostore.batchdetail.faculties

import android.os.Bundle
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.ListView
import app.MainApplication
import app.data.network.retrofit.RetrofitException
import app.ui.base.BaseActivity
import app.ui.base.showForm
import app.ui.base.submit
import co.kevin.hmnzh.R
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The faculties of the course param_course_id. With param_add_faculty it adds one by name and
 * mobile number and returns RESULT_OK.
 */
class StoreFacultiesActivity : BaseActivity() {

    private val dataManager = MainApplication.getInstance().dataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseId = intent.getIntExtra("param_course_id", -1)
        if (!intent.getBooleanExtra("param_add_faculty", false)) return loadFaculties(courseId)
        showForm(R.string.faculty_name, null, R.string.faculty_mobile, InputType.TYPE_CLASS_PHONE, R.string.add_new_faculty) { name, mobile ->
            submit({
                dataManager.addCourseCoowner(dataManager.accessToken, courseId, JsonObject().apply {
                    addProperty("name", name)
                    addProperty("mobile", mobile)
                })
            })
        }
    }

    private fun loadFaculties(courseId: Int) {
        dataManager.getCourseCoowners(dataManager.accessToken, courseId, FACULTIES_SHOWN, 0, "").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                setContentView(ListView(this).apply {
                    adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, reply.data.list.map { it.name })
                })
            }, { error -> showRetry((error as? RetrofitException)?.errorMessage ?: error.message) { loadFaculties(courseId) } })
    }

    private companion object {
        const val FACULTIES_SHOWN = 100
    }
}
