package app.course.overview

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.overview.faculty.FacultiesInfoModel

/** The course's faculties; tapping one asks for its details. */
class FacultyAdapter(private val listener: ScheduleListener) : RecyclerView.Adapter<TextRowHolder>() {

    private val faculties = ArrayList<FacultiesInfoModel>()

    interface ScheduleListener {
        fun onFacultiesInfo(facultiesInfoModel: FacultiesInfoModel)
    }

    fun clear() {
        faculties.clear()
        notifyDataSetChanged()
    }

    fun addFaculties(context: Context, list: List<FacultiesInfoModel>) {
        faculties.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = faculties.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowHolder(parent)

    override fun onBindViewHolder(holder: TextRowHolder, position: Int) {
        val faculty = faculties[position]
        holder.text.text = faculty.id
        holder.text.setOnClickListener { listener.onFacultiesInfo(faculty) }
    }
}
