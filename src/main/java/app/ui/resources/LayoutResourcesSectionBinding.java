package app.ui.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class LayoutResourcesSectionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout banner;
    public final TextView tvTotal;
    public final LinearLayout llSort;
    public final TextView tvSortBy;
    public final LinearLayout llFilter;
    public final ImageView ivFilter;

    private LayoutResourcesSectionBinding(LinearLayout rootView, LinearLayout banner, TextView tvTotal, LinearLayout llSort, TextView tvSortBy, LinearLayout llFilter, ImageView ivFilter) {
        this.rootView = rootView;
        this.banner = banner;
        this.tvTotal = tvTotal;
        this.llSort = llSort;
        this.tvSortBy = tvSortBy;
        this.llFilter = llFilter;
        this.ivFilter = ivFilter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static LayoutResourcesSectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            LinearLayout banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.llSort;
            LinearLayout llSort = rootView.findViewById(id);
            if (llSort == null) {
                break missingId;
            }
            id = R.id.tvSortBy;
            TextView tvSortBy = rootView.findViewById(id);
            if (tvSortBy == null) {
                break missingId;
            }
            id = R.id.llFilter;
            LinearLayout llFilter = rootView.findViewById(id);
            if (llFilter == null) {
                break missingId;
            }
            id = R.id.ivFilter;
            ImageView ivFilter = rootView.findViewById(id);
            if (ivFilter == null) {
                break missingId;
            }
            return new LayoutResourcesSectionBinding((LinearLayout) rootView, banner, tvTotal, llSort, tvSortBy, llFilter, ivFilter);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
