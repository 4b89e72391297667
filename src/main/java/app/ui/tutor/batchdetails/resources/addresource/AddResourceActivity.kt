package app.ui.tutor.batchdetails.resources.addresource

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import app.MainApplication
import app.data.model.base.BatchBaseModel
import app.data.model.resources.AddBatchVideoResponseModel
import app.ui.base.BaseActivity
import app.ui.base.showForm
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
        val batch = intent.getParcelableExtra<BatchBaseModel>("param_batch_details")
        showForm(R.string.video_title, null, R.string.video_link, InputType.TYPE_TEXT_VARIATION_URI, R.string.new_video) { title, link ->
            val body = JsonObject().apply {
                addProperty("title", title)
                addProperty("url", link)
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
