package app.ui.common.videostore.batchdetail.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.overview.ShipmentAddressViewModel
import app.course.overview.StateAdapter
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.base.BaseActivity
import app.ui.base.Status
import co.kevin.hmnzh.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The delivery address editor: a new address, or PARAM_ADDRESS (JSON) to edit. Its state is picked
 * from the states of STATE_ADDRESS (JSON); saving goes through ShipmentAddressViewModel.addAddress
 * and returns the saved address as ADDRESS_ID. IS_BUY_PROCESS: the address is the buy's delivery
 * step, so saving continues the purchase.
 */
class AddAddressActivity : BaseActivity(), StateAdapter.OnStateSelectedListener {

    private lateinit var viewModel: ShipmentAddressViewModel
    private var state: String? = null

    /** Each field's view, and how the address model gets and sets it. */
    private val fields = listOf<Triple<Int, (ShipmentAddressModel) -> String?, (ShipmentAddressModel, String) -> Unit>>(
        Triple(R.id.et_name, { it.name }, { a, v -> a.name = v }),
        Triple(R.id.et_house_number, { it.houseNumber }, { a, v -> a.houseNumber = v }),
        Triple(R.id.et_address, { it.address }, { a, v -> a.address = v }),
        Triple(R.id.et_landmark, { it.landmark }, { a, v -> a.landmark = v }),
        Triple(R.id.et_locality, { it.locality }, { a, v -> a.locality = v }),
        Triple(R.id.et_city, { it.city }, { a, v -> a.city = v }),
        Triple(R.id.et_pincode, { it.pincode }, { a, v -> a.pincode = v }),
        Triple(R.id.et_mobile, { it.mobile }, { a, v -> a.mobile = v }))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        setTitle(if (intent.getBooleanExtra("IS_BUY_PROCESS", false)) R.string.delivery_address else R.string.save_address)
        val editing = intent.getStringExtra("PARAM_ADDRESS")?.let { Gson().fromJson(it, ShipmentAddressModel::class.java) }
        editing?.let { address -> fields.forEach { (id, get, _) -> findViewById<EditText>(id).setText(get(address)) } }
        state = editing?.state
        val states: ArrayList<GetOverviewModel.States> = intent.getStringExtra("STATE_ADDRESS")
            ?.let { Gson().fromJson(it, object : TypeToken<ArrayList<GetOverviewModel.States>>() {}.type) } ?: arrayListOf()
        findViewById<RecyclerView>(R.id.rv_states).apply {
            layoutManager = LinearLayoutManager(this@AddAddressActivity)
            adapter = StateAdapter(states, states, states.firstOrNull { it.name == state }, this@AddAddressActivity)
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[ShipmentAddressViewModel::class.java]
        viewModel.getAddResultLiveData.observe(this) {
            if (it.status == Status.SUCCESS) {
                setResult(Activity.RESULT_OK, Intent().putExtra("ADDRESS_ID", it.data?.data?.id ?: -1))
                finish()
            }
        }
        findViewById<android.view.View>(R.id.btn_save_address).setOnClickListener {
            val address = AddShipmentAddressModel()
            fields.forEach { (id, _, set) -> set(address, findViewById<EditText>(id).text.toString()) }
            address.state = state
            viewModel.addAddress(address, editing?.id ?: -1)
        }
    }

    override fun onStateSelected(states: GetOverviewModel.States) {
        state = states.name
    }
}
