package app.data.model.jwplayer;

/** A help video offered on a screen: its type, button text and YouTube key. */
public class HelpVideoData {

    private int type;
    private String buttonText;

    public HelpVideoData() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    private String key;

    public String getKey() {
        return key;
    }
}
