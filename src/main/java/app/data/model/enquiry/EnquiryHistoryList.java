package app.data.model.enquiry;

/** Reply of getEnquiryHistory. */
public class EnquiryHistoryList {

    public EnquiryHistoryList() {
    }
}
