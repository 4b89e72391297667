/*
 * Binds the "add plan" row in the plan list. Once bindClickListener has been called, a tap
 * anywhere on the row is passed to the listener as onAddClicked.
 */
package app.ui.videostore.courseplan

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemAddPlanBinding

class PlanViewHolder(
    private val binding: ItemAddPlanBinding,
    private val listener: PlanListener
) : RecyclerView.ViewHolder(binding.root) {

    private fun onRootClicked(view: View) {
        listener.onAddClicked()
    }

    fun bindClickListener() {
        binding.root.setOnClickListener(::onRootClicked)
    }
}
