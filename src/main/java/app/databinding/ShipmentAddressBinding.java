package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

public final class ShipmentAddressBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnDelete;
    public final Button btnEdit;
    public final RadioButton rbAddress;
    public final TextView tvAddress;
    public final TextView tvMobile;

    public ShipmentAddressBinding(LinearLayout linearLayout, Button btnDelete, Button btnEdit, RadioButton rbAddress,
            TextView tvAddress, TextView tvMobile) {
        this.rootView = linearLayout;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.rbAddress = rbAddress;
        this.tvAddress = tvAddress;
        this.tvMobile = tvMobile;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ShipmentAddressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ShipmentAddressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.shipment_address, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ShipmentAddressBinding bind(View view) {
        int id = R.id.btnDelete;
        Button btnDelete = (Button) view.findViewById(id);
        if (btnDelete != null) {
            id = R.id.btnEdit;
            Button btnEdit = (Button) view.findViewById(id);
            if (btnEdit != null) {
                id = R.id.rbAddress;
                RadioButton rbAddress = (RadioButton) view.findViewById(id);
                if (rbAddress != null) {
                    id = R.id.tvAddress;
                    TextView tvAddress = (TextView) view.findViewById(id);
                    if (tvAddress != null) {
                        id = R.id.tvMobile;
                        TextView tvMobile = (TextView) view.findViewById(id);
                        if (tvMobile != null) {
                            return new ShipmentAddressBinding((LinearLayout) view, btnDelete, btnEdit, rbAddress,
                                    tvAddress, tvMobile);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
