package app.data.model.enquiry;

/** Reply of getEnquirySources, getEnquirySubjects, getTutors. */
public class GetTutorResponse {

    public GetTutorResponse() {
    }
}
