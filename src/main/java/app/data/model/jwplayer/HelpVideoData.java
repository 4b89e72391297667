package app.data.model.jwplayer;

import app.data.model.common.deeplink.DeeplinkModel;

/** A help video offered on a screen: its type and button text. */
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

    /** Where the help video opens. */
    private DeeplinkModel deeplink;

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(DeeplinkModel deeplink) {
        this.deeplink = deeplink;
    }
}
