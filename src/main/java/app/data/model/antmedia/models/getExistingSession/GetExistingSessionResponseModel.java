package app.data.model.antmedia.models.getExistingSession;

/** Reply of getExistingSession: the running session to join. */
public class GetExistingSessionResponseModel {

    private ExistingData existingData;

    public GetExistingSessionResponseModel() {
    }

    public ExistingData getExistingData() {
        return existingData;
    }

    public void setExistingData(ExistingData existingData) {
        this.existingData = existingData;
    }

    /** Title, stream key and flags of a running live session. */
    public static class ExistingData {

        private String title;
        private String streamKey;
        private int isTextAnimationEnabled;
        private int isLocalLogEnabled;
        private int isTrial;
        private Integer baseCourseId;

        public ExistingData() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStreamKey() {
            return streamKey;
        }

        public void setStreamKey(String streamKey) {
            this.streamKey = streamKey;
        }

        public int isTextAnimationEnabled() {
            return isTextAnimationEnabled;
        }

        public void setIsTextAnimationEnabled(int isTextAnimationEnabled) {
            this.isTextAnimationEnabled = isTextAnimationEnabled;
        }

        public int isLocalLogEnabled() {
            return isLocalLogEnabled;
        }

        public void setIsLocalLogEnabled(int isLocalLogEnabled) {
            this.isLocalLogEnabled = isLocalLogEnabled;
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
