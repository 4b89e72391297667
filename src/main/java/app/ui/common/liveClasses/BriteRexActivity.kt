package app.ui.common.liveClasses

import android.content.Intent
import android.os.Bundle
import app.briterex.BriteRexStructureFragment
import app.briterex.BriteRexStructureFragment.Companion.PARAM_COURSE_IDS
import app.briterex.BriteRexStructureFragment.Companion.PARAM_PARENT_FOLDER_ID
import app.briterex.BriteRexStructureFragment.Companion.PARAM_PARENT_FOLDER_NAME
import app.briterex.BriteRexStructureFragment.Companion.PARAM_SELECTED_PARENT_FOLDER_ID
import app.data.model.liveClasses.FolderDetailsResult
import app.ui.base.BaseActivity

/**
 * The BriteRex folder picker. Its extras are named like BriteRexStructureFragment's arguments (course
 * ids, the preselected folder, the folder to start in and its name); an opened sub-folder is a new
 * level on the back stack, and the confirmed folder's id and name are the activity's result.
 */
class BriteRexActivity : BaseActivity(), BriteRexStructureFragment.BriteRexStructureFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFolders(intent.getIntExtra(PARAM_PARENT_FOLDER_ID, 0), intent.getStringExtra(PARAM_PARENT_FOLDER_NAME), false)
        }
    }

    private fun showFolders(parentFolderId: Int?, parentFolderName: String?, addToBackStack: Boolean) {
        val fragment = BriteRexStructureFragment.newInstance(this, intent.getIntegerArrayListExtra(PARAM_COURSE_IDS) ?: arrayListOf(),
            intent.getIntExtra(PARAM_SELECTED_PARENT_FOLDER_ID, -1), parentFolderId, parentFolderName)
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onSubFolderOpened(folderDetailsResult: FolderDetailsResult) {
        showFolders(folderDetailsResult.folderId, folderDetailsResult.folderName, true)
    }

    override fun onConfirmSelection(folderDetailsResult: FolderDetailsResult) {
        setResult(RESULT_OK, Intent().putExtra(PARAM_FOLDER_ID, folderDetailsResult.folderId)
            .putExtra(PARAM_FOLDER_NAME, folderDetailsResult.folderName))
        finish()
    }

    companion object {
        const val PARAM_FOLDER_ID = "param_folder_id"
        const val PARAM_FOLDER_NAME = "param_folder_name"
    }
}
