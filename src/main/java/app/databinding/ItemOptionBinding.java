package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.data.model.antmedia.OptionData;

import co.kevin.hmnzh.R;

/** The data binding of item_option: its variable option fills a selectable answer row. */
public final class ItemOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvOption;
    private OptionData option;

    public ItemOptionBinding(FrameLayout rootView, TextView tvOption) {
        this.rootView = rootView;
        this.tvOption = tvOption;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public void setOption(OptionData option) {
        this.option = option;
    }

    /** Writes the variable into the views. */
    public void executePendingBindings() {
        tvOption.setText(option != null ? option.getText() : null);
    }

    public static ItemOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemOptionBinding bind(View view) {
        TextView tvOption = (TextView) view.findViewById(R.id.tvOption);
        if (tvOption != null) {
            return new ItemOptionBinding((FrameLayout) view, tvOption);
        }
        throw new NullPointerException("Missing a required view in layout item_option");
    }
}
