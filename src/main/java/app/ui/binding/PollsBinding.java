package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** The view binding of polls: the poll panel of a live class. */
public final class PollsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout pollContainer;
    public final TextView ivPollClose;
    public final LinearLayout pollContent;
    public final TextView tvNoPoll;
    public final RecyclerView rvPollOptions;
    public final TextView tvPollQuestion;
    public final TextView tvPollTimer;
    public final TextView tvPollTitle;
    public final View pollDivider;
    public final ImageView ivPollIcon;

    public PollsBinding(FrameLayout rootView, LinearLayout pollContainer, TextView ivPollClose, LinearLayout pollContent, TextView tvNoPoll, RecyclerView rvPollOptions, TextView tvPollQuestion, TextView tvPollTimer, TextView tvPollTitle, View pollDivider, ImageView ivPollIcon) {
        this.rootView = rootView;
        this.pollContainer = pollContainer;
        this.ivPollClose = ivPollClose;
        this.pollContent = pollContent;
        this.tvNoPoll = tvNoPoll;
        this.rvPollOptions = rvPollOptions;
        this.tvPollQuestion = tvPollQuestion;
        this.tvPollTimer = tvPollTimer;
        this.tvPollTitle = tvPollTitle;
        this.pollDivider = pollDivider;
        this.ivPollIcon = ivPollIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PollsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.polls, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PollsBinding bind(View view) {
        LinearLayout pollContainer = (LinearLayout) view.findViewById(R.id.pollContainer);
        TextView ivPollClose = (TextView) view.findViewById(R.id.ivPollClose);
        LinearLayout pollContent = (LinearLayout) view.findViewById(R.id.pollContent);
        TextView tvNoPoll = (TextView) view.findViewById(R.id.tvNoPoll);
        RecyclerView rvPollOptions = (RecyclerView) view.findViewById(R.id.rvPollOptions);
        TextView tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
        TextView tvPollTimer = (TextView) view.findViewById(R.id.tvPollTimer);
        TextView tvPollTitle = (TextView) view.findViewById(R.id.tvPollTitle);
        View pollDivider = view.findViewById(R.id.pollDivider);
        ImageView ivPollIcon = (ImageView) view.findViewById(R.id.ivPollIcon);
        if (pollContainer != null && ivPollClose != null && pollContent != null && tvNoPoll != null && rvPollOptions != null && tvPollQuestion != null && tvPollTimer != null && tvPollTitle != null && pollDivider != null && ivPollIcon != null) {
            return new PollsBinding((FrameLayout) view, pollContainer, ivPollClose, pollContent, tvNoPoll, rvPollOptions, tvPollQuestion, tvPollTimer, tvPollTitle, pollDivider, ivPollIcon);
        }
        throw new NullPointerException("Missing a required view in layout polls");
    }
}
