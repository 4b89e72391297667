package app.data.model.caretaker;

/** Reply of getEnquiryCaretakers, getFeeCaretakers. */
public class GetCaretakersModel {

    public GetCaretakersModel() {
    }
}
