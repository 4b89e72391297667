package app.ui.tutor.batchdetails.settings.coownerdetails

import android.os.Bundle
import android.text.InputType
import androidx.annotation.StringRes
import app.data.model.batch.list.BatchList
import app.ui.base.BaseActivity
import app.ui.base.showForm
import app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.addToBatch
import co.kevin.hmnzh.R

/**
 * A faculty (co-owner) of the batch param_batch_details. With param_cowner_type 78 it adds one by
 * name and mobile number and returns RESULT_OK; otherwise it shows param_cowner_details.
 */
class CownerDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getIntExtra("param_cowner_type", 0) != 78) return
        showAddToBatchForm(R.string.add_new_faculty, true)
    }
}

/** The form that adds one by name and mobile number to the batch param_batch_details, as a faculty or a student. */
fun BaseActivity.showAddToBatchForm(@StringRes button: Int, asFaculty: Boolean) {
    val batch = intent.getParcelableExtra<BatchList>("param_batch_details")
    showForm(R.string.faculty_name, null, R.string.faculty_mobile, InputType.TYPE_CLASS_PHONE, button) { name, mobile ->
        addToBatch(batch?.batchCode, name, mobile, asFaculty, true)
    }
}
