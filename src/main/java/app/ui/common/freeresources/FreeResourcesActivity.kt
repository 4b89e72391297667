package app.ui.common.freeresources

import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import app.ui.resources.ResourcesFragment
import co.kevin.hmnzh.R

/**
 * A folder of resources in a screen of its own: of the free resources (study material) of the
 * organisation, or of the batch PARAM_BATCH_DETAILS, from the folder PARAM_ID (0, the top, by
 * default). It shows the folder's name (PARAM_NAME) over ResourcesFragment, marked while a tag
 * filter is on.
 */
open class FreeResourcesActivity : BaseActivity(), ResourcesFragment.ResourceFragmentListener {

    private lateinit var fragment: ResourcesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_resources)
        findViewById<TextView>(R.id.tvFolderName).text = intent.getStringExtra("PARAM_NAME") ?: getString(R.string.study_material)
        fragment = ResourcesFragment.newInstance(intent.getParcelableExtra("PARAM_BATCH_DETAILS"), intent.getParcelableExtra("PARAM_CO_OWNER_SETTINGS"),
            intent.getBooleanExtra("PARAM_FREE_RESOURCE", true), intent.getIntExtra(PARAM_ID, 0))
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }

    /** The screen gives the fragment every action; the fragment's own rights checks decide what the user may do. */
    override fun isOwner(): Boolean = true

    /** The fragment is set up: load its first page. */
    override fun onBatchReady() = fragment.loadResources()

    override fun setFilterActive(isActive: Boolean) {
        findViewById<TextView>(R.id.tvFolderName)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isActive) R.drawable.ic_filter_green_dot_color_stroke else 0, 0)
    }

    companion object {
        const val PARAM_ID = "PARAM_ID"
    }
}
