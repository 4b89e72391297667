/*
 * Binds one saved shipment address into a row: a radio button for its name and selection, the
 * joined address text, the mobile number, and edit, delete and select actions that report to the
 * adapter's EditDeleteAddressListener.
 */
package app.course.overview

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShipmentAddressBinding
import app.ui.common.isNotNullAndNotEmpty
import app.ui.base.isTrue
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

class ShipmentAddressViewHolder(
    private val binding: ShipmentAddressBinding,
    private val listener: ShipmentAddressAdapter.EditDeleteAddressListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(shipmentAddress: ShipmentAddressModel) {
        // The checked state comes only from the model's isSelected; the click below reports the
        // position and does not change the model.
        binding.rbAddress.isChecked = shipmentAddress.isSelected.isTrue()
        binding.rbAddress.text = shipmentAddress.name
        // Example: house number "12", address "5 Main Road", landmark "Near Park" and an empty
        // locality give "12, 5 Main Road, Near Park, City, State, 123456"; a skipped part drops
        // its comma too.
        val line1 = if (shipmentAddress.landmark.isNotNullAndNotEmpty()) shipmentAddress.landmark + ", " else ""
        val line2 = if (shipmentAddress.locality.isNotNullAndNotEmpty()) shipmentAddress.locality + ", " else ""
        val address = "${shipmentAddress.address}, $line1$line2${shipmentAddress.city}, ${shipmentAddress.state}, ${shipmentAddress.pincode}"
        // The joined text is set as it is, so a percent sign in any field
        // is shown literally.
        binding.tvAddress.text = "${shipmentAddress.houseNumber}, $address"
        binding.tvMobile.text = shipmentAddress.mobile
        binding.btnEdit.setOnClickListener { listener.onEditAddress(shipmentAddress) }
        binding.btnDelete.setOnClickListener { listener.onDeleteAddress(shipmentAddress.id) }
        // absoluteAdapterPosition is read when the click happens, so it follows row moves made
        // after binding.
        binding.rbAddress.setOnClickListener { listener.onSelectAddress(absoluteAdapterPosition) }
    }
}
