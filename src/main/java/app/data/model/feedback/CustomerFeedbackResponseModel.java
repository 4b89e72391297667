package app.data.model.feedback;

/** Reply of getCustomerFeedbackQuestion. */
public class CustomerFeedbackResponseModel {

    public CustomerFeedbackResponseModel() {
    }
}
