package app.ui.common.videostore.batchdetail.overview;

/** Request body of addShipmentAddress and updateShipmentAddress: the address to save, as the list holds it. */
public class AddShipmentAddressModel extends ShipmentAddressModel {
}
