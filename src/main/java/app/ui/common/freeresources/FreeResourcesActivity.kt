package app.ui.common.freeresources

import android.os.Bundle
import app.ui.base.BaseActivity
import app.ui.resources.ResourcesFragment

/**
 * The free resources (study material) of the signed-in tutor: hosts ResourcesFragment as a free
 * resource list of the folder PARAM_ID (0, the top, by default). The tutor owns them.
 */
class FreeResourcesActivity : BaseActivity(), ResourcesFragment.ResourceFragmentListener {

    private lateinit var fragment: ResourcesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = ResourcesFragment.newInstance(null, null, true, intent.getIntExtra(PARAM_ID, 0))
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun isOwner(): Boolean = activityHost.isTutorMode

    /** The fragment is set up: load its first page. */
    override fun onBatchReady() = fragment.loadResources()

    override fun setFilterActive(isActive: Boolean) {}

    companion object {
        const val PARAM_ID = "PARAM_ID"
    }
}
