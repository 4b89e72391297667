package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.data.model.antmedia.OptionData;

import co.kevin.hmnzh.R;

/** The data binding of item_option_touch: its variable option fills a result row. */
public final class ItemOptionTouchBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout optionView;
    public final TextView tvOption;
    private OptionData option;

    public ItemOptionTouchBinding(FrameLayout rootView, LinearLayout optionView, TextView tvOption) {
        this.rootView = rootView;
        this.optionView = optionView;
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

    public static ItemOptionTouchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_option_touch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemOptionTouchBinding bind(View view) {
        LinearLayout optionView = (LinearLayout) view.findViewById(R.id.optionView);
        TextView tvOption = (TextView) view.findViewById(R.id.tvOption);
        if (optionView != null && tvOption != null) {
            return new ItemOptionTouchBinding((FrameLayout) view, optionView, tvOption);
        }
        throw new NullPointerException("Missing a required view in layout item_option_touch");
    }
}
