package app.ui.tutor.batchdetails.students.addstudent.addmanually

import android.os.Bundle
import app.ui.base.BaseActivity
import app.ui.tutor.batchdetails.settings.coownerdetails.showAddToBatchForm
import co.kevin.hmnzh.R

/** Adds a student by name and mobile number to the batch param_batch_details, in the batch's faculty form. */
class AddContactManuallyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAddToBatchForm(R.string.add_students, false)
    }
}
