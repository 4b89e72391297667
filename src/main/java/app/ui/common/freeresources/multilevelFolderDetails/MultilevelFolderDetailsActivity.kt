package app.ui.common.freeresources.multilevelFolderDetails

import android.app.Activity
import android.content.Intent
import app.data.model.base.BatchBaseModel
import app.data.model.base.NameId
import app.data.model.batch.list.BatchCoownerSettings
import app.ui.common.freeresources.FreeResourcesActivity

/** An opened folder: the resources screen of the folder, given the folder, batch and rights that start() names. */
class MultilevelFolderDetailsActivity : FreeResourcesActivity() {

    companion object {
        /** Opens the folder folderId, named name, of the batch or, when isFreeResource, of the free resources. */
        @JvmStatic
        fun start(
            activity: Activity, name: String?, folderId: Int, batch: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?, isFreeResource: Boolean, source: String,
            tags: ArrayList<NameId>?
        ) {
            activity.startActivity(
                Intent(activity, MultilevelFolderDetailsActivity::class.java)
                    .putExtra("PARAM_NAME", name)
                    .putExtra("PARAM_ID", folderId)
                    .putExtra("PARAM_BATCH_DETAILS", batch)
                    .putExtra("PARAM_CO_OWNER_SETTINGS", coownerSettings)
                    .putExtra("PARAM_FREE_RESOURCE", isFreeResource)
                    .putExtra("PARAM_SOURCE", source)
                    .putParcelableArrayListExtra("PARAM_TAGS", tags)
            )
        }
    }
}
