package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** The view binding of message_dialog. */
public final class MessageDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMessage;
    public final TextView tvMessageDetail;

    public MessageDialogBinding(LinearLayout rootView, TextView tvMessage, TextView tvMessageDetail) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvMessageDetail = tvMessageDetail;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessageDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.message_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MessageDialogBinding bind(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        TextView tvMessageDetail = (TextView) view.findViewById(R.id.tvMessageDetail);
        if (tvMessage != null && tvMessageDetail != null) {
            return new MessageDialogBinding((LinearLayout) view, tvMessage, tvMessageDetail);
        }
        throw new NullPointerException("Missing a required view in layout message_dialog");
    }
}
