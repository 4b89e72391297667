package app.ui.resources

import app.data.model.resources.ResourceItem
import app.ui.common.dialog.StatusHelper

/** On confirmation, closes the dialog and turns the video active when it is inactive and the other way round. */
class StatusListener(
    private val dialog: StatusHelper,
    private val fragment: ResourcesFragment,
    private val resourceItem: ResourceItem,
    private val isActive: Boolean
) : StatusHelper.Listener {

    override fun onConfirm() {
        dialog.dismiss()
        fragment.viewModel.setVideoActive(resourceItem.id, !isActive)
    }
}
