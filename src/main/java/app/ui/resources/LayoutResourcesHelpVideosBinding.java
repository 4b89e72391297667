package app.ui.resources;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class LayoutResourcesHelpVideosBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llHelpVideoContainer;
    public final TextView tvHelpVideoButton;

    private LayoutResourcesHelpVideosBinding(LinearLayout rootView, LinearLayout llHelpVideoContainer, TextView tvHelpVideoButton) {
        this.rootView = rootView;
        this.llHelpVideoContainer = llHelpVideoContainer;
        this.tvHelpVideoButton = tvHelpVideoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static LayoutResourcesHelpVideosBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llHelpVideoContainer;
            LinearLayout llHelpVideoContainer = rootView.findViewById(id);
            if (llHelpVideoContainer == null) {
                break missingId;
            }
            id = R.id.tvHelpVideoButton;
            TextView tvHelpVideoButton = rootView.findViewById(id);
            if (tvHelpVideoButton == null) {
                break missingId;
            }
            return new LayoutResourcesHelpVideosBinding((LinearLayout) rootView, llHelpVideoContainer, tvHelpVideoButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
