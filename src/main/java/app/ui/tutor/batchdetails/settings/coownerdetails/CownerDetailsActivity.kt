package app.ui.tutor.batchdetails.settings.coownerdetails

import android.os.Bundle
import android.text.InputType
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
        val batch = intent.getParcelableExtra<BatchList>("param_batch_details")
        showForm(R.string.faculty_name, null, R.string.faculty_mobile, InputType.TYPE_CLASS_PHONE, R.string.add_new_faculty) { name, mobile ->
            addToBatch(batch?.batchCode, name, mobile, true, true)
        }
    }
}
