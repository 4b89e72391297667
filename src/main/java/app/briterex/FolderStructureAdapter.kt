/*
 * Backs the folder list with a mutable list that the fragment appends pages to and clears on
 * reset, and tracks one selected row by its position. Each row shows the folder name, a radio
 * button that is checked when its position is the selected one, and an arrow when the folder has
 * sub-folders. Tapping the radio or the title moves the selection, rebinds all rows and notifies
 * the listener, while tapping the arrow asks the listener to open that folder. A folder id given
 * at construction preselects the matching row the first time it is bound, and is then set to -1.
 */
package app.briterex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.liveClasses.FolderDetailsResult
import app.databinding.BriteRexItemBinding
import app.core.ViewUtils

class FolderStructureAdapter(
    folderDetailsResultList: ArrayList<FolderDetailsResult>,
    folderStructureAdapterListener: FolderStructureListener,
    private var selectedFolderId: Int?
) : RecyclerView.Adapter<FolderStructureAdapter.FolderViewHolder>() {

    private var folders: ArrayList<FolderDetailsResult> = folderDetailsResultList

    private var listener: FolderStructureListener =  folderStructureAdapterListener

    /**
     * -1 means no row is selected; clearFolders resets it to this value.
     */
    private var selectedPosition: Int = -1





    override fun getItemCount(): Int {
        return folders.size
    }

    fun addFolders(folderDetailsResultList: ArrayList<FolderDetailsResult>) {
        folders.addAll(folderDetailsResultList)
        // Insertion starts at the old size: with 20 rows and 10 new ones, 10 items are inserted at
        // index 20.
        notifyItemRangeInserted(folders.size - folderDetailsResultList.size, folderDetailsResultList.size)
    }

    fun clearFolders() {
        val size = folders.size
        folders.clear()
        selectedPosition = -1
        // Uses the size captured before clearing, because after clear() the list size is 0.
        notifyItemRangeRemoved(0 , size)
    }

    fun getSelectedFolder(): FolderDetailsResult {
        // Requires a selection; the fragment checks getSelectedPosition() against -1 before
        // calling this.
        return folders[selectedPosition]
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        holder.bindFolder(folders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val binding = BriteRexItemBinding.inflate(LayoutInflater.from(parent.context) , parent , false)
        return FolderViewHolder(binding)
    }

    inner class FolderViewHolder(val binding: BriteRexItemBinding)  : RecyclerView.ViewHolder(binding.root) {
        fun bindFolder(folderDetailsResult: FolderDetailsResult) {
            binding.title.text = folderDetailsResult.folderName
            // The checked state is derived from the position alone, so a rebind after a selection
            // change unchecks the previously selected row.
            binding.radioButton.isChecked = absoluteAdapterPosition == selectedPosition
            binding.arrow.visibility = ViewUtils.toVisibility(ViewUtils.toBoolean(folderDetailsResult.hasSubFolders))
            binding.radioButton.setOnClickListener {
                // Tapping the already selected row does nothing.
                if(selectedPosition.equals(absoluteAdapterPosition))
                    return@setOnClickListener
                selectedPosition = absoluteAdapterPosition
                // Once the user picks a row, the preselected id is dropped so later binds cannot
                // move the selection back.
                selectedFolderId = -1
                // Every row is rebound so the old radio button unchecks and the new one checks.
                notifyItemRangeChanged(0 , folders.size)
                listener.onFolderSelected(folderDetailsResult)
            }
            binding.title.setOnClickListener {
                if(selectedPosition.equals(absoluteAdapterPosition))
                    return@setOnClickListener
                selectedPosition = absoluteAdapterPosition
                selectedFolderId = -1
                notifyItemRangeChanged(0 , folders.size)
                listener.onFolderSelected(folderDetailsResult)
            }
            binding.arrow.setOnClickListener {
                // The arrow only navigates when the folder reports sub-folders.
                if(ViewUtils.toBoolean(folderDetailsResult.hasSubFolders))
                    listener.onSubFolderClicked(folderDetailsResult)
            }

            // check the preselected folder once, then forget it
            if(selectedFolderId != -1) {
                // Marks the matching row as selected, clears the id so this happens only once, and
                // notifies the listener, which enables the fragment's confirm button.
                if(!binding.radioButton.isChecked && selectedFolderId == folderDetailsResult.folderId) {
                    binding.radioButton.isChecked = true
                    selectedFolderId = -1
                    selectedPosition = absoluteAdapterPosition
                    listener.onFolderSelected(folderDetailsResult)
                }
            }
        }
    }

    interface FolderStructureListener {
        fun onFolderSelected(folderDetailsResult: FolderDetailsResult)

        fun onSubFolderClicked(folderDetailsResult: FolderDetailsResult)
    }
}
