package app.ui.common.videostore.batchdetail.overview;

/** Reply of getShipmentAddress. */
public class ShipmentAddressModel {

    public ShipmentAddressModel() {
    }
}
