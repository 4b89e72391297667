package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class PostersBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PostersErrorBinding errorLayout;
    public final RecyclerView filterTagsList;
    public final RecyclerView posterList;

    public PostersBinding(FrameLayout frameLayout, PostersErrorBinding errorLayout, RecyclerView filterTagsList, RecyclerView posterList) {
        this.rootView = frameLayout;
        this.errorLayout = errorLayout;
        this.filterTagsList = filterTagsList;
        this.posterList = posterList;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PostersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PostersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.posters, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PostersBinding bind(View view) {
        int id = R.id.errorLayout;
        View errorLayout = view.findViewById(id);
        if (errorLayout != null) {
            id = R.id.filterTagsList;
            RecyclerView filterTagsList = (RecyclerView) view.findViewById(id);
            if (filterTagsList != null) {
                id = R.id.posterList;
                RecyclerView posterList = (RecyclerView) view.findViewById(id);
                if (posterList != null) {
                    return new PostersBinding((FrameLayout) view, PostersErrorBinding.bind(errorLayout), filterTagsList, posterList);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
