package app.data.model.videostore.overview;

/** Reply of updateCourseStatus: message and whether to show the modal. */
public class PublishUnpublishResponseModel {

    private String message;
    private PublishUnpublishModel publishUnpublishModel;

    public PublishUnpublishResponseModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PublishUnpublishModel getPublishUnpublishModel() {
        return publishUnpublishModel;
    }

    public void setPublishUnpublishModel(PublishUnpublishModel publishUnpublishModel) {
        this.publishUnpublishModel = publishUnpublishModel;
    }

    /** Whether the app shows a modal after publishing. */
    public static class PublishUnpublishModel {

        private Integer isOpenModal;

        public PublishUnpublishModel() {
        }

        public Integer getIsOpenModal() {
            return isOpenModal;
        }

        public void setIsOpenModal(Integer isOpenModal) {
            this.isOpenModal = isOpenModal;
        }
    }
}
