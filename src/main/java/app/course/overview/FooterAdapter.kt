package app.course.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.course.CourseBaseModel
import app.data.model.videostore.course.CourseFooterModel
import app.data.model.videostore.course.CourseListModel

/** The course cards at the foot of the overview. */
class FooterAdapter(
    private val items: ArrayList<CourseFooterModel>,
    private val listener: Listener
) : RecyclerView.Adapter<TextRowHolder>() {

    private val courses = HashMap<Int, CourseListModel.CourseList>()

    interface Listener {
        fun onCourseClicked(course: CourseBaseModel)
        fun onCourseAction(position: Int, id: String?)
    }

    fun addItems(list: ArrayList<CourseFooterModel>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Stores the course list loaded for a card and redraws the cards. */
    fun updateCourse(courseId: Int, course: CourseListModel.CourseList) {
        courses[courseId] = course
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        holder.text.text = items[position].toString()
        holder.text.setOnClickListener { listener.onCourseAction(holder.adapterPosition, null) }
    }
}
