package app.data.model.enquiry;

/** Reply of listEnquiries. */
public class EnquiryListModel {

    public EnquiryListModel() {
    }
}
