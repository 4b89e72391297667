package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one final reference to each view of the layout, set once in the constructor. When built
 * through bind, no field is null. Each field's type must match the view type in the layout, since
 * bind casts every lookup result to it.
 */
public final class AgoraLiveClassesBinding implements ViewBinding {
    /**
     * The layout root itself, not a looked-up child. It is the only field that bind does not
     * search for.
     */
    public final RelativeLayout rootView;
    public final CardView cardTrialBanner;
    public final CheckBox cbSendSms;
    public final LinearLayout clTitle;
    public final EditText etTitle;
    public final AppCompatButton goLive;
    public final ImageView ivAddMoreCourse;
    public final ImageView ivDeleteLive;
    public final ImageView ivDropDown;
    public final ImageView ivBriteRexTooltip;
    public final ImageView ivNewSticker;
    public final ImageView ivTrialIcon;
    public final LinearLayout llAddMoreCourse;
    public final LinearLayout llAdvanceInnerLayout;
    public final LinearLayout llAdvanceSettings;
    public final LinearLayout llAssignee;
    public final LinearLayout llDeleteCourseLive;
    public final LinearLayout llDropDown;
    public final LinearLayout llBriteRex;
    public final CardView llGoLive;
    /**
     * A descendant of rootView, not the root. It cannot be the same object, since the root is a
     * RelativeLayout.
     */
    public final CoordinatorLayout llLayout;
    public final LinearLayout llNoOfStudent;
    public final LinearLayout llScheduleLater;
    public final LinearLayout llSelectCourse;
    public final LinearLayout llSendNotification;
    public final LinearLayout llSwitchTabs;
    public final LinearLayout llTimeSelector;
    public final LinearLayout llToggleScheduleLater;
    public final LinearLayout llTrialBanner;
    public final LinearLayout llViewRestriction;
    public final LinearLayout llViewRestrictionWeb;
    /**
     * This button and radioBtnLiveClass are found by their own IDs anywhere under the root. bind
     * does not check that they sit inside radioGroupTrigger.
     */
    public final RadioButton radioBtnBriteRex;
    public final RadioButton radioBtnLiveClass;
    public final RadioGroup radioGroupTrigger;
    public final TextView selectCoursesText;
    public final SwitchCompat switchToggleSchedule;
    public final SwitchCompat switchToggleView;
    public final SwitchCompat switchToggleViewWeb;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView tvAddMoreCourse;
    public final TextView tvAdvanceSettings;
    public final TextView tvAssigneeLabel;
    public final TextView tvAssigneeText;
    public final TextView tvClearTitle;
    public final TextView tvCreditsWarning;
    public final TextView tvDeleteLiveCourse;
    public final TextView tvNoOfStudent;
    public final TextView tvSelectFolder;
    public final TextView tvSelectedCourse;
    public final TextView tvSmsNotificationTitle;
    public final TextView tvTimeDisplay;
    public final TextView tvTrialText;
    public final TextView viewRestrictionsHint;
    public final TextView viewRestrictionsText;

    /**
     * Arguments are matched by position, and many share a type: eighteen LinearLayouts and
     * seventeen TextViews. Swapping two of the same type still compiles but wires a field to the
     * wrong view. For example, linearLayout9 becomes llNoOfStudent and linearLayout10 becomes
     * llScheduleLater. Keep this order in step with the call at the end of bind.
     */
    public AgoraLiveClassesBinding(RelativeLayout relativeLayout, CardView cardView, CheckBox checkBox, LinearLayout linearLayout, EditText editText, AppCompatButton appCompatButton, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, CardView cardView2, CoordinatorLayout coordinatorLayout, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, TextView textView, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, TextView textView2, Toolbar toolbar2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17) {
        // The assignments must stay paired with the parameter order, since each parameter is
        // mapped to its field by position alone.
        this.rootView = relativeLayout;
        this.cardTrialBanner = cardView;
        this.cbSendSms = checkBox;
        this.clTitle = linearLayout;
        this.etTitle = editText;
        this.goLive = appCompatButton;
        this.ivAddMoreCourse = imageView;
        this.ivDeleteLive = imageView2;
        this.ivDropDown = imageView3;
        this.ivBriteRexTooltip = imageView4;
        this.ivNewSticker = imageView5;
        this.ivTrialIcon = imageView6;
        this.llAddMoreCourse = linearLayout2;
        this.llAdvanceInnerLayout = linearLayout3;
        this.llAdvanceSettings = linearLayout4;
        this.llAssignee = linearLayout5;
        this.llDeleteCourseLive = linearLayout6;
        this.llDropDown = linearLayout7;
        this.llBriteRex = linearLayout8;
        this.llGoLive = cardView2;
        this.llLayout = coordinatorLayout;
        this.llNoOfStudent = linearLayout9;
        this.llScheduleLater = linearLayout10;
        this.llSelectCourse = linearLayout11;
        this.llSendNotification = linearLayout12;
        this.llSwitchTabs = linearLayout13;
        this.llTimeSelector = linearLayout14;
        this.llToggleScheduleLater = linearLayout15;
        this.llTrialBanner = linearLayout16;
        this.llViewRestriction = linearLayout17;
        this.llViewRestrictionWeb = linearLayout18;
        this.radioBtnBriteRex = radioButton;
        this.radioBtnLiveClass = radioButton2;
        this.radioGroupTrigger = radioGroup;
        this.selectCoursesText = textView;
        // The three SwitchCompat arguments arrive in the order schedule, view, view-web. Since
        // they share a type, swapping them would compile unnoticed.
        this.switchToggleSchedule = switchCompat;
        this.switchToggleView = switchCompat2;
        this.switchToggleViewWeb = switchCompat3;
        this.titleText = textView2;
        this.toolbar = toolbar2;
        this.tvAddMoreCourse = textView3;
        this.tvAdvanceSettings = textView4;
        this.tvAssigneeLabel = textView5;
        this.tvAssigneeText = textView6;
        this.tvClearTitle = textView7;
        this.tvCreditsWarning = textView8;
        this.tvDeleteLiveCourse = textView9;
        this.tvNoOfStudent = textView10;
        this.tvSelectFolder = textView11;
        this.tvSelectedCourse = textView12;
        this.tvSmsNotificationTitle = textView13;
        this.tvTimeDisplay = textView14;
        this.tvTrialText = textView15;
        this.viewRestrictionsHint = textView16;
        this.viewRestrictionsText = textView17;
    }

    /**
     * Returns the same RelativeLayout that was passed to bind. The child fields all live beneath
     * this view.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout_ attributes yield no LayoutParams. Whatever container
     * later receives getRoot() applies its own defaults.
     */
    public static AgoraLiveClassesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Pass attachToParent true to have the root added to viewGroup right away. The caller must then not add
     * getRoot() to another container, because addView rejects a view that already has a parent
     * with IllegalStateException.
     */
    public static AgoraLiveClassesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches separately below, so the value
        // bound and returned is the inflated root, never the parent. Passing viewGroup here still
        // lets the root's layout_ attributes produce LayoutParams suited to that parent.
        View inflate = layoutInflater.inflate(co.kevin.hmnzh.R.layout.activity_agora_live_classes, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, or addView throws NullPointerException. When
        // attachToParent is false, viewGroup only supplies layout parameters and may be null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. When attachToParent is true and a lookup fails, the exception
        // is thrown with the root already attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Finds every child by ID under the given view and builds a binding only if all of them exist.
     * findViewById searches the view and its descendants and returns the first match. If an ID
     * appears twice in the layout, only the first occurrence in traversal order is bound. A null
     * view fails on the first lookup. Each lookup walks the subtree, so bind once and keep the
     * result rather than rebinding repeatedly.
     */
    public static AgoraLiveClassesBinding bind(View view) {
        // Every lookup and the final root cast go through this alias of view.
        View view2 = view;
        // i is reassigned before every lookup so that, when a null check fails, it holds the ID
        // that was just searched. A lookup added without first updating i would make the exception
        // name the previous view instead of the missing one.
        int i = co.kevin.hmnzh.R.id.card_trial_banner;
        // The cast applies to whatever view carries this ID. If the layout declares that ID on an
        // incompatible type, ClassCastException is thrown here rather than the missing-view
        // exception below. The same holds for every cast in the chain.
        CardView cardView = (CardView) view2.findViewById(co.kevin.hmnzh.R.id.card_trial_banner);
        if (cardView != null) {
            i = co.kevin.hmnzh.R.id.cb_send_sms;
            CheckBox checkBox = (CheckBox) view2.findViewById(co.kevin.hmnzh.R.id.cb_send_sms);
            if (checkBox != null) {
                i = co.kevin.hmnzh.R.id.cl_title;
                LinearLayout linearLayout = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.cl_title);
                if (linearLayout != null) {
                    i = co.kevin.hmnzh.R.id.et_title;
                    EditText editText = (EditText) view2.findViewById(co.kevin.hmnzh.R.id.et_title);
                    if (editText != null) {
                        i = co.kevin.hmnzh.R.id.goLive;
                        AppCompatButton appCompatButton = (AppCompatButton) view2.findViewById(co.kevin.hmnzh.R.id.goLive);
                        if (appCompatButton != null) {
                            i = co.kevin.hmnzh.R.id.iv_add_more_course;
                            ImageView imageView = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_add_more_course);
                            if (imageView != null) {
                                i = co.kevin.hmnzh.R.id.iv_delete_live;
                                ImageView imageView2 = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_delete_live);
                                if (imageView2 != null) {
                                    i = co.kevin.hmnzh.R.id.iv_drop_down;
                                    ImageView imageView3 = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_drop_down);
                                    if (imageView3 != null) {
                                        i = co.kevin.hmnzh.R.id.iv_global_folder_tooltip;
                                        ImageView imageView4 = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_global_folder_tooltip);
                                        if (imageView4 != null) {
                                            i = co.kevin.hmnzh.R.id.iv_new_sticker;
                                            ImageView imageView5 = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_new_sticker);
                                            if (imageView5 != null) {
                                                i = co.kevin.hmnzh.R.id.iv_trial_icon;
                                                ImageView imageView6 = (ImageView) view2.findViewById(co.kevin.hmnzh.R.id.iv_trial_icon);
                                                if (imageView6 != null) {
                                                    i = co.kevin.hmnzh.R.id.ll_add_more_course;
                                                    LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_add_more_course);
                                                    if (linearLayout2 != null) {
                                                        i = co.kevin.hmnzh.R.id.ll_advance_inner_layout;
                                                        LinearLayout linearLayout3 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_advance_inner_layout);
                                                        if (linearLayout3 != null) {
                                                            i = co.kevin.hmnzh.R.id.ll_advance_settings;
                                                            LinearLayout linearLayout4 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_advance_settings);
                                                            if (linearLayout4 != null) {
                                                                i = co.kevin.hmnzh.R.id.ll_assignee;
                                                                LinearLayout linearLayout5 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_assignee);
                                                                if (linearLayout5 != null) {
                                                                    i = co.kevin.hmnzh.R.id.ll_delete_course_live;
                                                                    LinearLayout linearLayout6 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_delete_course_live);
                                                                    if (linearLayout6 != null) {
                                                                        i = co.kevin.hmnzh.R.id.ll_drop_down;
                                                                        LinearLayout linearLayout7 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_drop_down);
                                                                        if (linearLayout7 != null) {
                                                                            i = co.kevin.hmnzh.R.id.ll_global_folder;
                                                                            LinearLayout linearLayout8 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_global_folder);
                                                                            if (linearLayout8 != null) {
                                                                                i = co.kevin.hmnzh.R.id.llGoLive;
                                                                                // This lookup expects a CardView and the next one a
                                                                                // CoordinatorLayout. Both casts must agree with the
                                                                                // element types the layout declares for these IDs.
                                                                                CardView cardView2 = (CardView) view2.findViewById(co.kevin.hmnzh.R.id.llGoLive);
                                                                                if (cardView2 != null) {
                                                                                    i = co.kevin.hmnzh.R.id.llLayout;
                                                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view2.findViewById(co.kevin.hmnzh.R.id.llLayout);
                                                                                    if (coordinatorLayout != null) {
                                                                                        i = co.kevin.hmnzh.R.id.ll_no_of_student;
                                                                                        LinearLayout linearLayout9 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_no_of_student);
                                                                                        if (linearLayout9 != null) {
                                                                                            i = co.kevin.hmnzh.R.id.llScheduleLater;
                                                                                            LinearLayout linearLayout10 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llScheduleLater);
                                                                                            if (linearLayout10 != null) {
                                                                                                i = co.kevin.hmnzh.R.id.ll_select_course;
                                                                                                LinearLayout linearLayout11 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_select_course);
                                                                                                if (linearLayout11 != null) {
                                                                                                    i = co.kevin.hmnzh.R.id.ll_send_notification;
                                                                                                    LinearLayout linearLayout12 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_send_notification);
                                                                                                    if (linearLayout12 != null) {
                                                                                                        i = co.kevin.hmnzh.R.id.llSwitchTabs;
                                                                                                        LinearLayout linearLayout13 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llSwitchTabs);
                                                                                                        if (linearLayout13 != null) {
                                                                                                            i = co.kevin.hmnzh.R.id.llTimeSelector;
                                                                                                            LinearLayout linearLayout14 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llTimeSelector);
                                                                                                            if (linearLayout14 != null) {
                                                                                                                i = co.kevin.hmnzh.R.id.llToggleScheduleLater;
                                                                                                                LinearLayout linearLayout15 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llToggleScheduleLater);
                                                                                                                if (linearLayout15 != null) {
                                                                                                                    i = co.kevin.hmnzh.R.id.ll_trial_banner;
                                                                                                                    LinearLayout linearLayout16 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.ll_trial_banner);
                                                                                                                    if (linearLayout16 != null) {
                                                                                                                        i = co.kevin.hmnzh.R.id.llViewRestriction;
                                                                                                                        LinearLayout linearLayout17 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llViewRestriction);
                                                                                                                        if (linearLayout17 != null) {
                                                                                                                            i = co.kevin.hmnzh.R.id.llViewRestrictionWeb;
                                                                                                                            LinearLayout linearLayout18 = (LinearLayout) view2.findViewById(co.kevin.hmnzh.R.id.llViewRestrictionWeb);
                                                                                                                            if (linearLayout18 != null) {
                                                                                                                                i = co.kevin.hmnzh.R.id.radio_btn_global_folder;
                                                                                                                                RadioButton radioButton = (RadioButton) view2.findViewById(co.kevin.hmnzh.R.id.radio_btn_global_folder);
                                                                                                                                if (radioButton != null) {
                                                                                                                                    i = co.kevin.hmnzh.R.id.radio_btn_live_class;
                                                                                                                                    RadioButton radioButton2 = (RadioButton) view2.findViewById(co.kevin.hmnzh.R.id.radio_btn_live_class);
                                                                                                                                    if (radioButton2 != null) {
                                                                                                                                        i = co.kevin.hmnzh.R.id.radio_group_trigger;
                                                                                                                                        RadioGroup radioGroup = (RadioGroup) view2.findViewById(co.kevin.hmnzh.R.id.radio_group_trigger);
                                                                                                                                        if (radioGroup != null) {
                                                                                                                                            i = co.kevin.hmnzh.R.id.select_courses_text;
                                                                                                                                            TextView textView = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.select_courses_text);
                                                                                                                                            if (textView != null) {
                                                                                                                                                i = co.kevin.hmnzh.R.id.switchToggleSchedule;
                                                                                                                                                SwitchCompat switchCompat = (SwitchCompat) view2.findViewById(co.kevin.hmnzh.R.id.switchToggleSchedule);
                                                                                                                                                if (switchCompat != null) {
                                                                                                                                                    i = co.kevin.hmnzh.R.id.switchToggleView;
                                                                                                                                                    SwitchCompat switchCompat2 = (SwitchCompat) view2.findViewById(co.kevin.hmnzh.R.id.switchToggleView);
                                                                                                                                                    if (switchCompat2 != null) {
                                                                                                                                                        // The ID searched here is switchToggleView_web,
                                                                                                                                                        // while the field is switchToggleViewWeb. Renaming
                                                                                                                                                        // one does not rename the other.
                                                                                                                                                        i = co.kevin.hmnzh.R.id.switchToggleView_web;
                                                                                                                                                        SwitchCompat switchCompat3 = (SwitchCompat) view2.findViewById(co.kevin.hmnzh.R.id.switchToggleView_web);
                                                                                                                                                        if (switchCompat3 != null) {
                                                                                                                                                            i = co.kevin.hmnzh.R.id.titleText;
                                                                                                                                                            TextView textView2 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.titleText);
                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                i = co.kevin.hmnzh.R.id.toolbar;
                                                                                                                                                                Toolbar toolbar2 = (Toolbar) view2.findViewById(co.kevin.hmnzh.R.id.toolbar);
                                                                                                                                                                if (toolbar2 != null) {
                                                                                                                                                                    i = co.kevin.hmnzh.R.id.tv_add_more_course;
                                                                                                                                                                    TextView textView3 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_add_more_course);
                                                                                                                                                                    if (textView3 != null) {
                                                                                                                                                                        i = co.kevin.hmnzh.R.id.tv_advance_settings;
                                                                                                                                                                        TextView textView4 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_advance_settings);
                                                                                                                                                                        if (textView4 != null) {
                                                                                                                                                                            i = co.kevin.hmnzh.R.id.tv_assignee_label;
                                                                                                                                                                            TextView textView5 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_assignee_label);
                                                                                                                                                                            if (textView5 != null) {
                                                                                                                                                                                i = co.kevin.hmnzh.R.id.tv_assignee_text;
                                                                                                                                                                                TextView textView6 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_assignee_text);
                                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                                    i = co.kevin.hmnzh.R.id.tvClearTitle;
                                                                                                                                                                                    TextView textView7 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tvClearTitle);
                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                        i = co.kevin.hmnzh.R.id.tvCreditsWarning;
                                                                                                                                                                                        TextView textView8 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tvCreditsWarning);
                                                                                                                                                                                        if (textView8 != null) {
                                                                                                                                                                                            i = co.kevin.hmnzh.R.id.tv_delete_live_course;
                                                                                                                                                                                            TextView textView9 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_delete_live_course);
                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                i = co.kevin.hmnzh.R.id.tv_no_of_student;
                                                                                                                                                                                                TextView textView10 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_no_of_student);
                                                                                                                                                                                                if (textView10 != null) {
                                                                                                                                                                                                    i = co.kevin.hmnzh.R.id.tv_select_folder;
                                                                                                                                                                                                    TextView textView11 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_select_folder);
                                                                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                                                                        i = co.kevin.hmnzh.R.id.tv_selected_course;
                                                                                                                                                                                                        TextView textView12 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_selected_course);
                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                            i = co.kevin.hmnzh.R.id.tv_sms_notification_title;
                                                                                                                                                                                                            TextView textView13 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_sms_notification_title);
                                                                                                                                                                                                            if (textView13 != null) {
                                                                                                                                                                                                                i = co.kevin.hmnzh.R.id.tvTimeDisplay;
                                                                                                                                                                                                                TextView textView14 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tvTimeDisplay);
                                                                                                                                                                                                                if (textView14 != null) {
                                                                                                                                                                                                                    i = co.kevin.hmnzh.R.id.tv_trial_text;
                                                                                                                                                                                                                    TextView textView15 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.tv_trial_text);
                                                                                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                                                                                        i = co.kevin.hmnzh.R.id.viewRestrictionsHint;
                                                                                                                                                                                                                        TextView textView16 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.viewRestrictionsHint);
                                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                                            i = co.kevin.hmnzh.R.id.viewRestrictionsText;
                                                                                                                                                                                                                            TextView textView17 = (TextView) view2.findViewById(co.kevin.hmnzh.R.id.viewRestrictionsText);
                                                                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                                                                // The root is cast to RelativeLayout only here,
                                                                                                                                                                                                                                // after all 54 child lookups have succeeded. A
                                                                                                                                                                                                                                // layout whose root is some other type therefore
                                                                                                                                                                                                                                // fails with ClassCastException, not with the
                                                                                                                                                                                                                                // missing-view message. The argument order must
                                                                                                                                                                                                                                // match the constructor's parameter order exactly.
                                                                                                                                                                                                                                return new AgoraLiveClassesBinding((RelativeLayout) view2, cardView, checkBox, linearLayout, editText, appCompatButton, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, cardView2, coordinatorLayout, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout18, radioButton, radioButton2, radioGroup, textView, switchCompat, switchCompat2, switchCompat3, textView2, toolbar2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. At that point i still holds the ID of the
        // first view that was not found, so the message names that view. Views further down the
        // chain were never searched, so a layout missing several IDs reports them one at a time,
        // one per run. getResourceName needs the ID to still have a name in the resources;
        // otherwise it throws Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
    }
}
