package app.ui.resources

import app.data.model.resources.ResourceItem
import app.ui.common.utils.dialogs.RenameDialog

/** Closes the dialog and renames the video at position, as a free resource or a batch resource. */
class RenameListener(
    private val dialog: RenameDialog,
    private val fragment: ResourcesFragment,
    private val resourceItem: ResourceItem,
    private val position: Int
) : RenameDialog.Listener {

    override fun onRename(name: String) {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        if (viewModel.isCoOwner) {
            viewModel.renameFreeResource(resourceItem.id, name, position)
        } else {
            viewModel.renameBatchResource(resourceItem.id, name, position)
        }
    }
}
