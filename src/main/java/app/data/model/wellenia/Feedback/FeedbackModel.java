package app.data.model.wellenia.Feedback;

import java.util.ArrayList;

import app.data.model.wellenia.FeedbackOptionsModel;

/** Content of the star feedback card on the home screen. */
public class FeedbackModel {

    private String heading;
    /** The choices of a feedback options card, and how many of them may be picked. */
    private ArrayList<FeedbackOptionsModel> options;
    private Integer maxCount;

    public FeedbackModel() {
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public ArrayList<FeedbackOptionsModel> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<FeedbackOptionsModel> options) {
        this.options = options;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }
}
