/*
 * Shows course batches in a RecyclerView, one row per batch, with its name, course, subject, tutor
 * and plural-aware counts of videos, files and tests. The adapter keeps the list it was given and
 * changes it in place through addBatches and clearBatches, each of which redraws every row. Each
 * holder looks up its child views once, so binding only sets text. A tap on a row goes back
 * through OnBatchClickListener with the batch at the holder's current position.
 */
package app.courseoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.data.model.videostore.course.CourseDetailModel.CourseDetailBatchModel
import co.kevin.hmnzh.R

/**
 * The inflater defaults to one built from context, but it sits before the listener, so a caller
 * who omits it must pass courseBatchListener by name.
 */
class CourseBatchAdapter constructor(private var context: Context, private var batches: ArrayList<CourseDetailBatchModel>, private var inflater: LayoutInflater = LayoutInflater.from(context), private var courseBatchListener: OnBatchClickListener) : RecyclerView.Adapter<CourseBatchAdapter.BatchViewHolder>() {

    override fun getItemCount() = batches.size

    /**
     * Appends to the rows already shown rather than replacing them, so clearBatches must be called
     * first to show only a new list.
     */
    fun addBatches(batchList: ArrayList<CourseDetailBatchModel>) {
        batches.addAll(batchList)
        notifyDataSetChanged()
    }

    fun clearBatches() {
        batches.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batches[position]

        with(holder) {
            batchNameView.text = batch.name
            courseNameView.text = batch.course
            subjectNameView.text = batch.subject

            tutorNameView.text = batch.tutor?.name
            // When resources is null the let gives null and the count text is left empty. The
            // count goes in twice, once to pick the plural form and once as the format argument,
            // so 1 and 3 can get different wording.
            videosCountView.text = batch.resources?.let {
                context.resources.getQuantityString(R.plurals.x_videos_no, it.videos, it.videos)
            }
            filesCountView.text = batch.resources?.let {
                context.resources.getQuantityString(R.plurals.x_files_no, it.files, it.files)
            }
            testsCountView.text = batch.resources?.let {
                context.resources.getQuantityString(R.plurals.x_test_no, it.tests, it.tests)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val view = inflater.inflate(R.layout.item_video_course_overview_batch, parent, false)
        return BatchViewHolder(view)
    }

    inner class BatchViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val batchNameView: TextView = itemView.findViewById(R.id.tv_batch_name)
        val courseNameView: TextView = itemView.findViewById(R.id.tv_course_name)
        val subjectNameView: TextView = itemView.findViewById(R.id.tv_subject_name)

        val tutorImageView: ImageView = itemView.findViewById(R.id.iv_tutor_dp)
        val tutorNameView: TextView = itemView.findViewById(R.id.tv_tutor_name)

        val videosCountView: TextView = itemView.findViewById(R.id.tv_num_videos)
        val filesCountView: TextView = itemView.findViewById(R.id.tv_num_files)
        val testsCountView: TextView = itemView.findViewById(R.id.tv_num_tests)

        init {
            itemView.setOnClickListener {
                // -1 means the holder no longer has a position in the adapter
                if (adapterPosition == -1)
                    return@setOnClickListener

                // The position is read at tap time, so the batch matches the list as it is now,
                // even after rows were added or cleared.
                courseBatchListener.onBatchClicked(batches[adapterPosition])
            }
        }

    }

    interface OnBatchClickListener {
        fun onBatchClicked(batch: CourseDetailBatchModel)
    }

}
