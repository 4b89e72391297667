/*
 * Shows a list of scheduled live sessions as cards in a RecyclerView and passes card, go-live and
 * menu taps to a SheetLiveListener. The adapter owns the row list, which updateList fills. The
 * inner view holder reads that list, the role and the inCourse flag each time it binds or handles
 * a tap. Binding compares each row's scheduleTime with the current time and with the row above.
 * That comparison decides the date header, the row margins and which labels and buttons are
 * visible. Tap handlers later read those visibilities, so they act on the state set by the last
 * bind.
 */
package app.upcoming.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import app.core.DateUtils
import app.core.UiUtils
import app.core.ViewUtils
import app.data.model.videostore.overview.live.UpcomingLiveModel
import co.kevin.hmnzh.R
import java.util.Calendar

/**
 * role is compared with the tutor role value, and inCourse switches between two sets of rules.
 * Both are public vars, so changing them only affects rows bound afterwards.
 */
class UpcomingLiveAdapter2(
    private var sheetLiveListener: SheetLiveListener,
    var role: Int?,
    var inCourse: Boolean
) : RecyclerView.Adapter<UpcomingLiveAdapter2.UpcomingLiveViewHolder>() {
    /**
     * Rows are copied into this list with addAll, so the caller's list object is never kept.
     * Positions given to the listener index into this list.
     */
    private var upcomingLiveModelList: ArrayList<UpcomingLiveModel> = ArrayList(0)

    override fun getItemCount(): Int = upcomingLiveModelList.size

    fun updateList(isUpdate: Boolean, upcomingLiveModelList: ArrayList<UpcomingLiveModel>) {
        if (isUpdate) {
            this.upcomingLiveModelList.clear()
        }
        this.upcomingLiveModelList.addAll(upcomingLiveModelList)
        // With isUpdate the list is replaced, otherwise the items are appended; every row is
        // redrawn, as a row's date header depends on the row before it.
        notifyDataSetChanged()
    }

    /**
     * Each row's header is decided by comparing this text with the same text for the previous row.
     */
    private fun formatTime(millis: Long): String {
        return DateUtils.format(millis, DateUtils.TIME_PATTERN)
    }

    override fun onBindViewHolder(holder: UpcomingLiveViewHolder, position: Int) {
        holder.bind(upcomingLiveModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingLiveViewHolder {
        return UpcomingLiveViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_bottom_sheet_upcoming_live_classes_new, parent, false)
        )
    }

    //margins are in dp
    private fun applyLayoutMargins(view: View, layout: LinearLayout, cardView: CardView, layoutMarginTop: Int, cardMarginTop: Int, layoutMarginBottom: Int = 0) {
        // The casts require upcomingView to be a direct child of the RecyclerView and the card to
        // sit inside a LinearLayout; any other parent throws ClassCastException. Margins are
        // converted from dp to pixels on every bind, because a recycled row may have been given
        // the other set of margins.
        val layoutParams = layout.layoutParams as RecyclerView.LayoutParams
        layoutParams.setMargins(0, ViewUtils.dpToPx(layoutMarginTop, view.context), 0, ViewUtils.dpToPx(layoutMarginBottom, view.context))
        layout.layoutParams = layoutParams

        val cardLayoutParams = cardView.layoutParams as LinearLayout.LayoutParams
        cardLayoutParams.setMargins(0, ViewUtils.dpToPx(cardMarginTop, view.context), 0, 0)
        cardView.layoutParams = cardLayoutParams
    }

    /**
     * Declared inner so its handlers and bind can reach the adapter's list, role, inCourse and
     * helper methods.
     */
    inner class UpcomingLiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val upcomingView: LinearLayout = itemView.findViewById(R.id.ll_upcoming_view)
        private val titleText: TextView = itemView.findViewById(R.id.tv_upcoming_live_title)
        private val sheetDateText: TextView = itemView.findViewById(R.id.tv_upcoming_live_sheet_date)
        private val dateText: TextView = itemView.findViewById(R.id.tv_upcoming_live_date)
        private val goLiveButton: TextView = itemView.findViewById(R.id.tv_upcoming_go_live)
        private val upcomingCard: CardView = itemView.findViewById(R.id.card_upcoming)


        private val scheduledLiveText: TextView = itemView.findViewById(R.id.tv_schedule_label)
        private val liveNowLabelLayout: LinearLayout = itemView.findViewById(R.id.ll_live_now_label)
        private val liveNowText: TextView = itemView.findViewById(R.id.tv_live_now_label)
        private val liveNowPlayIcon: ImageView = itemView.findViewById(R.id.iv_live_now_play)
        private val trialLabel: TextView = itemView.findViewById(R.id.tv_trial_label)
        private val facultyNameText: TextView = itemView.findViewById(R.id.tv_faculty_name)
        private val dotDividerImageView: ImageView = itemView.findViewById(R.id.iv_dot)
        private val courseText: TextView = itemView.findViewById(R.id.tv_in_course_label)
        private val menuIcon: ImageView = itemView.findViewById(R.id.iv_upcoming_menu)
        private val assigneeText: TextView = itemView.findViewById(R.id.tv_upcoming_assignee)

        /**
         * Click listeners are attached once per holder. The row is looked up from
         * absoluteAdapterPosition when the tap happens, so a recycled holder acts on the row it
         * currently shows.
         */
        init {
            upcomingCard.setOnClickListener { onCardClick(this, it)}
            goLiveButton.setOnClickListener { onGoLiveClick(this, it)}
        }

        /**
         * Only tutors get a response. A trial row shows a toast. When the go-live button is
         * visible, the tap does nothing. Otherwise, in course mode edit permission comes from
         * upcomingDotMenu.canEdit, and outside it from metadata.canEdit.
         */
        fun onCardClick(holder: UpcomingLiveViewHolder, v: View) {
            // NO_POSITION appears while a row is being removed or laid out; indexing the list with
            // it would throw.
            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                val upcomingLiveModel = upcomingLiveModelList[holder.absoluteAdapterPosition]
                if (role == AppConstants.UserRole.TUTOR.value) {
                    val isTrial: Boolean = ViewUtils.isTrue(upcomingLiveModel.isTrial)
                    if (isTrial) {
                        Toast.makeText(
                            itemView.context,
                            itemView.context.getString(R.string.trial_class_not_editable_msg),
                            Toast.LENGTH_SHORT)
                            .show()
                    } else if (goLiveButton.visibility != View.VISIBLE) {
                        if (inCourse) {
                            if (upcomingLiveModel.upcomingDotMenu != null && ViewUtils.isTrue(
                                    upcomingLiveModel.upcomingDotMenu?.canEdit)) {
                                sheetLiveListener.onEditClick(upcomingLiveModel, holder.absoluteAdapterPosition)
                            }

                        } else if (upcomingLiveModel.metadata != null && ViewUtils.isTrue(
                                upcomingLiveModel.metadata.canEdit)) {
                            sheetLiveListener.onEditClick(upcomingLiveModel, holder.absoluteAdapterPosition)
                        }
                    }
                }
            }
        }

        /**
         * The model and its position go to the listener unchanged; what going live means is left
         * to the listener.
         */
        fun onGoLiveClick(holder: UpcomingLiveViewHolder, v: View) {
            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                sheetLiveListener.onGoLiveClick(upcomingLiveModelList[holder.absoluteAdapterPosition], holder.absoluteAdapterPosition)
            }
        }

        /**
         * The menu icon itself is passed along so the listener can anchor a popup to it.
         */
        fun onMenuClick(holder: UpcomingLiveViewHolder, v: View) {
            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                sheetLiveListener.onUpcomingMenuClick(holder.menuIcon, upcomingLiveModelList[holder.absoluteAdapterPosition], holder.absoluteAdapterPosition)
            }
        }

        fun bind(upcomingLiveModel: UpcomingLiveModel) {
            titleText.text = upcomingLiveModel.title
            courseText.text = upcomingLiveModel.courseText
            // In course mode the faculty name's visibility is not touched, so it keeps whatever
            // the inflated or recycled view had.
            if (!inCourse) {
                facultyNameText.visibility = View.VISIBLE
                facultyNameText.text = upcomingLiveModel.liveCard?.text2
            }
            courseText.visibility = ViewUtils.toVisibility(role == AppConstants.UserRole.TUTOR.value)
            // The dot divider appears only when both the faculty name and the course label are
            // showing.
            dotDividerImageView.visibility = ViewUtils.toVisibility(facultyNameText.visibility == View.VISIBLE && courseText.visibility == View.VISIBLE)
            menuIcon.visibility = ViewUtils.toVisibility(upcomingLiveModel.upcomingDotMenu != null)
            menuIcon.setOnClickListener { onMenuClick(this, it) }

            // A recycled holder may come from an in-course live row, which showed the assignee in
            // place of the date.
            dateText.visibility = View.VISIBLE
            assigneeText.visibility = View.GONE
            // If scheduleTime is null, this whole block is skipped: the header, margins, live
            // labels and go-live button keep the values from the holder's last use.
            upcomingLiveModel.scheduleTime?.let {
                dateText.text = DateUtils.format(it.toLong(), DateUtils.DATE_PATTERN)

                val formattedCurrentDate = formatTime(it.toLong())
                // The first row, or a row whose predecessor has no scheduleTime, gets an empty
                // string, which always forces a header.
                val formattedPrevDate = if (absoluteAdapterPosition != 0) {
                    upcomingLiveModelList[absoluteAdapterPosition - 1].scheduleTime?.let { scheduleTime ->
                        formatTime(scheduleTime.toLong())
                    }?: ""
                } else {
                    ""
                }
                // For example, if the previous row formats to the same text as this one, the
                // header is hidden. If the text differs, or is empty, the header shows.
                sheetDateText.visibility = ViewUtils.toVisibility(formattedPrevDate.isEmpty() || formattedPrevDate != formattedCurrentDate)
                if (sheetDateText.visibility == View.VISIBLE) {
                    // Day of month and short month name are stacked on two lines inside the
                    // header.
                    sheetDateText.text = String.format("%s\n%s", DateUtils.format(it.toLong(), "dd"), DateUtils.format(
                        it.toLong(), "MMM"))
                    // Header rows get 24dp above the row and no card offset. The last row also
                    // gets 54dp below it. Rows without a header get 8dp above the card instead.
                    applyLayoutMargins(itemView, upcomingView, upcomingCard, 24, 0, if(absoluteAdapterPosition == upcomingLiveModelList.size - 1) 54 else 0)
                } else {
                    applyLayoutMargins(itemView, upcomingView, upcomingCard, 0, 8)
                }

                // For example, a session 10 000 ms ahead gives a positive value, so only the
                // scheduled label shows. At zero or below, the live-now label and go-live button
                // show instead.
                val timeRemaining = it.toLong() - Calendar.getInstance().timeInMillis
                scheduledLiveText.visibility = ViewUtils.toVisibility(timeRemaining > 0) //passed scheduled time: show live now
                liveNowLabelLayout.visibility = ViewUtils.toVisibility(timeRemaining <= 0)
                goLiveButton.visibility = ViewUtils.toVisibility(timeRemaining <= 0)
                trialLabel.visibility = ViewUtils.toVisibility(ViewUtils.isTrue(upcomingLiveModel.isTrial))

                // In course mode, anyone who is not the assignee loses both the go-live button and
                // the menu once the session is live.
                if (inCourse && goLiveButton.visibility == View.VISIBLE) {
                    if(!ViewUtils.isTrue(upcomingLiveModel.isAssignee)) {
                        goLiveButton.visibility = View.GONE
                        menuIcon.visibility = View.GONE
                    }
                }

                // For the assignee of a live in-course session, the assignee text replaces the
                // date and the menu stays hidden.
                if(goLiveButton.visibility == View.VISIBLE && inCourse){
                    assigneeText.visibility = View.VISIBLE
                    dateText.visibility = View.GONE
                    menuIcon.visibility = View.GONE
                }
            }

            //date text
            dateText.run {
                // The clock icon is set only when the steps above left the date visible.
                upcomingLiveModel.emblem?.let { label ->
                    if (dateText.visibility == View.VISIBLE) {
                        UiUtils.setIcon(this, label.iconUrl,
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_clock), ViewUtils.dpToPx(14, itemView.context))
                    }
                }
            }

            //live now text
            liveNowText.run {
                // Each label is styled only when the steps above made it visible; if the label has
                // no color of its own, the default color is applied.
                upcomingLiveModel.emblem1?.let { label ->
                    if (liveNowLabelLayout.visibility == View.VISIBLE) {
                        text = label.text
                        UiUtils.setTextColorOrDefault(this, label.color, UiUtils.getColor(itemView.context, R.color.white))
                        applyBackgroundColor(label.bgColor, liveNowLabelLayout)
                    }
                }
            }

            //scheduled live text
            scheduledLiveText.run {
                // Uses the same pattern as the live-now label, but its default text color is a
                // dark gray.
                upcomingLiveModel.emblem2?.let { label ->
                    if (scheduledLiveText.visibility == View.VISIBLE) {
                        text = label.text
                        UiUtils.setTextColorOrDefault(this, label.color, UiUtils.getColor(itemView.context, R.color.gray_deep_dark))
                        applyBackgroundColor(label.bgColor, scheduledLiveText)
                    }
                }
            }

            //trial label text
            trialLabel.run {
                // The trial label is visible only when isTrial is true, and it is styled from
                // emblem3.
                upcomingLiveModel.emblem3?.let { label ->
                    if (trialLabel.visibility == View.VISIBLE) {
                        text = label.text
                        UiUtils.setTextColorOrDefault(this, label.color, UiUtils.getColor(itemView.context, R.color.white))
                        applyBackgroundColor(label.bgColor, trialLabel)
                    }
                }
            }

            //CTA text
            upcomingLiveModel.liveCard?.cta?.let { cta ->
                goLiveButton.text = cta.text
            }

            //assignee text
            assigneeText.run {
                // In course mode, emblem4 makes the assignee text visible even before the session
                // is live, overriding the GONE set at the start of bind.
                upcomingLiveModel.emblem4?.let { label ->
                    if (inCourse) {
                        assigneeText.visibility = View.VISIBLE
                        text = label.text
                        UiUtils.setTextColorOrDefault(this, label.color, UiUtils.getColor(itemView.context, R.color.black))
                        UiUtils.setIcon(this, label.iconUrl,
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_user_vector), ViewUtils.dpToPx(14, itemView.context))
                    }
                }
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it can't parse, so only strings
     * that pass ViewUtils.isValidString reach it. The view's existing background drawable is
     * tinted rather than replaced.
     */
    private fun applyBackgroundColor(bgColor: String, view: View) {
        if (ViewUtils.isValidString(bgColor)) {
            UiUtils.setDrawableTint(view.background, Color.parseColor(bgColor))
        }
    }

    /**
     * Implemented by the screen that hosts the list. Every callback receives the row's model
     * together with its adapter position at the moment of the tap.
     */
    interface SheetLiveListener {
        fun onUpcomingMenuClick(imageView: View?, upcomingLiveModel: UpcomingLiveModel, position: Int)
        fun onGoLiveClick(upcomingLiveModel: UpcomingLiveModel, position: Int)
        fun onEditClick(upcomingLiveModel: UpcomingLiveModel, position: Int)
    }
}
