package app.ui.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A warning dialog with a negative and a positive button that report to a listener. */
public class StatusHelper extends DialogFragment {

    public static final String TAG = "StatusHelper";

    /** Hears only the confirmation. */
    public interface Listener {
        void onConfirm();
    }

    public interface WarningDialogListener {
        void onNegativeClicked(StatusHelper dialog);

        void onPositiveClicked(StatusHelper dialog);
    }

    private WarningDialogListener listener;

    public static StatusHelper newInstance(String negative, String positive, String title, String message) {
        StatusHelper helper = new StatusHelper();
        Bundle args = new Bundle();
        args.putString("negative", negative);
        args.putString("positive", positive);
        args.putString("message", message);
        args.putString("title", title);
        helper.setArguments(args);
        return helper;
    }

    public void setListener(WarningDialogListener listener) {
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = new WarningDialogListener() {
            @Override
            public void onNegativeClicked(StatusHelper dialog) {
            }

            @Override
            public void onPositiveClicked(StatusHelper dialog) {
                listener.onConfirm();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system makes again (after a rotation) has lost its listener, so it closes
        // rather than offer buttons that reach nobody.
        if (savedInstanceState != null) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("negative"), (d, w) -> {
                    if (listener != null) listener.onNegativeClicked(this);
                })
                .setPositiveButton(args.getString("positive"), (d, w) -> {
                    if (listener != null) listener.onPositiveClicked(this);
                })
                .create();
    }
}
