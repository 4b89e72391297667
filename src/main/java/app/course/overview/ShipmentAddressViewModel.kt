/*
 * Runs the shipment address requests: fetchAddresses, addAddress and deleteAddress each set a
 * loading value, call DataManager with the access token on the io scheduler, and write a success
 * or error value into their own LiveData on the main scheduler. Errors are also passed to
 * onApiError, which BaseView2 supplies through the delegated ActivityHost. Each subscription is
 * added to the injected CompositeDisposable. Delete results use messageLiveData, which carries the
 * server message.
 */
package app.course.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.DataManager
import app.ui.base.ActivityHost
import app.ui.base.BaseView2
import app.ui.base.Resource
import app.core.rx.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import app.data.model.base.BaseResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import app.ui.common.store.course.overview.AddShipmentAddressResponse as AddAddressResponse
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ShipmentAddressViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: ActivityHost
) : ViewModel(), BaseView2 by base {
    /**
     * Kotlin runs initializers in declaration order, so this runs before the LiveData fields below
     * are assigned; nothing reached from register may use them.
     */
    init {
        base.register(this)
    }

    private val addressesLiveData = MutableLiveData<Resource<ArrayList<ShipmentAddressModel>>>()
    private val messageLiveData = MutableLiveData<Resource<String>>()
    private val addResultLiveData = MutableLiveData<Resource<AddAddressResponse>>()

    private fun onAddAddressSuccess(response: AddAddressResponse) {
        addResultLiveData.setValue(Resource.success(response))
    }

    /**
     * Here the error value is set before onApiError, while the other error handlers call
     * onApiError first.
     */
    private fun onAddAddressError(throwable: Throwable) {
        addResultLiveData.setValue(Resource.error(null))
        // A throwable that is not a RetrofitException reaches onApiError as null.
        onApiError((throwable as? RetrofitException), null)
    }

    private fun onMessageSuccess(model: BaseResponseModel) {
        messageLiveData.setValue(Resource.success(model.message))
    }

    private fun onMessageError(throwable: Throwable) {
        onApiError((throwable as? RetrofitException), null)
        messageLiveData.setValue(Resource.error(null))
    }

    /**
     * When studentAddressData() or its list is null, no value is set and observers keep the
     * loading value.
     */
    private fun onAddressesLoaded(response: StudentAddressResponse) {
       response.studentAddressData()?.studentAddress?.let { addressesLiveData.setValue(Resource.success(it)) }
    }

    private fun onAddressesError(throwable: Throwable) {
        onApiError((throwable as? RetrofitException), null)
        addressesLiveData.setValue(Resource.error(null))
    }

    fun addAddress(addShipmentAddressModel: AddShipmentAddressModel, id: Int) {
        // setValue must run on the main thread, so these request methods must be called there; the
        // later values arrive on the main scheduler.
        addResultLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.addShipmentAddress(dataManager.accessToken(), id, addShipmentAddressModel)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(::onAddAddressSuccess, ::onAddAddressError)
        )
    }

    fun deleteAddress(id: Int) {
        messageLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.deleteShipmentAddress(dataManager.accessToken(), id)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(::onMessageSuccess, ::onMessageError)
        )
    }

    fun fetchAddresses() {
        addressesLiveData.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getShipmentAddresses(dataManager.accessToken())
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(::onAddressesLoaded, ::onAddressesError)
        )
    }

    /**
     * Read-only views of the private LiveData for observers.
     */
    val getMessageLiveData: LiveData<Resource<String>>
        get() = messageLiveData

    val getAddResultLiveData: LiveData<Resource<AddAddressResponse>>
        get() = addResultLiveData

    val getAddressesLiveData: LiveData<Resource<ArrayList<ShipmentAddressModel>>>
        get() = addressesLiveData

}
