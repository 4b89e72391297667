package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of layout brite_rex_empty_state, included in fragment_brite_rex as "emptyState". */
public final class BriteRexEmptyStateBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout emptyStateLayout;
    public final TextView message;

    public BriteRexEmptyStateBinding(FrameLayout frameLayout, LinearLayout emptyStateLayout, TextView message) {
        this.rootView = frameLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.message = message;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static BriteRexEmptyStateBinding bind(View view) {
        int id = R.id.emptyStateLayout;
        LinearLayout emptyStateLayout = (LinearLayout) view.findViewById(id);
        if (emptyStateLayout != null) {
            id = R.id.message;
            TextView message = (TextView) view.findViewById(id);
            if (message != null) {
                return new BriteRexEmptyStateBinding((FrameLayout) view, emptyStateLayout, message);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
