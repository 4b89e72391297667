package app.ui.common.store.course.overview;

/** Reply of addShipmentAddress, updateShipmentAddress. */
public class AddShipmentAddressResponse {

    public AddShipmentAddressResponse() {
    }
}
