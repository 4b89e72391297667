package app.data.model.liveClasses;

import android.os.Parcel;
import android.os.Parcelable;

/** Dialog texts shown before a live class when credits are used up. */
public class CreditsExhaustedPrompt implements Parcelable {

    private String title;
    private String message;
    private String buttonText;

    public CreditsExhaustedPrompt() {
    }

    protected CreditsExhaustedPrompt(Parcel in) {
        title = in.readString();
        message = in.readString();
        buttonText = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditsExhaustedPrompt> CREATOR = new Creator<CreditsExhaustedPrompt>() {
        @Override
        public CreditsExhaustedPrompt createFromParcel(Parcel in) {
            return new CreditsExhaustedPrompt(in);
        }

        @Override
        public CreditsExhaustedPrompt[] newArray(int size) {
            return new CreditsExhaustedPrompt[size];
        }
    };
}
