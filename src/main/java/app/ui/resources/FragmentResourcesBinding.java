package app.ui.resources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class FragmentResourcesBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final NestedScrollView scrollView;
    public final LayoutResourcesHeaderBinding layoutHeader;
    public final LayoutResourcesHelpVideosBinding llHelpVideos;
    public final LayoutResourcesSearchBinding llCommonSearchView;
    public final LayoutResourcesSectionBinding layoutSection;
    public final LinearLayout llNoResources;
    public final TextView tvEmptyMsg;
    public final TextView tvEmptySubMsg;
    public final RecyclerView recyclerView;

    private FragmentResourcesBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout swipeRefresh, NestedScrollView scrollView, LayoutResourcesHeaderBinding layoutHeader, LayoutResourcesHelpVideosBinding llHelpVideos, LayoutResourcesSearchBinding llCommonSearchView, LayoutResourcesSectionBinding layoutSection, LinearLayout llNoResources, TextView tvEmptyMsg, TextView tvEmptySubMsg, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.layoutHeader = layoutHeader;
        this.llHelpVideos = llHelpVideos;
        this.llCommonSearchView = llCommonSearchView;
        this.layoutSection = layoutSection;
        this.llNoResources = llNoResources;
        this.tvEmptyMsg = tvEmptyMsg;
        this.tvEmptySubMsg = tvEmptySubMsg;
        this.recyclerView = recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The root is attached to parent only when attachToParent is true. */
    public static FragmentResourcesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_resources, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static FragmentResourcesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.layoutHeader;
            View layoutHeaderView = rootView.findViewById(id);
            if (layoutHeaderView == null) {
                break missingId;
            }
            LayoutResourcesHeaderBinding layoutHeader = LayoutResourcesHeaderBinding.bind(layoutHeaderView);
            id = R.id.llHelpVideos;
            View llHelpVideosView = rootView.findViewById(id);
            if (llHelpVideosView == null) {
                break missingId;
            }
            LayoutResourcesHelpVideosBinding llHelpVideos = LayoutResourcesHelpVideosBinding.bind(llHelpVideosView);
            id = R.id.llCommonSearchView;
            View llCommonSearchViewView = rootView.findViewById(id);
            if (llCommonSearchViewView == null) {
                break missingId;
            }
            LayoutResourcesSearchBinding llCommonSearchView = LayoutResourcesSearchBinding.bind(llCommonSearchViewView);
            id = R.id.layoutSection;
            View layoutSectionView = rootView.findViewById(id);
            if (layoutSectionView == null) {
                break missingId;
            }
            LayoutResourcesSectionBinding layoutSection = LayoutResourcesSectionBinding.bind(layoutSectionView);
            id = R.id.llNoResources;
            LinearLayout llNoResources = rootView.findViewById(id);
            if (llNoResources == null) {
                break missingId;
            }
            id = R.id.tvEmptyMsg;
            TextView tvEmptyMsg = rootView.findViewById(id);
            if (tvEmptyMsg == null) {
                break missingId;
            }
            id = R.id.tvEmptySubMsg;
            TextView tvEmptySubMsg = rootView.findViewById(id);
            if (tvEmptySubMsg == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentResourcesBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, scrollView, layoutHeader, llHelpVideos, llCommonSearchView, layoutSection, llNoResources, tvEmptyMsg, tvEmptySubMsg, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
