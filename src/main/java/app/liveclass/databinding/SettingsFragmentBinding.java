package app.liveclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import app.live.session.viewmodel.EmptyViewModel;
import app.liveclass.detail.ProgressDotsView;
import co.kevin.hmnzh.R;

/** The views of settings_fragment, with the layout's viewModel variable and lifecycle owner. */
public final class SettingsFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnClose;
    public final Group groupRaiseHandRequest;
    public final Group grpVideoAudio;
    public final Spinner inputLayoutCamera;
    public final Spinner inputLayoutMicrophone;
    public final SwitchCompat ivChatEnable;
    public final SwitchCompat ivHandSound;
    public final ProgressDotsView progressDotsView;
    public final ImageView settingsToggleButton;
    public final SwitchCompat switchHandRaiseRequest;
    public final SwitchCompat switchNotificationSound;
    public final SwitchCompat switchPrivateChat;
    public final TextView tvChatEnableDescription;
    public final TextView tvHandRaiseRequest;
    public final TextView tvNotificationSound;
    public final TextView tvPrivateChat;
    public final TextView tvPrivateChatDescription;
    public final TextView tvTurnOffNotificationDescription;
    public final View viewBorder;
    public final View viewBorder1;
    private EmptyViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    private SettingsFragmentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.btnClose = find(rootView, R.id.btnClose);
        this.groupRaiseHandRequest = find(rootView, R.id.groupRaiseHandRequest);
        this.grpVideoAudio = find(rootView, R.id.grpVideoAudio);
        this.inputLayoutCamera = find(rootView, R.id.inputLayoutCamera);
        this.inputLayoutMicrophone = find(rootView, R.id.inputLayoutMicrophone);
        this.ivChatEnable = find(rootView, R.id.ivChatEnable);
        this.ivHandSound = find(rootView, R.id.ivHandSound);
        this.progressDotsView = find(rootView, R.id.progressDotsView);
        this.settingsToggleButton = find(rootView, R.id.settingsToggleButton);
        this.switchHandRaiseRequest = find(rootView, R.id.switchHandRaiseRequest);
        this.switchNotificationSound = find(rootView, R.id.switchNotificationSound);
        this.switchPrivateChat = find(rootView, R.id.switchPrivateChat);
        this.tvChatEnableDescription = find(rootView, R.id.tvChatEnableDescription);
        this.tvHandRaiseRequest = find(rootView, R.id.tvHandRaiseRequest);
        this.tvNotificationSound = find(rootView, R.id.tvNotificationSound);
        this.tvPrivateChat = find(rootView, R.id.tvPrivateChat);
        this.tvPrivateChatDescription = find(rootView, R.id.tvPrivateChatDescription);
        this.tvTurnOffNotificationDescription = find(rootView, R.id.tvTurnOffNotificationDescription);
        this.viewBorder = find(rootView, R.id.viewBorder);
        this.viewBorder1 = find(rootView, R.id.viewBorder1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public EmptyViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(EmptyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.settings_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static SettingsFragmentBinding bind(View view) {
        return new SettingsFragmentBinding((ConstraintLayout) view);
    }
}
