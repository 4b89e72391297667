package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.live.session.viewmodel.LiveParticipantsViewModel;
import co.kevin.hmnzh.R;

/** The views of room_fragment, with the layout's viewModel variable and lifecycle owner. */
public final class RoomFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View ivClose;
    public final RecyclerView rvParticipants;
    public final EditText etSearch;
    public final View ivClearSearchText;
    public final View llNoSearchResult;
    public final TextView tvNoResultDesc;
    public final View liveClassEmptyChatLayout;
    public final TextView tvPeopleCount;
    private LiveParticipantsViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    public RoomFragmentBinding(LinearLayout rootView, View ivClose, RecyclerView rvParticipants, EditText etSearch,
            View ivClearSearchText, View llNoSearchResult, TextView tvNoResultDesc, View liveClassEmptyChatLayout,
            TextView tvPeopleCount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvParticipants = rvParticipants;
        this.etSearch = etSearch;
        this.ivClearSearchText = ivClearSearchText;
        this.llNoSearchResult = llNoSearchResult;
        this.tvNoResultDesc = tvNoResultDesc;
        this.liveClassEmptyChatLayout = liveClassEmptyChatLayout;
        this.tvPeopleCount = tvPeopleCount;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public LiveParticipantsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(LiveParticipantsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static RoomFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.room_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RoomFragmentBinding bind(View view) {
        int[] ids = {R.id.ivClose, R.id.rvParticipants, R.id.etSearch, R.id.ivClearSearchText, R.id.llNoSearchResult,
                R.id.tvNoResultDesc, R.id.liveClassEmptyChatLayout, R.id.tvPeopleCount};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new RoomFragmentBinding((LinearLayout) view, views[0], (RecyclerView) views[1], (EditText) views[2],
                views[3], views[4], (TextView) views[5], views[6], (TextView) views[7]);
    }
}
