package app.ui.common.store.course.overview;

import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel;

/** Reply of addShipmentAddress, updateShipmentAddress: the saved address. */
public class AddShipmentAddressResponse {

    private ShipmentAddressModel data;

    public AddShipmentAddressResponse() {
    }

    public ShipmentAddressModel getData() {
        return data;
    }
}
