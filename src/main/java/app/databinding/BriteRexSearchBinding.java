package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of layout brite_rex_search, included in fragment_brite_rex as "search". */
public final class BriteRexSearchBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView clearButton;
    public final EditText input;
    public final LinearLayout searchContainer;

    public BriteRexSearchBinding(FrameLayout frameLayout, TextView clearButton, EditText input, LinearLayout searchContainer) {
        this.rootView = frameLayout;
        this.clearButton = clearButton;
        this.input = input;
        this.searchContainer = searchContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static BriteRexSearchBinding bind(View view) {
        int id = R.id.clearButton;
        TextView clearButton = (TextView) view.findViewById(id);
        if (clearButton != null) {
            id = R.id.input;
            EditText input = (EditText) view.findViewById(id);
            if (input != null) {
                id = R.id.searchContainer;
                LinearLayout searchContainer = (LinearLayout) view.findViewById(id);
                if (searchContainer != null) {
                    return new BriteRexSearchBinding((FrameLayout) view, clearButton, input, searchContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
