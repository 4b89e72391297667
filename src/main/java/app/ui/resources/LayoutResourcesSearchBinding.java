package app.ui.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class LayoutResourcesSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutSearchContainer;
    public final SearchView searchView;
    public final TextView tvSearch;
    public final ImageView ivExpand;

    private LayoutResourcesSearchBinding(LinearLayout rootView, LinearLayout layoutSearchContainer, SearchView searchView, TextView tvSearch, ImageView ivExpand) {
        this.rootView = rootView;
        this.layoutSearchContainer = layoutSearchContainer;
        this.searchView = searchView;
        this.tvSearch = tvSearch;
        this.ivExpand = ivExpand;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static LayoutResourcesSearchBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutSearchContainer;
            LinearLayout layoutSearchContainer = rootView.findViewById(id);
            if (layoutSearchContainer == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.tvSearch;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.ivExpand;
            ImageView ivExpand = rootView.findViewById(id);
            if (ivExpand == null) {
                break missingId;
            }
            return new LayoutResourcesSearchBinding((LinearLayout) rootView, layoutSearchContainer, searchView, tvSearch, ivExpand);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
