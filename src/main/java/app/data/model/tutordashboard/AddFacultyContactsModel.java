package app.data.model.tutordashboard;

/** Reply of addBatchCoowner, addEnquiryCaretakerContacts, addFeeCaretakers. */
public class AddFacultyContactsModel {

    public AddFacultyContactsModel() {
    }
}
