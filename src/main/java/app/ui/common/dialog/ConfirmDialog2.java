package app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.DrawableRes;

/** A confirmation dialog: icon, title, message, a confirm button and an optional cancel button. */
public class ConfirmDialog2 extends Dialog {

    public interface ConfirmDialogListener {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);
    }

    public ConfirmDialog2(Context context, int requestCode, @DrawableRes int icon, String title, String message,
            String confirmText, ConfirmDialogListener listener, boolean showCancel, String cancelText) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        layout.addView(iconView);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm(requestCode);
        });
        layout.addView(confirm);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel(requestCode);
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    public ConfirmDialog2(Context context, int requestCode, @DrawableRes int icon, String title, String message,
            String confirmText, ConfirmDialogListener listener, boolean cancelable, String cancelText, boolean showCancel) {
        this(context, requestCode, icon, title, message, confirmText, listener, showCancel, cancelText);
        setCancelable(cancelable);
    }
}
