package app.client.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout posters_error, included in posters as "errorLayout". */
public final class PostersErrorBinding implements ViewBinding {
    public final TextView rootView;

    public PostersErrorBinding(TextView textView) {
        this.rootView = textView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static PostersErrorBinding bind(View view) {
        return new PostersErrorBinding((TextView) view);
    }
}
