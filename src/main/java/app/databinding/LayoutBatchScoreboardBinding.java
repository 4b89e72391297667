package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of layout_batch_scoreboard: the scoreboard card of a batch. */
public final class LayoutBatchScoreboardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llScoreboard;
    public final ImageView ivScoreboardBackground;
    public final ImageView ivInfoIcon;
    public final TextView tvInfoHeading;
    public final TextView tvInfoSubHeading;
    public final ImageView ivInfo2Icon;
    public final TextView tvInfo2Text;
    public final TextView tvInfo2SubHeading;
    public final TextView tvCta;
    public final LinearLayout llFooter;
    public final ImageView ivFooterLeft;
    public final TextView tvFooterText;
    public final ImageView ivFooterRight;

    private LayoutBatchScoreboardBinding(View view) {
        rootView = (LinearLayout) view;
        llScoreboard = (LinearLayout) find(view, R.id.llScoreboard);
        ivScoreboardBackground = (ImageView) find(view, R.id.ivScoreboardBackground);
        ivInfoIcon = (ImageView) find(view, R.id.ivInfoIcon);
        tvInfoHeading = (TextView) find(view, R.id.tvInfoHeading);
        tvInfoSubHeading = (TextView) find(view, R.id.tvInfoSubHeading);
        ivInfo2Icon = (ImageView) find(view, R.id.ivInfo2Icon);
        tvInfo2Text = (TextView) find(view, R.id.tvInfo2Text);
        tvInfo2SubHeading = (TextView) find(view, R.id.tvInfo2SubHeading);
        tvCta = (TextView) find(view, R.id.tvCta);
        llFooter = (LinearLayout) find(view, R.id.llFooter);
        ivFooterLeft = (ImageView) find(view, R.id.ivFooterLeft);
        tvFooterText = (TextView) find(view, R.id.tvFooterText);
        ivFooterRight = (ImageView) find(view, R.id.ivFooterRight);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBatchScoreboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBatchScoreboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.layout_batch_scoreboard, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBatchScoreboardBinding bind(View view) {
        return new LayoutBatchScoreboardBinding(view);
    }

    private static View find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
