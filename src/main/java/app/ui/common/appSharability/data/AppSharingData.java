package app.ui.common.appSharability.data;

import android.os.Parcel;
import android.os.Parcelable;

/** What the app-sharing dialog shows: ids, link and template texts. */
public class AppSharingData implements Parcelable {

    private String id;
    private String shareId;
    private String shareUrl;
    private TemplateData templateData;

    public AppSharingData() {
    }

    protected AppSharingData(Parcel in) {
        id = in.readString();
        shareId = in.readString();
        shareUrl = in.readString();
        templateData = in.readParcelable(TemplateData.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public TemplateData getTemplateData() {
        return templateData;
    }

    public void setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shareId);
        dest.writeString(shareUrl);
        dest.writeParcelable(templateData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSharingData> CREATOR = new Creator<AppSharingData>() {
        @Override
        public AppSharingData createFromParcel(Parcel in) {
            return new AppSharingData(in);
        }

        @Override
        public AppSharingData[] newArray(int size) {
            return new AppSharingData[size];
        }
    };

    /** Texts and icon filled into the share template. */
    public static class TemplateData implements Parcelable {

        private String title;
        private String key;
        private String appIconUrl;
        private String orgName;

        public TemplateData() {
        }

        protected TemplateData(Parcel in) {
            title = in.readString();
            key = in.readString();
            appIconUrl = in.readString();
            orgName = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getAppIconUrl() {
            return appIconUrl;
        }

        public void setAppIconUrl(String appIconUrl) {
            this.appIconUrl = appIconUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(key);
            dest.writeString(appIconUrl);
            dest.writeString(orgName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TemplateData> CREATOR = new Creator<TemplateData>() {
            @Override
            public TemplateData createFromParcel(Parcel in) {
                return new TemplateData(in);
            }

            @Override
            public TemplateData[] newArray(int size) {
                return new TemplateData[size];
            }
        };
    }
}
