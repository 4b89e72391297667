package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class ValidityItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView collapsedIndicator;
    public final TextView expandedIndicator;
    public final LinearLayout layoutValidityHeader;
    public final LinearLayout llStudentPriceDetails;
    public final TextView promotedTag;
    public final RecyclerView rvPriceDetails;
    public final TextView tvFinalPriceLabel;
    public final TextView tvFinalPriceValue;
    public final TextView tvValidityTitle;

    public ValidityItemBinding(LinearLayout linearLayout, TextView collapsedIndicator, TextView expandedIndicator,
            LinearLayout layoutValidityHeader, LinearLayout llStudentPriceDetails, TextView promotedTag,
            RecyclerView rvPriceDetails, TextView tvFinalPriceLabel, TextView tvFinalPriceValue, TextView tvValidityTitle) {
        this.rootView = linearLayout;
        this.collapsedIndicator = collapsedIndicator;
        this.expandedIndicator = expandedIndicator;
        this.layoutValidityHeader = layoutValidityHeader;
        this.llStudentPriceDetails = llStudentPriceDetails;
        this.promotedTag = promotedTag;
        this.rvPriceDetails = rvPriceDetails;
        this.tvFinalPriceLabel = tvFinalPriceLabel;
        this.tvFinalPriceValue = tvFinalPriceValue;
        this.tvValidityTitle = tvValidityTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ValidityItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ValidityItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.validity_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ValidityItemBinding bind(View view) {
        int id = R.id.collapsedIndicator;
        TextView collapsedIndicator = (TextView) view.findViewById(id);
        if (collapsedIndicator != null) {
            id = R.id.expandedIndicator;
            TextView expandedIndicator = (TextView) view.findViewById(id);
            if (expandedIndicator != null) {
                id = R.id.layoutValidityHeader;
                LinearLayout layoutValidityHeader = (LinearLayout) view.findViewById(id);
                if (layoutValidityHeader != null) {
                    id = R.id.llStudentPriceDetails;
                    LinearLayout llStudentPriceDetails = (LinearLayout) view.findViewById(id);
                    if (llStudentPriceDetails != null) {
                        id = R.id.promotedTag;
                        TextView promotedTag = (TextView) view.findViewById(id);
                        if (promotedTag != null) {
                            id = R.id.rvPriceDetails;
                            RecyclerView rvPriceDetails = (RecyclerView) view.findViewById(id);
                            if (rvPriceDetails != null) {
                                id = R.id.tvFinalPriceLabel;
                                TextView tvFinalPriceLabel = (TextView) view.findViewById(id);
                                if (tvFinalPriceLabel != null) {
                                    id = R.id.tvFinalPriceValue;
                                    TextView tvFinalPriceValue = (TextView) view.findViewById(id);
                                    if (tvFinalPriceValue != null) {
                                        id = R.id.tvValidityTitle;
                                        TextView tvValidityTitle = (TextView) view.findViewById(id);
                                        if (tvValidityTitle != null) {
                                            return new ValidityItemBinding((LinearLayout) view, collapsedIndicator,
                                                    expandedIndicator, layoutValidityHeader, llStudentPriceDetails,
                                                    promotedTag, rvPriceDetails, tvFinalPriceLabel, tvFinalPriceValue,
                                                    tvValidityTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
