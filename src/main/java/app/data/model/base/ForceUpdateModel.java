package app.data.model.base;

/** Reply of getForceUpdate: the force-update instruction for this app version. */
public class ForceUpdateModel {

    private ForceUpdate forceUpdate;

    public ForceUpdateModel() {
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** Force-update instruction shown on the home screen. */
    public static class ForceUpdate {

        private int isForceUpdate;
        private String title;
        private String message;

        public ForceUpdate() {
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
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
    }
}
