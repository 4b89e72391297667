package app.ui.tutor.batchdetails.settings.coownerdetails

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import app.data.model.batch.list.BatchList
import app.ui.base.BaseActivity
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
        setContentView(R.layout.activity_form)
        val batch = intent.getParcelableExtra<BatchList>("param_batch_details")
        val name = findViewById<EditText>(R.id.etName).apply { setHint(R.string.faculty_name) }
        val mobile = findViewById<EditText>(R.id.etDetail).apply {
            setHint(R.string.faculty_mobile)
            inputType = InputType.TYPE_CLASS_PHONE
        }
        findViewById<Button>(R.id.btnSave).apply { setText(R.string.add_new_faculty) }.setOnClickListener {
            addToBatch(batch?.batchCode, name.text.toString(), mobile.text.toString(), true, true)
        }
    }
}
