package app.ui.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class LayoutResourcesHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llItemAnnouncementsHeader;
    public final TextView tvHeaderText;
    public final ImageView ivAdd;

    private LayoutResourcesHeaderBinding(LinearLayout rootView, LinearLayout llItemAnnouncementsHeader, TextView tvHeaderText, ImageView ivAdd) {
        this.rootView = rootView;
        this.llItemAnnouncementsHeader = llItemAnnouncementsHeader;
        this.tvHeaderText = tvHeaderText;
        this.ivAdd = ivAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static LayoutResourcesHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llItemAnnouncementsHeader;
            LinearLayout llItemAnnouncementsHeader = rootView.findViewById(id);
            if (llItemAnnouncementsHeader == null) {
                break missingId;
            }
            id = R.id.tvHeaderText;
            TextView tvHeaderText = rootView.findViewById(id);
            if (tvHeaderText == null) {
                break missingId;
            }
            id = R.id.ivAdd;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }
            return new LayoutResourcesHeaderBinding((LinearLayout) rootView, llItemAnnouncementsHeader, tvHeaderText, ivAdd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
