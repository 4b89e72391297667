/*
 * Inflates and fills a restriction title row: create inflates a layout into the parent without
 * attaching it, and bindTitle sets the title text and the status view's visibility from a
 * RestrictionInfo.
 */
package app.course.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.toVisibility
import co.kevin.hmnzh.R
import android.view.View

class RestrictionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	companion object {
		/**
		 * Any layoutId passed in must contain the title and status views that bindTitle looks up
		 * by id.
		 */
		fun create(parent: ViewGroup, layoutId: Int = co.kevin.hmnzh.R.layout.item_restriction_title): RestrictionTitleViewHolder {
			val view = LayoutInflater.from(parent.context)
				.inflate(layoutId, parent, false)
			return RestrictionTitleViewHolder(view)
		}
	}

	fun bindTitle(restrictionInfo: RestrictionInfo?) {
		// A null info leaves the row as it was.
		restrictionInfo?.let {
			itemView.findViewById<TextView>(R.id.tv_view_restriction_title).text = it.title
			itemView.findViewById<TextView>(R.id.tv_view_restriction_status).visibility = it.showStatus.toVisibility()
		}
	}
}
