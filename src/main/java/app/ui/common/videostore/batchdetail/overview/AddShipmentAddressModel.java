package app.ui.common.videostore.batchdetail.overview;

/** Request body of addShipmentAddress, updateShipmentAddress. */
public class AddShipmentAddressModel {

    public AddShipmentAddressModel() {
    }
}
