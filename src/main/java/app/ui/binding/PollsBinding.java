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
    public final LinearLayout b;
    public final TextView e;
    public final LinearLayout h;
    public final TextView j;
    public final RecyclerView k;
    public final TextView l;
    public final TextView n;
    public final TextView o;
    public final View q;
    public final ImageView r;

    public PollsBinding(FrameLayout rootView, LinearLayout b, TextView e, LinearLayout h, TextView j, RecyclerView k, TextView l, TextView n, TextView o, View q, ImageView r) {
        this.rootView = rootView;
        this.b = b;
        this.e = e;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
        this.q = q;
        this.r = r;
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
        LinearLayout b = (LinearLayout) view.findViewById(R.id.pollContainer);
        TextView e = (TextView) view.findViewById(R.id.ivPollClose);
        LinearLayout h = (LinearLayout) view.findViewById(R.id.pollContent);
        TextView j = (TextView) view.findViewById(R.id.tvNoPoll);
        RecyclerView k = (RecyclerView) view.findViewById(R.id.rvPollOptions);
        TextView l = (TextView) view.findViewById(R.id.tvPollQuestion);
        TextView n = (TextView) view.findViewById(R.id.tvPollTimer);
        TextView o = (TextView) view.findViewById(R.id.tvPollTitle);
        View q = (View) view.findViewById(R.id.pollDivider);
        ImageView r = (ImageView) view.findViewById(R.id.ivPollIcon);
        if (b != null && e != null && h != null && j != null && k != null && l != null && n != null && o != null && q != null && r != null) {
            return new PollsBinding((FrameLayout) view, b, e, h, j, k, l, n, o, q, r);
        }
        throw new NullPointerException("Missing a required view in layout polls");
    }
}
