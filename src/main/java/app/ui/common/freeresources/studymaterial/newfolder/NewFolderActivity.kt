package app.ui.common.freeresources.studymaterial.newfolder

import android.os.Bundle
import android.text.InputType
import app.MainApplication
import app.ui.base.BaseActivity
import app.ui.base.showForm
import app.ui.base.submit
import co.kevin.hmnzh.R
import com.google.gson.JsonObject

/**
 * A folder of resources by its name: a new one inside PARAM_PARENT_FOLDER (PARAM_TYPE 2 in the free
 * resources, 3 in the batch PARAM_BATCH_RESOURCE's) or the folder PARAM_ID renamed (5 free, 6 the
 * batch's). Saving returns RESULT_OK.
 */
class NewFolderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("PARAM_TYPE", 2)
        val isNew = type == 2 || type == 3
        val batchCode = if (type == 3 || type == 6) intent.getStringExtra("PARAM_BATCH_RESOURCE") else null
        showForm(R.string.folder_name, intent.getStringExtra("PARAM_NAME"), null, InputType.TYPE_CLASS_TEXT,
            if (isNew) R.string.new_folder else R.string.rename) { name, _ ->
            val body = JsonObject().apply {
                addProperty("name", name)
                if (isNew) addProperty("parentFolderId", intent.getIntExtra("PARAM_PARENT_FOLDER", 0))
            }
            val dataManager = MainApplication.getInstance().dataManager
            submit({ dataManager.saveResourceFolder(dataManager.accessToken, batchCode, if (isNew) null else intent.getIntExtra("PARAM_ID", 0), body) })
        }
    }
}
