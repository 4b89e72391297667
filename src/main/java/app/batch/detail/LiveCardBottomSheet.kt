/*
 * Shows a bottom sheet about live class eligibility for one live card, built on the video course
 * purchase layout. When the card's showRechargeButton is 1, the sheet offers a recharge button
 * that opens SmsRechargeActivity with the live extra, plus a link to close it. Otherwise it shows
 * a single OK button that only closes the sheet. A null card shows nothing.
 */
package app.batch.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.data.model.batch.list.BatchList
import app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showLiveCardBottomSheet(liveCard: BatchList.LiveCard?, context: Context, layoutInflater: LayoutInflater) {
    if (liveCard == null) {
        return
    }

    val bottomSheetDialog = BottomSheetDialog(context)
    // The layout is inflated without a parent and attached to the dialog only through
    // setContentView, just before show.
    val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)

    val rechargeBtn = bottomSheetView.findViewById<Button>(R.id.btn_purchase)
    val doItLater = bottomSheetView.findViewById<TextView>(R.id.btn_go_back)

    val titleTv = bottomSheetView.findViewById<TextView>(R.id.title_tv)
    val descriptionTv = bottomSheetView.findViewById<TextView>(R.id.description_tv)

    titleTv.setText(R.string.live_classes)
    // The description comes from the card itself, and the title is always the live classes text.
    descriptionTv.setText(liveCard.eligibilityText)

    // Only the value 1 shows both actions. Any other value hides the second link and relabels the
    // main button as OK.
    if (liveCard.showRechargeButton == 1) {
        rechargeBtn.setText(R.string.recharge_now)
        doItLater.setText(R.string.do_it_later)
        doItLater.visibility = View.VISIBLE
        rechargeBtn.visibility = View.VISIBLE
    } else {
        rechargeBtn.setText(R.string.ok)
        doItLater.visibility = View.GONE
        rechargeBtn.visibility = View.VISIBLE
    }

    doItLater.setOnClickListener { dismissDialog(bottomSheetDialog, it) }
    // Both buttons close the sheet. Only the main button may also start the recharge screen.
    rechargeBtn.setOnClickListener { onRechargeClicked(liveCard, context, bottomSheetDialog, it) }

    bottomSheetDialog.setContentView(bottomSheetView)
    bottomSheetDialog.show()
}

private fun dismissDialog(bottomSheetDialog: BottomSheetDialog, view: View) {
    bottomSheetDialog.dismiss()
}

private fun onRechargeClicked(liveCard: BatchList.LiveCard, context: Context, bottomSheetDialog: BottomSheetDialog, view: View) {
    // The flag is checked again here, so the OK button in the single-button mode only closes the
    // sheet.
    if (liveCard.showRechargeButton == 1) {
        context.startActivity(Intent(context, SmsRechargeActivity::class.java).apply { putExtra("live", true) })
    }
    bottomSheetDialog.dismiss()
}
