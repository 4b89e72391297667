package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of layout_batch_live_card: a live class card of a batch. */
public final class LayoutBatchLiveCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llGoLive;
    public final ImageView ivLiveImage;
    public final TextView tvLiveText;
    public final TextView tvSubText;
    public final LinearLayout llEmblems;
    public final TextView tvEmblem;
    public final ImageView ivEmblemIcon;
    public final LinearLayout llEmblem2;
    public final TextView tvEmblem2;
    public final ImageView ivLiveOptions;
    public final LinearLayout llCreditsWarning;
    public final TextView tvCreditsWarning;
    public final TextView tvGoLive;

    private LayoutBatchLiveCardBinding(View view) {
        rootView = (LinearLayout) view;
        llGoLive = (LinearLayout) find(view, R.id.llGoLive);
        ivLiveImage = (ImageView) find(view, R.id.ivLiveImage);
        tvLiveText = (TextView) find(view, R.id.tvLiveText);
        tvSubText = (TextView) find(view, R.id.tvSubText);
        llEmblems = (LinearLayout) find(view, R.id.llEmblems);
        tvEmblem = (TextView) find(view, R.id.tvEmblem);
        ivEmblemIcon = (ImageView) find(view, R.id.ivEmblemIcon);
        llEmblem2 = (LinearLayout) find(view, R.id.llEmblem2);
        tvEmblem2 = (TextView) find(view, R.id.tvEmblem2);
        ivLiveOptions = (ImageView) find(view, R.id.ivLiveOptions);
        llCreditsWarning = (LinearLayout) find(view, R.id.llCreditsWarning);
        tvCreditsWarning = (TextView) find(view, R.id.tvCreditsWarning);
        tvGoLive = (TextView) find(view, R.id.tvGoLive);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBatchLiveCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBatchLiveCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.layout_batch_live_card, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBatchLiveCardBinding bind(View view) {
        return new LayoutBatchLiveCardBinding(view);
    }

    private static View find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
