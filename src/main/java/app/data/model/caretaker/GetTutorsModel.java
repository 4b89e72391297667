package app.data.model.caretaker;

/** Reply of getCaretakerTutors, getEnquiryCaretakerTutors. */
public class GetTutorsModel {

    public GetTutorsModel() {
    }
}
