package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/**
 * The views of item_liveclass_people_layout. The layout's variables are applied as set: name is the
 * participant name shown, participantImage the picture's drawable (0 for none).
 */
public final class ParticipantItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivParticipantPic;
    public final ImageView ivHandRaiseAcceptReject;
    public final ImageView ivStudentsActivitySymbol;
    public final TextView tvParticipantInitials;
    public final TextView tvParticipantName;
    public final View tvAdminLabel;
    public final View ivMenuOptions;
    public final View ivBlockedStatus;
    public final View ivHandRaiseReject;
    public final View participantContainer;
    private String name;
    private int participantImage;

    public ParticipantItemBinding(LinearLayout rootView, ImageView ivParticipantPic, ImageView ivHandRaiseAcceptReject,
            ImageView ivStudentsActivitySymbol, TextView tvParticipantInitials, TextView tvParticipantName,
            View tvAdminLabel, View ivMenuOptions, View ivBlockedStatus, View ivHandRaiseReject) {
        this.rootView = rootView;
        this.ivParticipantPic = ivParticipantPic;
        this.ivHandRaiseAcceptReject = ivHandRaiseAcceptReject;
        this.ivStudentsActivitySymbol = ivStudentsActivitySymbol;
        this.tvParticipantInitials = tvParticipantInitials;
        this.tvParticipantName = tvParticipantName;
        this.tvAdminLabel = tvAdminLabel;
        this.ivMenuOptions = ivMenuOptions;
        this.ivBlockedStatus = ivBlockedStatus;
        this.ivHandRaiseReject = ivHandRaiseReject;
        this.participantContainer = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        tvParticipantName.setText(name);
    }

    public int getParticipantImage() {
        return participantImage;
    }

    public void setParticipantImage(int participantImage) {
        this.participantImage = participantImage;
        if (participantImage != 0) {
            ivParticipantPic.setImageResource(participantImage);
        } else {
            ivParticipantPic.setImageDrawable(null);
        }
    }

    public static ParticipantItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_liveclass_people_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ParticipantItemBinding bind(View view) {
        int[] ids = {R.id.ivParticipantPic, R.id.ivHandRaiseAcceptReject, R.id.ivStudentsActivitySymbol,
                R.id.tvParticipantInitials, R.id.tvParticipantName, R.id.tvAdminLabel, R.id.ivMenuOptions,
                R.id.ivBlockedStatus, R.id.ivHandRaiseReject};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ParticipantItemBinding((LinearLayout) view, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (TextView) views[3], (TextView) views[4], views[5], views[6], views[7], views[8]);
    }
}
