package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class FragmentBriteRexBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final Button confirmButton;
    public final FrameLayout content;
    public final BriteRexEmptyStateBinding emptyState;
    public final TextView folderCount;
    public final RecyclerView recyclerView;
    public final BriteRexSearchBinding search;
    public final TextView searchHint;

    public FragmentBriteRexBinding(LinearLayout linearLayout, TextView backButton, Button confirmButton, FrameLayout content,
                                   BriteRexEmptyStateBinding emptyState, TextView folderCount, RecyclerView recyclerView,
                                   BriteRexSearchBinding search, TextView searchHint) {
        this.rootView = linearLayout;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.content = content;
        this.emptyState = emptyState;
        this.folderCount = folderCount;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchHint = searchHint;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBriteRexBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentBriteRexBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_brite_rex, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /** Each lookup records its id first, so a missing view is named in the exception. */
    public static FragmentBriteRexBinding bind(View view) {
        int id;
        missingId:
        {
            id = R.id.backButton;
            TextView backButton = (TextView) view.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.confirmButton;
            Button confirmButton = (Button) view.findViewById(id);
            if (confirmButton == null) break missingId;
            id = R.id.content;
            FrameLayout content = (FrameLayout) view.findViewById(id);
            if (content == null) break missingId;
            id = R.id.emptyState;
            View emptyState = view.findViewById(id);
            if (emptyState == null) break missingId;
            id = R.id.folderCount;
            TextView folderCount = (TextView) view.findViewById(id);
            if (folderCount == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView == null) break missingId;
            id = R.id.search;
            View search = view.findViewById(id);
            if (search == null) break missingId;
            id = R.id.searchHint;
            TextView searchHint = (TextView) view.findViewById(id);
            if (searchHint == null) break missingId;
            return new FragmentBriteRexBinding((LinearLayout) view, backButton, confirmButton, content,
                    BriteRexEmptyStateBinding.bind(emptyState), folderCount, recyclerView,
                    BriteRexSearchBinding.bind(search), searchHint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
