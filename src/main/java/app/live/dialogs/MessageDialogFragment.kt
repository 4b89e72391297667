/*
 * Shows a dialog with a main message and a detail message, which the user cannot dismiss by
 * pressing back or tapping outside it. newInstance stores both strings in the fragment arguments,
 * and onCreateView inflates the layout and copies them into the two text views. showMessage or
 * updateTexts can replace the texts later, but only while the binding exists, which is from
 * onCreateView until onDestroy.
 */
package app.live.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.MessageDialogBinding
import co.kevin.hmnzh.R

class MessageDialogFragment : DialogFragment() {
    private val TAG: String = MessageDialogFragment::class.java.simpleName
    private var _binding: MessageDialogBinding? = null

    companion object {
        fun newInstance(
            dialogMessage: String,
            detailMessage: String
        ) = MessageDialogFragment().apply {
            // The texts go into the arguments Bundle so that they survive if the fragment is
            // recreated, and these keys must match the ones read back in onCreateView.
            arguments = Bundle().apply {
                putString("DIALOG_MESSAGE", dialogMessage)
                putString("DETAIL_MESSAGE", detailMessage)
            }
        }
    }

    fun showMessage(dialogMessage: String, detailMessage: String) {
        updateTexts(dialogMessage, detailMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = MessageDialogBinding.inflate(inflater, container, false)
        updateTexts(requireArguments().getString("DIALOG_MESSAGE").toString(),
            requireArguments().getString("DETAIL_MESSAGE").toString())
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_rectangle_filled_white_outline_r30)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        this._binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the cancelable flag is set here.
        dialog?.setCancelable(false)
    }

    /**
     * Throws a NullPointerException if it is read before onCreateView or after onDestroy.
     */
    val binding get() = _binding!!

    fun updateTexts(dialogMessage: String, detailMessage: String) {
        binding.tvMessage.text = dialogMessage
        binding.tvMessageDetail.text = detailMessage
    }
}
