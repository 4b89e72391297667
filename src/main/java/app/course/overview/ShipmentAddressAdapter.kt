package app.course.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShipmentAddressBinding
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

/** The student's delivery addresses; each row is a ShipmentAddressViewHolder. */
class ShipmentAddressAdapter(
    private val addresses: ArrayList<ShipmentAddressModel>,
    private val listener: EditDeleteAddressListener
) : RecyclerView.Adapter<ShipmentAddressViewHolder>() {

    fun setAddresses(list: List<ShipmentAddressModel>) {
        addresses.clear()
        addresses.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShipmentAddressViewHolder(ShipmentAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: ShipmentAddressViewHolder, position: Int) = holder.bind(addresses[position])

    interface EditDeleteAddressListener {
        fun onEditAddress(shipmentAddress: ShipmentAddressModel)
        fun onDeleteAddress(id: Int)
        fun onSelectAddress(position: Int)
    }
}
