package app.data.model.antmedia.createSessionRM;

/** Reply of createNewLiveSession and startOVLiveSession: status and session data. */
public class CreateOVLiveSessionResponseModel {

    private String status;
    private CreateData createData;

    public CreateOVLiveSessionResponseModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CreateData getCreateData() {
        return createData;
    }

    public void setCreateData(CreateData createData) {
        this.createData = createData;
    }

    /** Logos, title and flags of a created live session. */
    public static class CreateData {

        private String appLogo;
        private String tutorLogo;
        private String title;
        private int isTextAnimationEnabled;
        private int isTrial;
        private Integer baseCourseId;

        public CreateData() {
        }

        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public String getTutorLogo() {
            return tutorLogo;
        }

        public void setTutorLogo(String tutorLogo) {
            this.tutorLogo = tutorLogo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int isTextAnimationEnabled() {
            return isTextAnimationEnabled;
        }

        public void setIsTextAnimationEnabled(int isTextAnimationEnabled) {
            this.isTextAnimationEnabled = isTextAnimationEnabled;
        }

        public int isTrial() {
            return isTrial;
        }

        public void setIsTrial(int isTrial) {
            this.isTrial = isTrial;
        }

        public Integer getBaseCourseId() {
            return baseCourseId;
        }

        public void setBaseCourseId(Integer baseCourseId) {
            this.baseCourseId = baseCourseId;
        }
    }
}
