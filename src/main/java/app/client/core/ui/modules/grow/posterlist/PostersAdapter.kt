package app.client.core.ui.modules.grow.posterlist

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.grow.posters.PostersModel
import com.bumptech.glide.Glide

/** The grid of posters: each shows its image. */
class PostersAdapter : RecyclerView.Adapter<PostersAdapter.PosterViewHolder>() {

    private val posters = ArrayList<PostersModel.Poster>()

    class PosterViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /** toClear replaces the shown posters (first page); otherwise data is appended (next page). */
    fun updateData(data: List<PostersModel.Poster>?, toClear: Boolean) {
        if (toClear) posters.clear()
        data?.let { posters.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = posters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image.adjustViewBounds = true
        return PosterViewHolder(image)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        Glide.with(holder.image).load(posters[position].imageUrl).into(holder.image)
    }
}
