package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import co.kevin.hmnzh.R;

public final class BottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llHeader;
    public final TextView tvOption1;
    public final TextView tvOption2;
    public final TextView tvCancel;

    private BottomSheetBinding(LinearLayout rootView, LinearLayout llHeader, TextView tvOption1, TextView tvOption2, TextView tvCancel) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvCancel = tvCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The root is attached to parent only when attachToParent is true. */
    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id of the layout that the view lacks. */
    public static BottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.llHeader;
            LinearLayout llHeader = rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }
            id = R.id.tvOption1;
            TextView tvOption1 = rootView.findViewById(id);
            if (tvOption1 == null) {
                break missingId;
            }
            id = R.id.tvOption2;
            TextView tvOption2 = rootView.findViewById(id);
            if (tvOption2 == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }
            return new BottomSheetBinding((LinearLayout) rootView, llHeader, tvOption1, tvOption2, tvCancel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
