package app.data.model.wellenia;

import android.os.Parcel;
import android.os.Parcelable;
import app.data.model.common.deeplink.DeeplinkModel;
import app.data.model.liveClasses.CreditsExhaustedPrompt;

/** A call to action: its text, type, deeplink and credits prompt. */
public class CTAModel implements Parcelable {

    private String text;
    private String type;
    private String textColor;
    private DeeplinkModel deeplink;
    private Integer isExistingSession;
    private CreditsExhaustedPrompt creditsExhaustedPrompt;

    public CTAModel() {
    }

    protected CTAModel(Parcel in) {
        text = in.readString();
        type = in.readString();
        textColor = in.readString();
        deeplink = in.readParcelable(DeeplinkModel.class.getClassLoader());
        isExistingSession = (Integer) in.readValue(Integer.class.getClassLoader());
        creditsExhaustedPrompt = in.readParcelable(CreditsExhaustedPrompt.class.getClassLoader());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(DeeplinkModel deeplink) {
        this.deeplink = deeplink;
    }

    public Integer getIsExistingSession() {
        return isExistingSession;
    }

    public void setIsExistingSession(Integer isExistingSession) {
        this.isExistingSession = isExistingSession;
    }

    public CreditsExhaustedPrompt getCreditsExhaustedPrompt() {
        return creditsExhaustedPrompt;
    }

    public void setCreditsExhaustedPrompt(CreditsExhaustedPrompt creditsExhaustedPrompt) {
        this.creditsExhaustedPrompt = creditsExhaustedPrompt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(type);
        dest.writeString(textColor);
        dest.writeParcelable(deeplink, flags);
        dest.writeValue(isExistingSession);
        dest.writeParcelable(creditsExhaustedPrompt, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CTAModel> CREATOR = new Creator<CTAModel>() {
        @Override
        public CTAModel createFromParcel(Parcel in) {
            return new CTAModel(in);
        }

        @Override
        public CTAModel[] newArray(int size) {
            return new CTAModel[size];
        }
    };
}
