package app.data.model.feedback;

import app.data.model.wellenia.FeedbackOptionsModel;
import java.util.ArrayList;

/** Reply of getCustomerFeedbackQuestion: the feedback question and its options. */
public class CustomerFeedbackResponseModel {

    private CustomerFeedbackModel customerFeedbackModel;

    public CustomerFeedbackResponseModel() {
    }

    public CustomerFeedbackModel getCustomerFeedbackModel() {
        return customerFeedbackModel;
    }

    public void setCustomerFeedbackModel(CustomerFeedbackModel customerFeedbackModel) {
        this.customerFeedbackModel = customerFeedbackModel;
    }

    /** A feedback question: its id, its text and its options. */
    public static class CustomerFeedbackModel {

        private String id;
        private String question;
        private ArrayList<FeedbackOptionsModel> options;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public CustomerFeedbackModel() {
        }

        public ArrayList<FeedbackOptionsModel> getOptions() {
            return options;
        }

        public void setOptions(ArrayList<FeedbackOptionsModel> options) {
            this.options = options;
        }
    }
}
