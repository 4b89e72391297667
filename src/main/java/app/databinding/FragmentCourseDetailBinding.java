package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** The view binding of fragment_course_detail: the trial course card of a live class. */
public final class FragmentCourseDetailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout container;
    public final TextView badge;
    public final TextView title;
    public final TextView description;
    public final ImageView image;
    public final ImageView durationIcon;
    public final TextView durationHeading;
    public final TextView durationSubHeading;
    public final ImageView resourceIcon;
    public final TextView resourceHeading;
    public final TextView resourceSubHeading;
    public final LinearLayout offerGroup;
    public final ImageView couponIcon;
    public final TextView couponText;
    public final View divider;
    public final Button trialButton;
    public final Button detailsButton;

    public FragmentCourseDetailBinding(FrameLayout rootView, LinearLayout container, TextView badge, TextView title, TextView description, ImageView image, ImageView durationIcon, TextView durationHeading, TextView durationSubHeading, ImageView resourceIcon, TextView resourceHeading, TextView resourceSubHeading, LinearLayout offerGroup, ImageView couponIcon, TextView couponText, View divider, Button trialButton, Button detailsButton) {
        this.rootView = rootView;
        this.container = container;
        this.badge = badge;
        this.title = title;
        this.description = description;
        this.image = image;
        this.durationIcon = durationIcon;
        this.durationHeading = durationHeading;
        this.durationSubHeading = durationSubHeading;
        this.resourceIcon = resourceIcon;
        this.resourceHeading = resourceHeading;
        this.resourceSubHeading = resourceSubHeading;
        this.offerGroup = offerGroup;
        this.couponIcon = couponIcon;
        this.couponText = couponText;
        this.divider = divider;
        this.trialButton = trialButton;
        this.detailsButton = detailsButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCourseDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_course_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentCourseDetailBinding bind(View view) {
        LinearLayout container = (LinearLayout) view.findViewById(R.id.courseDetailContainer);
        TextView badge = (TextView) view.findViewById(R.id.tvCourseBadge);
        TextView title = (TextView) view.findViewById(R.id.tvCourseTitle);
        TextView description = (TextView) view.findViewById(R.id.tvCourseDescription);
        ImageView image = (ImageView) view.findViewById(R.id.ivCourseImage);
        ImageView durationIcon = (ImageView) view.findViewById(R.id.ivDurationIcon);
        TextView durationHeading = (TextView) view.findViewById(R.id.tvDurationHeading);
        TextView durationSubHeading = (TextView) view.findViewById(R.id.tvDurationSubHeading);
        ImageView resourceIcon = (ImageView) view.findViewById(R.id.ivResourceIcon);
        TextView resourceHeading = (TextView) view.findViewById(R.id.tvResourceHeading);
        TextView resourceSubHeading = (TextView) view.findViewById(R.id.tvResourceSubHeading);
        LinearLayout offerGroup = (LinearLayout) view.findViewById(R.id.offerGroup);
        ImageView couponIcon = (ImageView) view.findViewById(R.id.ivCouponIcon);
        TextView couponText = (TextView) view.findViewById(R.id.tvCouponText);
        View divider = (View) view.findViewById(R.id.courseDetailDivider);
        Button trialButton = (Button) view.findViewById(R.id.btnTrial);
        Button detailsButton = (Button) view.findViewById(R.id.btnDetails);
        if (container != null && badge != null && title != null && description != null && image != null && durationIcon != null && durationHeading != null && durationSubHeading != null && resourceIcon != null && resourceHeading != null && resourceSubHeading != null && offerGroup != null && couponIcon != null && couponText != null && divider != null && trialButton != null && detailsButton != null) {
            return new FragmentCourseDetailBinding((FrameLayout) view, container, badge, title, description, image, durationIcon, durationHeading, durationSubHeading, resourceIcon, resourceHeading, resourceSubHeading, offerGroup, couponIcon, couponText, divider, trialButton, detailsButton);
        }
        throw new NullPointerException("Missing a required view in layout fragment_course_detail");
    }
}
