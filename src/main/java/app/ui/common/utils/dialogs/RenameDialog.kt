package app.ui.common.utils.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks for a new name, starting from the current one; the listener gets the name entered. */
class RenameDialog : DialogFragment() {

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system makes again (after a rotation) has lost its listener, so it closes
        // rather than take a name that reaches nobody.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = EditText(requireContext()).apply {
            hint = args.getString(ARG_HINT)
            setText(args.getString(ARG_NAME))
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setView(input)
            .setPositiveButton(args.getString(ARG_POSITIVE), null)
            .setNegativeButton(args.getString(ARG_NEGATIVE), null)
            .create()
        // An empty name is refused with the hint as the error, unless allowEmpty was given.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = input.text.toString().trim()
                if (name.isEmpty() && !args.getBoolean(ARG_ALLOW_EMPTY)) {
                    input.error = args.getString(ARG_HINT)
                } else {
                    listener?.onRename(name)
                }
            }
        }
        return dialog
    }

    interface Listener {
        fun onRename(name: String)
    }

    companion object {
        const val TAG = "RenameDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_HINT = "hint"
        private const val ARG_ALLOW_EMPTY = "allow_empty"
        private const val ARG_NAME = "name"

        @JvmStatic
        fun newInstance(
            title: String, negative: String, positive: String, hint: String, allowEmpty: Boolean, name: String?
        ) = RenameDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_NEGATIVE, negative)
                putString(ARG_POSITIVE, positive)
                putString(ARG_HINT, hint)
                putBoolean(ARG_ALLOW_EMPTY, allowEmpty)
                putString(ARG_NAME, name)
            }
        }
    }
}
