package app.data.model.videostore.overview.live;

import app.data.model.batch.overview.BatchDetailsModel;

/** An upcoming live class: title, time, labels, live card and menu options. */
public class UpcomingLiveModel {

    private Integer id;
    private String title;
    private String courseText;
    private BatchDetailsModel.LiveCard liveCard;
    private BgImageModel bgImageModel;
    private UpcomingDotMenu upcomingDotMenu;
    private String scheduleTime;
    private Boolean isTrial;
    private Boolean isAssignee;
    private Emblem emblem;
    private Emblem emblem1;
    private Emblem emblem2;
    private Emblem emblem3;
    private Emblem emblem4;
    private Metadata metadata;
    private String bgColor;

    public UpcomingLiveModel() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseText() {
        return courseText;
    }

    public void setCourseText(String courseText) {
        this.courseText = courseText;
    }

    public BatchDetailsModel.LiveCard getLiveCard() {
        return liveCard;
    }

    public void setLiveCard(BatchDetailsModel.LiveCard liveCard) {
        this.liveCard = liveCard;
    }

    public BgImageModel getBgImageModel() {
        return bgImageModel;
    }

    public void setBgImageModel(BgImageModel bgImageModel) {
        this.bgImageModel = bgImageModel;
    }

    public UpcomingDotMenu getUpcomingDotMenu() {
        return upcomingDotMenu;
    }

    public void setUpcomingDotMenu(UpcomingDotMenu upcomingDotMenu) {
        this.upcomingDotMenu = upcomingDotMenu;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public Boolean getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(Boolean isTrial) {
        this.isTrial = isTrial;
    }

    public Boolean getIsAssignee() {
        return isAssignee;
    }

    public void setIsAssignee(Boolean isAssignee) {
        this.isAssignee = isAssignee;
    }

    public Emblem getEmblem() {
        return emblem;
    }

    public void setEmblem(Emblem emblem) {
        this.emblem = emblem;
    }

    public Emblem getEmblem1() {
        return emblem1;
    }

    public void setEmblem1(Emblem emblem1) {
        this.emblem1 = emblem1;
    }

    public Emblem getEmblem2() {
        return emblem2;
    }

    public void setEmblem2(Emblem emblem2) {
        this.emblem2 = emblem2;
    }

    public Emblem getEmblem3() {
        return emblem3;
    }

    public void setEmblem3(Emblem emblem3) {
        this.emblem3 = emblem3;
    }

    public Emblem getEmblem4() {
        return emblem4;
    }

    public void setEmblem4(Emblem emblem4) {
        this.emblem4 = emblem4;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /** Background image and colour of the card. */
    public static class BgImageModel {

        private String imgUrl;
        private String bgColor;

        public BgImageModel() {
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /** Which menu actions the user has on the class. */
    public static class UpcomingDotMenu {

        private Boolean canEdit;
        private Boolean canDuplicate;
        private Boolean canDelete;

        public UpcomingDotMenu() {
        }

        public Boolean getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(Boolean canEdit) {
            this.canEdit = canEdit;
        }

        public Boolean getCanDuplicate() {
            return canDuplicate;
        }

        public void setCanDuplicate(Boolean canDuplicate) {
            this.canDuplicate = canDuplicate;
        }

        public Boolean getCanDelete() {
            return canDelete;
        }

        public void setCanDelete(Boolean canDelete) {
            this.canDelete = canDelete;
        }
    }

    /** A label with text, colours and icon. */
    public static class Emblem {

        private String text;
        private String color;
        private String bgColor;
        private String iconUrl;

        public Emblem() {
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

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /** Permissions of the user on the class. */
    public static class Metadata {

        private Boolean canEdit;

        public Metadata() {
        }

        public Boolean getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(Boolean canEdit) {
            this.canEdit = canEdit;
        }
    }
}
