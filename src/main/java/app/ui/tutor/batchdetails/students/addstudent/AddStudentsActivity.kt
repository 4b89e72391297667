package app.ui.tutor.batchdetails.students.addstudent

import android.content.Intent
import android.os.Bundle
import app.data.model.batch.list.BatchList
import app.ui.base.BaseActivity
import app.ui.binding.AddStudentBottomSheetBinding
import app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity
import app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Adding students to the batch (param_batch_details): its sheet offers adding them from the
 * phone's contacts or one by hand. Closing the sheet closes the screen.
 */
class AddStudentsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val batch = intent.getParcelableExtra<BatchList>("param_batch_details")
        val sheet = BottomSheetDialog(this)
        val binding = AddStudentBottomSheetBinding.inflate(layoutInflater, null, false)
        binding.iv1.setImageResource(R.drawable.ic_user_default_icon)
        binding.tv1.setText(R.string.add_students)
        binding.tv2.text = batch?.name
        binding.cta1Text.setText(R.string.add_from_contacts)
        binding.cta2Text.setText(R.string.add_manually)
        binding.btnCta1.setOnClickListener {
            sheet.cancel()
            startActivity(Intent(this, AddStudentFromContactsActivity::class.java)
                .putExtra("PARAM_BATCH_CODE", batch?.batchCode).putExtra("PARAM_BATCH_ID", batch?.batchId))
        }
        binding.btnCta2.setOnClickListener {
            sheet.cancel()
            startActivity(Intent(this, AddContactManuallyActivity::class.java).putExtra("param_batch_details", batch))
        }
        sheet.setOnCancelListener { finish() }
        sheet.setContentView(binding.root)
        sheet.show()
    }
}
