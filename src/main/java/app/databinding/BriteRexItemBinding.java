package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class BriteRexItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView arrow;
    public final RadioButton radioButton;
    public final TextView title;

    public BriteRexItemBinding(LinearLayout linearLayout, ImageView arrow, RadioButton radioButton, TextView title) {
        this.rootView = linearLayout;
        this.arrow = arrow;
        this.radioButton = radioButton;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BriteRexItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BriteRexItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.brite_rex_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BriteRexItemBinding bind(View view) {
        int id = R.id.arrow;
        ImageView arrow = (ImageView) view.findViewById(id);
        if (arrow != null) {
            id = R.id.radioButton;
            RadioButton radioButton = (RadioButton) view.findViewById(id);
            if (radioButton != null) {
                id = R.id.title;
                TextView title = (TextView) view.findViewById(id);
                if (title != null) {
                    return new BriteRexItemBinding((LinearLayout) view, arrow, radioButton, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
