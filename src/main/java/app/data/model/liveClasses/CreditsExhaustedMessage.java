package app.data.model.liveClasses;

import android.os.Parcel;
import android.os.Parcelable;

/** Warning shown when the live-class credits are used up. */
public class CreditsExhaustedMessage implements Parcelable {

    public CreditsExhaustedMessage() {
    }

    protected CreditsExhaustedMessage(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
