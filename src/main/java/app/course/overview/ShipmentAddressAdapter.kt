package app.course.overview

import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

/** The student's delivery addresses; each row is a ShipmentAddressViewHolder. */
class ShipmentAddressAdapter {

    interface EditDeleteAddressListener {
        fun onEditAddress(shipmentAddress: ShipmentAddressModel)
        fun onDeleteAddress(id: Int)
        fun onSelectAddress(position: Int)
    }
}
