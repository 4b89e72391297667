package app.edu.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class ItemScheduleCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View tvContentDot;
    public final TextView tvTabTitle;

    public ItemScheduleCardBinding(LinearLayout linearLayout, View tvContentDot, TextView tvTabTitle) {
        this.rootView = linearLayout;
        this.tvContentDot = tvContentDot;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemScheduleCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_schedule_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemScheduleCardBinding bind(View view) {
        int id = R.id.tvContentDot;
        View tvContentDot = view.findViewById(id);
        if (tvContentDot != null) {
            id = R.id.tvTabTitle;
            TextView tvTabTitle = (TextView) view.findViewById(id);
            if (tvTabTitle != null) {
                return new ItemScheduleCardBinding((LinearLayout) view, tvContentDot, tvTabTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
