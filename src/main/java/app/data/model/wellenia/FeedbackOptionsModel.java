package app.data.model.wellenia;

/** A feedback option: its text, colour and whether it is picked. */
public class FeedbackOptionsModel {

    private String text;
    private String color;
    private boolean isSelected;
    /** The question that this answer leads to; none ends the feedback. */
    private String childQuestionId;

    public FeedbackOptionsModel() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getChildQuestionId() {
        return childQuestionId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
