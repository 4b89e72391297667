package app.ui.tutor.batchdetails.students.addstudent.addfromcontacts

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.MainApplication
import app.ui.base.BaseActivity
import app.ui.base.submit
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Adds a contact picked from the phone's contacts to the batch PARAM_BATCH_CODE: as a faculty with
 * PARAM_ADD_FACULTY, else as a student. It returns RESULT_OK once the batch has them.
 */
class AddStudentFromContactsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), REQUEST_CONTACT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val contact = data?.data
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || contact == null) {
            finish()
            return
        }
        contentResolver.query(contact, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use {
            if (it.moveToFirst()) {
                addToBatch(intent.getStringExtra("PARAM_BATCH_CODE"), it.getString(0), it.getString(1),
                    intent.getBooleanExtra("PARAM_ADD_FACULTY", false), false)
            }
        }
    }

    private companion object {
        const val REQUEST_CONTACT = 1
    }
}

/** Adds the person to the batch, as a faculty (added by hand or from the contacts) or as a student. */
fun BaseActivity.addToBatch(batchCode: String?, name: String?, mobile: String?, asFaculty: Boolean, manually: Boolean) {
    val dataManager = MainApplication.getInstance().dataManager
    val person = JsonObject().apply {
        addProperty("name", name)
        addProperty("mobile", mobile)
    }
    val body = JsonObject().apply { add(if (asFaculty) "coowners" else "students", JsonArray().apply { add(person) }) }
    submit({
        if (asFaculty) dataManager.addBatchCoowners(dataManager.accessToken, batchCode, body, manually)
        else dataManager.addBatchStudents(dataManager.accessToken, batchCode, body)
    })
}
