package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** The view binding of stats_for_nerds: media stats rows. */
public final class StatsForNerdsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView ivClose;
    public final TextView tvWidthValue;
    public final TextView tvHeightValue;
    public final TextView tvFrameRateValue;
    public final TextView tvDownLink;
    public final TextView tvDownLinkValue;
    public final TextView tvPacketsLostV;
    public final TextView tvPacketsLostA;
    public final TextView tvPacketsLostAValue;
    public final TextView tvPacketsLostVValue;
    public final TextView tvJitterV;
    public final TextView tvJitterA;
    public final TextView tvJitterVValue;
    public final TextView tvJitterAValue;
    public final TextView tvBitrateV;
    public final TextView tvBitrateVValue;
    public final TextView tvBitrateA;
    public final TextView tvBitrateAValue;

    public StatsForNerdsBinding(LinearLayout rootView, TextView ivClose, TextView tvWidthValue, TextView tvHeightValue, TextView tvFrameRateValue, TextView tvDownLink, TextView tvDownLinkValue, TextView tvPacketsLostV, TextView tvPacketsLostA, TextView tvPacketsLostAValue, TextView tvPacketsLostVValue, TextView tvJitterV, TextView tvJitterA, TextView tvJitterVValue, TextView tvJitterAValue, TextView tvBitrateV, TextView tvBitrateVValue, TextView tvBitrateA, TextView tvBitrateAValue) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvWidthValue = tvWidthValue;
        this.tvHeightValue = tvHeightValue;
        this.tvFrameRateValue = tvFrameRateValue;
        this.tvDownLink = tvDownLink;
        this.tvDownLinkValue = tvDownLinkValue;
        this.tvPacketsLostV = tvPacketsLostV;
        this.tvPacketsLostA = tvPacketsLostA;
        this.tvPacketsLostAValue = tvPacketsLostAValue;
        this.tvPacketsLostVValue = tvPacketsLostVValue;
        this.tvJitterV = tvJitterV;
        this.tvJitterA = tvJitterA;
        this.tvJitterVValue = tvJitterVValue;
        this.tvJitterAValue = tvJitterAValue;
        this.tvBitrateV = tvBitrateV;
        this.tvBitrateVValue = tvBitrateVValue;
        this.tvBitrateA = tvBitrateA;
        this.tvBitrateAValue = tvBitrateAValue;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StatsForNerdsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stats_for_nerds, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StatsForNerdsBinding bind(View view) {
        TextView ivClose = (TextView) view.findViewById(R.id.ivClose);
        TextView tvWidthValue = (TextView) view.findViewById(R.id.tvWidthValue);
        TextView tvHeightValue = (TextView) view.findViewById(R.id.tvHeightValue);
        TextView tvFrameRateValue = (TextView) view.findViewById(R.id.tvFrameRateValue);
        TextView tvDownLink = (TextView) view.findViewById(R.id.tvDownLink);
        TextView tvDownLinkValue = (TextView) view.findViewById(R.id.tvDownLinkValue);
        TextView tvPacketsLostV = (TextView) view.findViewById(R.id.tvPacketsLostV);
        TextView tvPacketsLostA = (TextView) view.findViewById(R.id.tvPacketsLostA);
        TextView tvPacketsLostAValue = (TextView) view.findViewById(R.id.tvPacketsLostAValue);
        TextView tvPacketsLostVValue = (TextView) view.findViewById(R.id.tvPacketsLostVValue);
        TextView tvJitterV = (TextView) view.findViewById(R.id.tvJitterV);
        TextView tvJitterA = (TextView) view.findViewById(R.id.tvJitterA);
        TextView tvJitterVValue = (TextView) view.findViewById(R.id.tvJitterVValue);
        TextView tvJitterAValue = (TextView) view.findViewById(R.id.tvJitterAValue);
        TextView tvBitrateV = (TextView) view.findViewById(R.id.tvBitrateV);
        TextView tvBitrateVValue = (TextView) view.findViewById(R.id.tvBitrateVValue);
        TextView tvBitrateA = (TextView) view.findViewById(R.id.tvBitrateA);
        TextView tvBitrateAValue = (TextView) view.findViewById(R.id.tvBitrateAValue);
        if (ivClose != null && tvWidthValue != null && tvHeightValue != null && tvFrameRateValue != null && tvDownLink != null && tvDownLinkValue != null && tvPacketsLostV != null && tvPacketsLostA != null && tvPacketsLostAValue != null && tvPacketsLostVValue != null && tvJitterV != null && tvJitterA != null && tvJitterVValue != null && tvJitterAValue != null && tvBitrateV != null && tvBitrateVValue != null && tvBitrateA != null && tvBitrateAValue != null) {
            return new StatsForNerdsBinding((LinearLayout) view, ivClose, tvWidthValue, tvHeightValue, tvFrameRateValue, tvDownLink, tvDownLinkValue, tvPacketsLostV, tvPacketsLostA, tvPacketsLostAValue, tvPacketsLostVValue, tvJitterV, tvJitterA, tvJitterVValue, tvJitterAValue, tvBitrateV, tvBitrateVValue, tvBitrateA, tvBitrateAValue);
        }
        throw new NullPointerException("Missing a required view in layout stats_for_nerds");
    }
}
