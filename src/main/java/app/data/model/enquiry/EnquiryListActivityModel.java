package app.data.model.enquiry;

/** Reply of getEnquiryActivities. */
public class EnquiryListActivityModel {

    public EnquiryListActivityModel() {
    }
}
