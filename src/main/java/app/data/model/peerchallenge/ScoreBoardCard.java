package app.data.model.peerchallenge;

import android.os.Parcel;
import android.os.Parcelable;
import app.data.model.common.deeplink.DeeplinkModel;

/** The scoreboard card: two info rows, a background, a call to action and a footer. */
public class ScoreBoardCard implements Parcelable {

    private Info info;
    private Info info2;
    private String backgroundUrl;
    private Cta cta;
    private Footer footer;

    public ScoreBoardCard() {
    }

    protected ScoreBoardCard(Parcel in) {
        info = in.readParcelable(Info.class.getClassLoader());
        info2 = in.readParcelable(Info.class.getClassLoader());
        backgroundUrl = in.readString();
        cta = in.readParcelable(Cta.class.getClassLoader());
        footer = in.readParcelable(Footer.class.getClassLoader());
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Info getInfo2() {
        return info2;
    }

    public void setInfo2(Info info2) {
        this.info2 = info2;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public Cta getCta() {
        return cta;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer footer) {
        this.footer = footer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(info, flags);
        dest.writeParcelable(info2, flags);
        dest.writeString(backgroundUrl);
        dest.writeParcelable(cta, flags);
        dest.writeParcelable(footer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScoreBoardCard> CREATOR = new Creator<ScoreBoardCard>() {
        @Override
        public ScoreBoardCard createFromParcel(Parcel in) {
            return new ScoreBoardCard(in);
        }

        @Override
        public ScoreBoardCard[] newArray(int size) {
            return new ScoreBoardCard[size];
        }
    };

    /** An icon with a heading and a sub-heading. */
    public static class Info implements Parcelable {

        private String icon;
        private String heading;
        private String subHeading;

        public Info() {
        }

        protected Info(Parcel in) {
            icon = in.readString();
            heading = in.readString();
            subHeading = in.readString();
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(heading);
            dest.writeString(subHeading);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }

    /** The scoreboard button. */
    public static class Cta implements Parcelable {

        private String text;
        private String textColor;
        private DeeplinkModel deeplink;

        public Cta() {
        }

        protected Cta(Parcel in) {
            text = in.readString();
            textColor = in.readString();
            deeplink = in.readParcelable(DeeplinkModel.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(textColor);
            dest.writeParcelable(deeplink, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Cta> CREATOR = new Creator<Cta>() {
            @Override
            public Cta createFromParcel(Parcel in) {
                return new Cta(in);
            }

            @Override
            public Cta[] newArray(int size) {
                return new Cta[size];
            }
        };
    }

    /** The scoreboard footer line. */
    public static class Footer implements Parcelable {

        private DeeplinkModel deeplink;
        private String leftIcon;
        private String rightIcon;
        private String text;
        private String textColor;

        public Footer() {
        }

        protected Footer(Parcel in) {
            deeplink = in.readParcelable(DeeplinkModel.class.getClassLoader());
            leftIcon = in.readString();
            rightIcon = in.readString();
            text = in.readString();
            textColor = in.readString();
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public String getRightIcon() {
            return rightIcon;
        }

        public void setRightIcon(String rightIcon) {
            this.rightIcon = rightIcon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(deeplink, flags);
            dest.writeString(leftIcon);
            dest.writeString(rightIcon);
            dest.writeString(text);
            dest.writeString(textColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Footer> CREATOR = new Creator<Footer>() {
            @Override
            public Footer createFromParcel(Parcel in) {
                return new Footer(in);
            }

            @Override
            public Footer[] newArray(int size) {
                return new Footer[size];
            }
        };
    }
}
