package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** Binding of layout_batch_announcement: the newest notice of a batch. */
public final class LayoutBatchAnnouncementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvNoticeDescription;
    public final TextView tvNoticeDate;
    public final ImageView ivAttachment;
    public final ImageView ivDownload;

    private LayoutBatchAnnouncementBinding(View view) {
        rootView = (LinearLayout) view;
        tvNoticeDescription = (TextView) find(view, R.id.tvNoticeDescription);
        tvNoticeDate = (TextView) find(view, R.id.tvNoticeDate);
        ivAttachment = (ImageView) find(view, R.id.ivAttachment);
        ivDownload = (ImageView) find(view, R.id.ivDownload);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBatchAnnouncementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutBatchAnnouncementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.layout_batch_announcement, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutBatchAnnouncementBinding bind(View view) {
        return new LayoutBatchAnnouncementBinding(view);
    }

    private static View find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return found;
    }
}
