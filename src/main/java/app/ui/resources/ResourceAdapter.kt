package app.ui.resources

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.data.model.freeresources.FolderModel
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.resources.ResourceItem
import co.kevin.hmnzh.R
import q.a.PermissionStatus

/**
 * The folders of a resource list, then its videos, the search query in bold in their names, each
 * video with its duration. Edit, rename and delete are offered only when canEdit; the
 * active/inactive switch only to tutors on batch resources; sharing only to premium users, on
 * WhatsApp unless the organisation shares anywhere.
 */
class ResourceAdapter(
    private val folders: ArrayList<FolderModel>,
    private val videos: ArrayList<ResourceItem>,
    private val listener: ResourceAdapterListener,
    private val isFreeResource: Boolean,
    private val canEdit: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ResourceAdapterListener {
        fun getSearchQuery(): String?
        fun loadResources()
        fun isTutor(): Boolean
        fun canManageBatch(): Boolean
        fun isPremium(): Boolean
        fun onResourceClick(resourceItem: ResourceItem)
        fun onRenameClickBackground(resourceItem: ResourceItem)
        fun onRenameClick(resourceItem: ResourceItem, position: Int)
        fun onResourceDeleted()
        fun onResourcePlay(resourceItem: ResourceItem)
        fun formatDuration(duration: String): String
        fun getOrganizationDetails(): OrganizationDetails?
        fun onFolderOpen(folderModel: FolderModel)
        fun onFolderEdit(folderModel: FolderModel)
        fun hasShareData(): Boolean
        fun onShareClick(resourceItem: ResourceItem)
        fun onFolderClick(folderModel: FolderModel)
        fun requestPermissions(vararg permissions: String): Array<PermissionStatus>
        fun onPermissionDenied(requestCode: Int, permanentlyDenied: Boolean)
        fun onClearFilterClickPlaceholder()
    }

    private class FolderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvEdit: View = view.findViewById(R.id.tvEdit)
        val tvDelete: View = view.findViewById(R.id.tvDelete)
    }

    private class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDuration: TextView = view.findViewById(R.id.tvDuration)
        val tvShare: TextView = view.findViewById(R.id.tvShare)
        val tvStatus: View = view.findViewById(R.id.tvStatus)
        val tvRename: View = view.findViewById(R.id.tvRename)
        val tvDelete: View = view.findViewById(R.id.tvDelete)
    }

    override fun getItemCount(): Int = folders.size + videos.size

    override fun getItemViewType(position: Int): Int = if (position < folders.size) TYPE_FOLDER else TYPE_VIDEO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOLDER) {
            FolderHolder(inflater.inflate(R.layout.item_resource_folder, parent, false))
        } else {
            VideoHolder(inflater.inflate(R.layout.item_resource_video, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val editVisibility = if (canEdit) View.VISIBLE else View.GONE
        if (holder is FolderHolder) {
            val folder = folders[position]
            holder.tvName.text = highlight(folder.name)
            holder.tvEdit.visibility = editVisibility
            holder.tvDelete.visibility = editVisibility
            holder.itemView.setOnClickListener { listener.onFolderOpen(folder) }
            holder.tvEdit.setOnClickListener { listener.onFolderEdit(folder) }
            holder.tvDelete.setOnClickListener { listener.onFolderClick(folder) }
        } else if (holder is VideoHolder) {
            val video = videos[position - folders.size]
            holder.tvTitle.text = highlight(video.title)
            holder.tvDuration.text = video.duration?.let { listener.formatDuration(it) }
            // An inactive (hidden) video is shown faded.
            holder.itemView.alpha = if (video.isHidden == AppConstants.ArchiveFlag.YES.value) 0.5f else 1f
            holder.tvShare.visibility = if (listener.hasShareData() && listener.isPremium()) View.VISIBLE else View.GONE
            holder.tvShare.setCompoundDrawablesWithIntrinsicBounds(
                if (listener.getOrganizationDetails()?.isGenericShare == 1) R.drawable.ic_share_with_bg else R.drawable.ic_whatsapp_share, 0, 0, 0)
            holder.tvStatus.visibility = if (canEdit && !isFreeResource && listener.isTutor()) View.VISIBLE else View.GONE
            holder.tvRename.visibility = editVisibility
            holder.tvDelete.visibility = editVisibility
            holder.itemView.setOnClickListener { listener.onResourcePlay(video) }
            holder.tvShare.setOnClickListener { listener.onShareClick(video) }
            holder.tvStatus.setOnClickListener { listener.onRenameClickBackground(video) }
            holder.tvRename.setOnClickListener { listener.onRenameClick(video, holder.bindingAdapterPosition) }
            holder.tvDelete.setOnClickListener { listener.onResourceClick(video) }
        }
    }

    /** The name with the search query in bold wherever it occurs, in any case. */
    private fun highlight(name: String?): CharSequence? {
        val query = listener.getSearchQuery()
        if (name == null || query.isNullOrEmpty()) return name
        val bold = SpannableString(name)
        var start = name.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            bold.setSpan(StyleSpan(Typeface.BOLD), start, start + query.length, 0)
            start = name.indexOf(query, start + query.length, ignoreCase = true)
        }
        return bold
    }

    fun clear() {
        folders.clear()
        videos.clear()
        notifyDataSetChanged()
    }

    fun addFolders(items: ArrayList<FolderModel>) {
        folders.addAll(items)
        notifyDataSetChanged()
    }

    fun addVideos(items: ArrayList<ResourceItem>) {
        videos.addAll(items)
        notifyDataSetChanged()
    }

    /** Gives the video at adapter position its new title. */
    fun renameItem(name: String, position: Int) {
        val index = position - folders.size
        if (index in videos.indices) {
            videos[index].title = name
            notifyItemChanged(position)
        }
    }

    private companion object {
        const val TYPE_FOLDER = 0
        const val TYPE_VIDEO = 1
    }
}
