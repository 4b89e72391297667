/*
 * A ViewPager adapter that turns a list of upcoming live-class models into one inflated card page
 * each and forwards taps on those cards to a listener. setItems fills or extends the backing list
 * and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt
 * afterwards by instantiateItem. instantiateItem picks the trial or the regular date/join row from
 * the user type and the trial flag. It shows either the scheduled or the live state by comparing
 * the schedule time with now, then restyles only the labels that stayed visible. For the first
 * page, when the start is under 30 minutes away, a delayed main-thread task switches the card to
 * its live state.
 */
package app.upcoming.live.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter

import app.data.model.videostore.overview.live.UpcomingLiveModel
import co.kevin.hmnzh.R

import app.edu.core.ui.base.helpers.dpToPx
import app.ui.base.isTrue
import app.main.core.ui.screens.common.isValidString
import app.ui.common.toVisibility
import app.core.AppConstants.UserRole
import app.core.DateUtils
import app.main.core.utils.getColorFromRes
import app.edu.core.utils.loadImage
import app.main.core.utils.logException
import app.main.core.utils.setBackgroundColorOrDefault
import app.main.core.utils.setDrawableColor
import app.main.core.utils.setIconFromUrl
import app.main.core.utils.setTextColorOrDefault

import java.util.Calendar

/**
 * userType is compared against UserRole values for student, tutor and guest, and isTutorView turns
 * on the assignee rules for the go-live button, menu and assignee label.
 */
class UpcomingLiveAdapter(
    private val context: Context,
    private var listener: UpcomingLiveListener,
    private var userType: Int?,
    private var isTutorView: Boolean
) : PagerAdapter() {

    /**
     * Backing list for every page; only setItems changes it, and getCount and the click handlers
     * read it by position.
     */
    private var upcomingLiveList = ArrayList<UpcomingLiveModel>(0)
    /**
     * When false and the user is a student, cards use the trial row with a background image
     * instead of the regular date row.
     */
    private var trialEnabled = false

    /**
     * Each callback gets the model and its page index as they are at click time.
     */
    interface UpcomingLiveListener {
        fun onGoLiveClick2(model: UpcomingLiveModel, pos: Int)
        fun onMenuClick(model: UpcomingLiveModel, pos: Int)
        fun onEditClick2(model: UpcomingLiveModel, pos: Int)
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and recreate every page on
     * notifyDataSetChanged, so new data from setItems always shows, at the cost of rebinding all
     * pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }


    /**
     * isClearList true replaces the list and false appends without removing duplicates; for
     * example, 3 items plus an append of 2 gives getCount 5. trialEnabled is stored before the
     * notify so the rebuilt pages use the new value.
     */
    fun setItems(
        isClearList: Boolean,
        trialEnabled: Boolean,
        upcomingLiveModelList: ArrayList<UpcomingLiveModel>
    ) {
        this.trialEnabled = trialEnabled
        if (isClearList) {
            upcomingLiveList.clear()
        }
        upcomingLiveList.addAll(upcomingLiveModelList)
        notifyDataSetChanged()
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The page key is the layout view itself, as returned by instantiateItem, so it can be
        // removed directly.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return upcomingLiveList.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching; it is added to the pager only at the end, after all binding
        // is done.
        val layout = inflater.inflate(R.layout.listitem_upcoming_live_classes_new, collection, false) as ViewGroup

        //Initializing views
        val tvUpcomingLiveTitle: TextView = layout.findViewById(R.id.tv_upcoming_live_title)

        val llUpcomingOverview: ConstraintLayout = layout.findViewById(R.id.ll_upcoming_overview)

        val tvScheduleLabel: TextView = layout.findViewById(R.id.tv_schedule_label)

        val llLiveNowLabel: LinearLayout = layout.findViewById(R.id.ll_live_now_label)
        val tvLiveNowLabel: TextView = layout.findViewById(R.id.tv_live_now_label)
        val ivLiveNowPlay: ImageView = layout.findViewById(R.id.iv_live_now_play)
        val ivBackImage: ImageView = layout.findViewById(R.id.iv_back_image)
        val tvTrialLabel: TextView = layout.findViewById(R.id.tv_trial_label)
        val tvFacultyName: TextView = layout.findViewById(R.id.tv_faculty_name)
        val ivDot: ImageView = layout.findViewById(R.id.iv_dot)
        val tvInCourseLabel: TextView = layout.findViewById(R.id.tv_in_course_label)

        val tvUpcomingAssignee: TextView = layout.findViewById(R.id.tv_upcoming_assignee)
        val llDateJoinTrial: LinearLayout = layout.findViewById(R.id.ll_date_join_trial)
        val llDateJoinUpcoming: LinearLayout = layout.findViewById(R.id.ll_date_join_upcoming)
        // Both views are assigned in exactly one branch below, depending on whether the trial row
        // or the regular row is in use.
        val tvLiveDate: TextView
        val tvGoLive: TextView

        val ivUpcomingMenu: ImageView = layout.findViewById(R.id.iv_upcoming_menu)

        val upcomingModel = upcomingLiveList[position]

        // True only for a student when trialEnabled is false.
        val isTrialVisible =
            userType != null && userType == UserRole.STUDENT.value && !trialEnabled
        if (isTrialVisible) {
            tvLiveDate = layout.findViewById(R.id.tv_trial_live_date)
            tvGoLive = layout.findViewById(R.id.tv_trial_go_live)

            // bgImageModel may be null, so each access uses this?. and the image falls back to the
            // splash drawable. The row colour is set only for a valid colour string.
            upcomingModel.bgImageModel.apply {
                ivBackImage.loadImage(this?.imgUrl, ContextCompat.getDrawable(context, R.drawable.splash_background))
                if (isValidString(this?.bgColor)) {
                    llDateJoinTrial.setBackgroundColorOrDefault(this?.bgColor, getColorFromRes(context, R.color.white))
                }
            }
        } else {
            tvLiveDate = layout.findViewById(R.id.tv_upcoming_live_date)
            tvGoLive = layout.findViewById(R.id.tv_upcoming_go_live)
        }

        // The two date/join rows are mutually exclusive, and the menu icon appears only when the
        // model has a dot menu.
        llDateJoinTrial.visibility = isTrialVisible.toVisibility()
        ivBackImage.visibility = isTrialVisible.toVisibility()
        llDateJoinUpcoming.visibility = (!isTrialVisible).toVisibility()
        ivUpcomingMenu.visibility = (upcomingModel.upcomingDotMenu != null).toVisibility()

        ivUpcomingMenu.setOnClickListener {
            handleMenuClick(position, it)
        }

        tvGoLive.setOnClickListener {
            handleGoLiveClick(position, it)
        }

        // The captured model decides edit permission, while the label's visibility at tap time
        // decides whether the tap does anything.
        llUpcomingOverview.setOnClickListener {
            handleItemClick(tvScheduleLabel, position, upcomingModel, it)
        }




        tvUpcomingLiveTitle.text = upcomingModel.title
        tvInCourseLabel.text = upcomingModel.courseText
        tvFacultyName.text = upcomingModel.liveCard?.text2


        // Faculty name is for students and course text is for tutors; the dot separator shows only
        // when both are visible.
        tvFacultyName.visibility = (userType != null && userType == UserRole.STUDENT.value).toVisibility()
        tvInCourseLabel.visibility = (userType != null && userType == UserRole.TUTOR.value).toVisibility()
        ivDot.visibility =
            (tvFacultyName.visibility == View.VISIBLE && tvInCourseLabel.visibility == View.VISIBLE).toVisibility()

        // CTA text replaces the layout's default button text only when a CTA exists.
        if (upcomingModel.liveCard?.cta != null) {
            tvGoLive.text = upcomingModel.liveCard?.cta?.text
        }


        // Without a schedule time, the labels, go-live button and refresh below keep their layout
        // defaults.
        if (upcomingModel.scheduleTime != null) {
            val timeNow = Calendar.getInstance().timeInMillis
            // Milliseconds until start; zero or negative means the class has started.
            var timeDiff = upcomingModel.scheduleTime!!.toLong() - timeNow
            tvLiveDate.text = run {
                String.format(
                    context.getString(R.string.comma_separated_full_date_time),
                    DateUtils.getFormattedDate(
                        upcomingModel.scheduleTime!!.toLong(),
                        DateUtils.FORMAT_DATE
                    ),
                    DateUtils.getFormattedDate(
                        upcomingModel.scheduleTime!!.toLong(),
                        DateUtils.FORMAT_TIME
                    )
                )
            }

            // The schedule and trial labels belong to the regular row, so they are left alone in
            // the trial layout.
            if (!isTrialVisible) {
                tvScheduleLabel.visibility = (timeDiff > 0L).toVisibility()
                tvTrialLabel.visibility = upcomingModel.isTrial.isTrue().toVisibility()
            }
            // For example, a start of 10:00 viewed at 10:05 gives timeDiff -300000, so the
            // live-now label and go-live button show and the schedule label hides.
            llLiveNowLabel.visibility = (timeDiff <= 0L).toVisibility()
            tvGoLive.visibility = (timeDiff <= 0L).toVisibility()

            // Order matters: this check hides go-live for non-assignees, so the next check only
            // sees tutors who are assignees.
            if (isTutorView && tvGoLive.isVisible && !upcomingModel.isAssignee.isTrue()) {
                tvGoLive.visibility = View.GONE
                ivUpcomingMenu.visibility = View.GONE
            }

            if (isTutorView && tvGoLive.isVisible) {
                tvUpcomingAssignee.visibility = View.VISIBLE
                tvLiveDate.visibility = View.GONE
                ivUpcomingMenu.visibility = View.GONE
            }

            // For the first item starting within 30 minutes, refresh the go-live state at start time
            if (timeDiff < 0)
                // A negative delay is clamped to 1 ms so the posted update runs almost at once.
                timeDiff = 1
            // Non-guests, first page only. For example, a start 20 minutes away gives 1,200,000
            // ms, which is under 1,800,000, so the update is posted; a start 40 minutes away posts
            // nothing.
            if ((userType == null || userType != UserRole.GUEST.value) && position == 0 && timeDiff < 30 * 60 * 1000) {
                try {
                    // Posting to the main looper keeps the view changes on the UI thread. Any
                    // exception while scheduling is logged, not thrown.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        {
                            updateLiveVisibility(
                                tvGoLive,
                                upcomingModel,
                                ivUpcomingMenu,
                                tvUpcomingAssignee,
                                tvLiveDate
                            )
                        }, timeDiff
                    )
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }

        if (upcomingModel.emblem != null) {
            // The icon from the URL goes on the date text at 14dp, with the clock drawable as the
            // fallback.
            tvLiveDate.setIconFromUrl(
                upcomingModel.emblem?.iconUrl,
                ContextCompat.getDrawable(context, R.drawable.ic_clock), dpToPx(
                    14, context
                )
            )
        }

        if (upcomingModel.emblem1 != null) {
            // Each emblem restyles its label only if the earlier visibility logic left that label
            // visible, so this block must stay after it.
            if (llLiveNowLabel.isVisible) {
                tvLiveNowLabel.text = upcomingModel.emblem1?.text
                tvLiveNowLabel.setTextColorOrDefault(
                    upcomingModel.emblem1?.color,
                    getColorFromRes(context, R.color.white)
                )
                applyBackgroundColor(upcomingModel.emblem1?.bgColor, llLiveNowLabel)
            }
        }

        if (upcomingModel.emblem2 != null) {
            if (tvScheduleLabel.isVisible) {
                tvScheduleLabel.text = upcomingModel.emblem2?.text
                tvScheduleLabel.setTextColorOrDefault(
                    upcomingModel.emblem2?.color,
                    getColorFromRes(context, R.color.gray_deep_dark)
                )
                applyBackgroundColor(upcomingModel.emblem2?.bgColor, tvScheduleLabel)
            }
        }

        if (upcomingModel.emblem3 != null) {
            if (tvTrialLabel.isVisible) {
                tvTrialLabel.text = upcomingModel.emblem3?.text
                tvTrialLabel.setTextColorOrDefault(
                    upcomingModel.emblem3?.color,
                    getColorFromRes(context, R.color.white)
                )
                applyBackgroundColor(upcomingModel.emblem3?.bgColor, tvTrialLabel)
            }
        }

        if (upcomingModel.emblem4 != null) {
            // emblem4 forces the assignee label visible in tutor view whatever the live state is,
            // with black as the fallback text colour.
            if (isTutorView) {
                tvUpcomingAssignee.isVisible = true
                tvUpcomingAssignee.text = upcomingModel.emblem4?.text
                tvUpcomingAssignee.setTextColorOrDefault(
                    upcomingModel.emblem4?.color,
                    getColorFromRes(context, R.color.black)
                )
            }

            if (isTutorView) {
                tvUpcomingAssignee.setIconFromUrl(
                    upcomingModel.emblem4?.iconUrl,
                    ContextCompat.getDrawable(context, R.drawable.ic_user_vector),
                    dpToPx(14, context)
                )
            }
        }
        collection.addView(layout)
        return layout
    }

    private fun handleMenuClick(pos: Int, v: View?) {
        // The model is read from the current list at click time, not from the one captured at
        // binding.
        listener.onMenuClick(upcomingLiveList[pos], pos)
    }

    private fun handleGoLiveClick(pos: Int, v: View?) {
        listener.onGoLiveClick2(upcomingLiveList[pos], pos)
    }

    /**
     * Acts only while the schedule label is visible. Non-tutors get a toast with the deeplink's
     * paramThree, if one exists. Tutors on a trial class get a not-editable toast. In tutor view,
     * the dot menu's canEdit chooses between an edit callback and a no-permission toast.
     * Otherwise, metadata canEdit allows the edit.
     */
    private fun handleItemClick(
        tvScheduleLabel: TextView,
        pos: Int,
        upcomingModel: UpcomingLiveModel,
        v: View?
    ) {
        if (tvScheduleLabel.isVisible) {
            if (userType == null || userType != UserRole.TUTOR.value) {
                upcomingLiveList[pos].liveCard?.cta?.deeplink?.paramThree?.let {
                    Toast.makeText(
                        context,
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (upcomingLiveList[pos].isTrial.isTrue()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.trial_class_not_editable_msg),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (isTutorView) {
                if (upcomingModel.upcomingDotMenu != null && upcomingModel.upcomingDotMenu?.canEdit.isTrue()) {
                    listener.onEditClick2(upcomingLiveList[pos], pos)
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.live_class_no_edit_permission),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else if (upcomingLiveList[pos].metadata?.canEdit.isTrue()) {
                listener.onEditClick2(upcomingLiveList[pos], pos)
            }
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are keyed by their own view, matching what instantiateItem returns.
        return view == `object`
    }

    /**
     * Tints the view's existing background drawable, and only for a valid colour string.
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, and nothing here
     * catches it.
     */
    fun applyBackgroundColor(colorCode: String?, view: View) {
        if (isValidString(colorCode)) {
            setDrawableColor(view.background, Color.parseColor(colorCode ?: ""))
        }
    }

    /**
     * Runs when the scheduled start arrives. It forces go-live visible and then applies the same
     * non-assignee and assignee rules as binding does. It does not touch the live-now or schedule
     * labels.
     */
    private fun updateLiveVisibility(
        tvGoLive: TextView,
        upcomingModel: UpcomingLiveModel,
        ivUpcomingMenu: ImageView,
        tvUpcomingAssignee: TextView,
        tvLiveDate: TextView
    ) {
        tvGoLive.visibility = View.VISIBLE

        if (isTutorView && !upcomingModel.isAssignee.isTrue()) {
            tvGoLive.visibility = View.GONE
            ivUpcomingMenu.visibility = View.GONE
        }

        if (isTutorView && tvGoLive.isVisible) {
            tvUpcomingAssignee.visibility = View.VISIBLE
            tvLiveDate.visibility = View.GONE
            ivUpcomingMenu.visibility = View.GONE
        }
    }
}
