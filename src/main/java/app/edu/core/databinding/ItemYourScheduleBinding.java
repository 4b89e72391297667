package app.edu.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class ItemYourScheduleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivEmblem1;
    public final ImageView ivEmblem2;
    public final ImageView ivEmblem3;
    public final LinearLayout layoutCard;
    public final TextView tvCta;
    public final TextView tvEmblem4;
    public final TextView tvFooter;
    public final TextView tvHeading;
    public final TextView tvSubHeading;

    public ItemYourScheduleBinding(FrameLayout frameLayout, ImageView ivEmblem1, ImageView ivEmblem2,
            ImageView ivEmblem3, LinearLayout layoutCard, TextView tvCta, TextView tvEmblem4, TextView tvFooter,
            TextView tvHeading, TextView tvSubHeading) {
        this.rootView = frameLayout;
        this.ivEmblem1 = ivEmblem1;
        this.ivEmblem2 = ivEmblem2;
        this.ivEmblem3 = ivEmblem3;
        this.layoutCard = layoutCard;
        this.tvCta = tvCta;
        this.tvEmblem4 = tvEmblem4;
        this.tvFooter = tvFooter;
        this.tvHeading = tvHeading;
        this.tvSubHeading = tvSubHeading;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemYourScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_your_schedule, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemYourScheduleBinding bind(View view) {
        int id = R.id.ivEmblem1;
        ImageView ivEmblem1 = (ImageView) view.findViewById(id);
        if (ivEmblem1 != null) {
            id = R.id.ivEmblem2;
            ImageView ivEmblem2 = (ImageView) view.findViewById(id);
            if (ivEmblem2 != null) {
                id = R.id.ivEmblem3;
                ImageView ivEmblem3 = (ImageView) view.findViewById(id);
                if (ivEmblem3 != null) {
                    id = R.id.layoutCard;
                    LinearLayout layoutCard = (LinearLayout) view.findViewById(id);
                    if (layoutCard != null) {
                        id = R.id.tvCta;
                        TextView tvCta = (TextView) view.findViewById(id);
                        if (tvCta != null) {
                            id = R.id.tvEmblem4;
                            TextView tvEmblem4 = (TextView) view.findViewById(id);
                            if (tvEmblem4 != null) {
                                id = R.id.tvFooter;
                                TextView tvFooter = (TextView) view.findViewById(id);
                                if (tvFooter != null) {
                                    id = R.id.tvHeading;
                                    TextView tvHeading = (TextView) view.findViewById(id);
                                    if (tvHeading != null) {
                                        id = R.id.tvSubHeading;
                                        TextView tvSubHeading = (TextView) view.findViewById(id);
                                        if (tvSubHeading != null) {
                                            return new ItemYourScheduleBinding((FrameLayout) view, ivEmblem1,
                                                    ivEmblem2, ivEmblem3, layoutCard, tvCta, tvEmblem4, tvFooter,
                                                    tvHeading, tvSubHeading);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
