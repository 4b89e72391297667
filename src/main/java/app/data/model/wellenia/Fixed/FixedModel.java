package app.data.model.wellenia.Fixed;

import android.os.Parcel;
import android.os.Parcelable;
import app.data.model.common.deeplink.DeeplinkModel;

/** The fixed footer of a home tab: heading, image, colour and an emblem. */
public class FixedModel implements Parcelable {

    private String heading;
    private String imageUrl;
    private String bgColor;
    private Emblem emblem;

    public FixedModel() {
    }

    protected FixedModel(Parcel in) {
        heading = in.readString();
        imageUrl = in.readString();
        bgColor = in.readString();
        emblem = in.readParcelable(Emblem.class.getClassLoader());
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Emblem getEmblem() {
        return emblem;
    }

    public void setEmblem(Emblem emblem) {
        this.emblem = emblem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(heading);
        dest.writeString(imageUrl);
        dest.writeString(bgColor);
        dest.writeParcelable(emblem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FixedModel> CREATOR = new Creator<FixedModel>() {
        @Override
        public FixedModel createFromParcel(Parcel in) {
            return new FixedModel(in);
        }

        @Override
        public FixedModel[] newArray(int size) {
            return new FixedModel[size];
        }
    };

    /** The tappable label of the fixed footer. */
    public static class Emblem implements Parcelable {

        private String text;
        private String color;
        private DeeplinkModel deeplink;

        public Emblem() {
        }

        protected Emblem(Parcel in) {
            text = in.readString();
            color = in.readString();
            deeplink = in.readParcelable(DeeplinkModel.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(color);
            dest.writeParcelable(deeplink, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Emblem> CREATOR = new Creator<Emblem>() {
            @Override
            public Emblem createFromParcel(Parcel in) {
                return new Emblem(in);
            }

            @Override
            public Emblem[] newArray(int size) {
                return new Emblem[size];
            }
        };
    }
}
