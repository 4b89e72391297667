package app.data.model.liveClasses;

import android.os.Parcel;
import android.os.Parcelable;

/** Warning shown when the live-class credits are used up. */
public class CreditsExhaustedMessage implements Parcelable {

    private String text;

    public CreditsExhaustedMessage() {
    }

    protected CreditsExhaustedMessage(Parcel in) {
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditsExhaustedMessage> CREATOR = new Creator<CreditsExhaustedMessage>() {
        @Override
        public CreditsExhaustedMessage createFromParcel(Parcel in) {
            return new CreditsExhaustedMessage(in);
        }

        @Override
        public CreditsExhaustedMessage[] newArray(int size) {
            return new CreditsExhaustedMessage[size];
        }
    };
}
