package app.ui.tutor.batchdetails.resources.addresource

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import app.MainApplication
import app.data.model.base.BatchBaseModel
import app.data.model.resources.AddBatchVideoResponseModel
import app.ui.base.BaseActivity
import app.ui.base.submit
import co.kevin.hmnzh.R
import com.google.gson.JsonObject

/**
 * Adds a video by its title and link into the folder PARENT_FOLDER_ID of the batch
 * param_batch_details or, with PARAM_FREE_RESOURCE, of the free resources. It returns RESULT_OK
 * with how the video is shared (SHAREABILITY_DIALOG_DATA).
 */
class AddResourceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form)
        val batch = intent.getParcelableExtra<BatchBaseModel>("param_batch_details")
        val title = findViewById<EditText>(R.id.etName).apply { setHint(R.string.video_title) }
        val link = findViewById<EditText>(R.id.etDetail).apply {
            setHint(R.string.video_link)
            inputType = InputType.TYPE_TEXT_VARIATION_URI
        }
        findViewById<Button>(R.id.btnSave).apply { setText(R.string.new_video) }.setOnClickListener {
            val body = JsonObject().apply {
                addProperty("title", title.text.toString())
                addProperty("url", link.text.toString())
                addProperty("folderId", intent.getIntExtra("PARENT_FOLDER_ID", 0))
            }
            val dataManager = MainApplication.getInstance().dataManager
            val batchCode = if (intent.getBooleanExtra("PARAM_FREE_RESOURCE", false)) null else batch?.batchCode
            submit({ dataManager.addResourceVideo(dataManager.accessToken, batchCode, body) }) {
                Intent().putExtra("SHAREABILITY_DIALOG_DATA", (it as AddBatchVideoResponseModel).shareabilityDialogData)
            }
        }
    }
}
