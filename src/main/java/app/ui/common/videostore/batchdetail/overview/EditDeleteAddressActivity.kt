package app.ui.common.videostore.batchdetail.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.overview.ShipmentAddressAdapter
import app.course.overview.ShipmentAddressViewModel
import app.ui.base.BaseActivity
import app.ui.base.Status
import co.kevin.hmnzh.R
import com.google.gson.Gson

/**
 * The student's delivery addresses, opened from the course overview: picking one returns its id
 * as ADDRESS_ID; deleting one reloads the list.
 */
class EditDeleteAddressActivity : BaseActivity(), ShipmentAddressAdapter.EditDeleteAddressListener {

    private lateinit var viewModel: ShipmentAddressViewModel
    private val addresses = ArrayList<ShipmentAddressModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_delete_address)
        val adapter = ShipmentAddressAdapter(addresses, this)
        findViewById<RecyclerView>(R.id.rv_addresses).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[ShipmentAddressViewModel::class.java]
        viewModel.getAddressesLiveData.observe(this) { if (it.status == Status.SUCCESS) adapter.setAddresses(it.data ?: emptyList()) }
        viewModel.getMessageLiveData.observe(this) {
            if (it.status == Status.SUCCESS) {
                showToast(it.data)
                viewModel.fetchAddresses()
            }
        }
        viewModel.fetchAddresses()
    }

    override fun onSelectAddress(position: Int) {
        setResult(Activity.RESULT_OK, Intent().putExtra("ADDRESS_ID", addresses[position].id))
        finish()
    }

    override fun onDeleteAddress(id: Int) = viewModel.deleteAddress(id)

    /** Opens the address in the editor, with the states it picks from; a saved edit reloads the list. */
    override fun onEditAddress(shipmentAddress: ShipmentAddressModel) {
        startActivityForResult(Intent(this, AddAddressActivity::class.java)
            .putExtra("PARAM_ADDRESS", Gson().toJson(shipmentAddress))
            .putExtra("STATE_ADDRESS", intent.getStringExtra("STATE_ADDRESS")), REQUEST_EDIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) viewModel.fetchAddresses()
    }

    companion object {
        private const val REQUEST_EDIT = 1
    }
}
