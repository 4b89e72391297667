package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of fragment_batch_details: the overview of one batch. */
public final class FragmentBatchDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout llArchived;
    public final TextView tvBatchName;
    public final LinearLayout llSubjects;
    public final TextView tvSubjects;
    public final LinearLayout llCourse;
    public final TextView tvCourse;
    public final TextView tvBatchCode;
    public final TextView tvCreatedDate;
    public final ImageView ivEditBatch;
    public final ImageView ivShare;
    public final TextView tvViewDetails;
    public final LinearLayout llTimings;
    public final RecyclerView rvTimings;
    public final ImageView ivEditTimings;
    public final TextView tvEditTimings;
    public final TextView tvViewTimings;
    public final TextView tvNoTimings;
    public final LinearLayout llAttendance;
    public final TextView tvAttendanceSummary;
    public final TextView tvMarkAttendance;
    public final TextView tvAttendanceAction;
    public final LinearLayout llLiveClasses;
    public final LayoutBatchLiveCardBinding llLiveStream;
    public final LayoutBatchLiveCardBinding llZoomLiveStream;
    public final LinearLayout llAnnouncements;
    public final LinearLayout llAnnouncementContent;
    public final LayoutBatchAnnouncementBinding layoutAnnouncement;
    public final TextView tvNoAnnouncements;
    public final TextView tvScoreboardTitle;
    public final LayoutBatchScoreboardBinding layoutScoreboard;
    public final TextView tvStudentsCount;
    public final LinearLayout llJoinRequests;
    public final TextView tvJoinRequests;
    public final LinearLayout llStudents;
    public final ImageView ivStudent1;
    public final ImageView ivStudent2;
    public final ImageView ivStudent3;
    public final TextView tvStudentNames;
    public final LinearLayout llAddStudents;
    public final LinearLayout llFacultySection;
    public final TextView tvFacultiesCount;
    public final LinearLayout llFaculties;
    public final ImageView ivFaculty1;
    public final ImageView ivFaculty2;
    public final ImageView ivFaculty3;
    public final TextView tvFacultyNames;
    public final LinearLayout llCoowners;
    public final LinearLayout llAddFaculty;

    private FragmentBatchDetailsBinding(View view) {
        rootView = (RelativeLayout) view;
        swipeRefreshLayout = (SwipeRefreshLayout) find(view, R.id.swipeRefreshLayout);
        llArchived = (LinearLayout) find(view, R.id.llArchived);
        tvBatchName = (TextView) find(view, R.id.tvBatchName);
        llSubjects = (LinearLayout) find(view, R.id.llSubjects);
        tvSubjects = (TextView) find(view, R.id.tvSubjects);
        llCourse = (LinearLayout) find(view, R.id.llCourse);
        tvCourse = (TextView) find(view, R.id.tvCourse);
        tvBatchCode = (TextView) find(view, R.id.tvBatchCode);
        tvCreatedDate = (TextView) find(view, R.id.tvCreatedDate);
        ivEditBatch = (ImageView) find(view, R.id.ivEditBatch);
        ivShare = (ImageView) find(view, R.id.ivShare);
        tvViewDetails = (TextView) find(view, R.id.tvViewDetails);
        llTimings = (LinearLayout) find(view, R.id.llTimings);
        rvTimings = (RecyclerView) find(view, R.id.rvTimings);
        ivEditTimings = (ImageView) find(view, R.id.ivEditTimings);
        tvEditTimings = (TextView) find(view, R.id.tvEditTimings);
        tvViewTimings = (TextView) find(view, R.id.tvViewTimings);
        tvNoTimings = (TextView) find(view, R.id.tvNoTimings);
        llAttendance = (LinearLayout) find(view, R.id.llAttendance);
        tvAttendanceSummary = (TextView) find(view, R.id.tvAttendanceSummary);
        tvMarkAttendance = (TextView) find(view, R.id.tvMarkAttendance);
        tvAttendanceAction = (TextView) find(view, R.id.tvAttendanceAction);
        llLiveClasses = (LinearLayout) find(view, R.id.llLiveClasses);
        llLiveStream = LayoutBatchLiveCardBinding.bind(find(view, R.id.llLiveStream));
        llZoomLiveStream = LayoutBatchLiveCardBinding.bind(find(view, R.id.llZoomLiveStream));
        llAnnouncements = (LinearLayout) find(view, R.id.llAnnouncements);
        llAnnouncementContent = (LinearLayout) find(view, R.id.llAnnouncementContent);
        layoutAnnouncement = LayoutBatchAnnouncementBinding.bind(find(view, R.id.layoutAnnouncement));
        tvNoAnnouncements = (TextView) find(view, R.id.tvNoAnnouncements);
        tvScoreboardTitle = (TextView) find(view, R.id.tvScoreboardTitle);
        layoutScoreboard = LayoutBatchScoreboardBinding.bind(find(view, R.id.layoutScoreboard));
        tvStudentsCount = (TextView) find(view, R.id.tvStudentsCount);
        llJoinRequests = (LinearLayout) find(view, R.id.llJoinRequests);
        tvJoinRequests = (TextView) find(view, R.id.tvJoinRequests);
        llStudents = (LinearLayout) find(view, R.id.llStudents);
        ivStudent1 = (ImageView) find(view, R.id.ivStudent1);
        ivStudent2 = (ImageView) find(view, R.id.ivStudent2);
        ivStudent3 = (ImageView) find(view, R.id.ivStudent3);
        tvStudentNames = (TextView) find(view, R.id.tvStudentNames);
        llAddStudents = (LinearLayout) find(view, R.id.llAddStudents);
        llFacultySection = (LinearLayout) find(view, R.id.llFacultySection);
        tvFacultiesCount = (TextView) find(view, R.id.tvFacultiesCount);
        llFaculties = (LinearLayout) find(view, R.id.llFaculties);
        ivFaculty1 = (ImageView) find(view, R.id.ivFaculty1);
        ivFaculty2 = (ImageView) find(view, R.id.ivFaculty2);
        ivFaculty3 = (ImageView) find(view, R.id.ivFaculty3);
        tvFacultyNames = (TextView) find(view, R.id.tvFacultyNames);
        llCoowners = (LinearLayout) find(view, R.id.llCoowners);
        llAddFaculty = (LinearLayout) find(view, R.id.llAddFaculty);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentBatchDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBatchDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.fragment_batch_details, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentBatchDetailsBinding bind(View view) {
        return new FragmentBatchDetailsBinding(view);
    }

    private static View find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
